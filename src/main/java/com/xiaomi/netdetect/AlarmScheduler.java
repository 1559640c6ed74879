package com.xiaomi.netdetect;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.xiaomi.netdiag.AppConfig;

import java.net.InetAddress;
import java.util.HashMap;

/**
 * Probes the gateway, this device and the diagnosis server off the caller's thread, then hands the
 * results (host -> result text) to the handler as message what.
 */
class AlarmScheduler {
  private static final int TIMEOUT_MS = 2000;

  static void schedule(Context context, final Handler handler, final int what) {
    final String[] hosts = { NetUtils2.getGatewayHost(context), NetUtils2.getLocalHost(context), Uri.parse(AppConfig.getInstance().getBaseUrl()).getHost() };
    TaskExecutors.execute(new Runnable() {
          public void run() {
            HashMap<String, String> results = new HashMap<String, String>();
            for (String host : hosts) {
              if (host != null && !results.containsKey(host))
                results.put(host, ping(host)); 
            } 
            handler.obtainMessage(what, results).sendToTarget();
          }
        });
  }

  // e.g. "api.example reachable 3ms" or "10.0.0.1 unreachable"
  static String ping(String host) {
    long start = System.nanoTime();
    try {
      boolean reachable = InetAddress.getByName(host).isReachable(TIMEOUT_MS);
      return host + (reachable ? (" reachable " + (System.nanoTime() - start) / 1000000L + "ms") : " unreachable");
    } catch (Exception e) {
      return host + " error " + e.getClass().getSimpleName();
    } 
  }
}
