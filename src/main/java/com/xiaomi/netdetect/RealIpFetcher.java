package com.xiaomi.netdetect;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Asks the diagnosis server (GET) for the address it sees this device coming from, and posts it
 * to the detector as message 3: the "ip" of a JSON answer, or the plain text answer; null when
 * the query fails.
 */
class RealIpFetcher extends AsyncTask<String, Void, String> {
  private static final int TIMEOUT_MS = 10000;

  private final NetDetector detector;

  RealIpFetcher(NetDetector detector) {
    this.detector = detector;
  }

  protected String doInBackground(String... urls) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection)new URL(urls[0]).openConnection();
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      if (connection.getResponseCode() / 100 != 2)
        return null; 
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int count;
      while ((count = in.read(buffer)) != -1)
        out.write(buffer, 0, count); 
      in.close();
      String body = out.toString("UTF-8").trim();
      if (body.startsWith("{"))
        return new JSONObject(body).optString("ip", null); 
      return body.isEmpty() ? null : body;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      if (connection != null)
        connection.disconnect(); 
    } 
  }

  protected void onPostExecute(String ip) {
    this.detector.handler.obtainMessage(3, ip).sendToTarget();
  }
}
