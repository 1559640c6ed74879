/*
 * Fetches splash ad metadata and caches the ad image in the app's private files directory.
 * downLoadAd runs the GET on a shared thread pool. On a response with code 1 and a data object, it
 * builds an AdmobBean whose imgPath is the directory plus the MD5 of the image URL, starts
 * downImage, and hands the bean to the listener right away, before the image may exist. Every
 * other outcome, including request errors and parse failures, calls skip. downImage writes to a
 * .tmp file and renames it on success, so the final path appears only after a finished download.
 */
package com.norvavio.excellentclass.ad;

import android.content.Context;

import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONObject;

public class AdUtils {

    private static ExecutorService cachedThreadPool;
    private static AdUtils instance;
    private static final String ADMOB_URL = "http://api.example/API_V2/splash/info";
    private String imgPath;

    /**
     * Created once per process; the context passed on later calls is ignored.
     */
    public static synchronized AdUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdUtils(context);
        }
        return instance;
    }

    /**
     * Sets up the pool that both tasks run on, and the cache directory path with a trailing
     * separator so that file names can be appended directly.
     */
    public AdUtils(Context context) {
        cachedThreadPool = Executors.newFixedThreadPool(40);
        imgPath = context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public void downLoadAd(final Context context, final AdListener adListener) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The common request parameters are copied into a new map before deviceId is
                    // added.
                    Map<String, String> params = new HashMap<>(Utils.createCommonParams(context));
                    params.put("deviceId", Utils.getDeviceIdNew());
                    OkHttpUtils.get().url(ADMOB_URL).params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            adListener.skip();
                        }

                        @Override
                        public void onResponse(String responseBody) {
                            try {
                                JSONObject responseObjects = new JSONObject(responseBody);
                                if (responseObjects.optInt("code") == 1) {
                                    JSONObject dataObject = responseObjects.optJSONObject("data");
                                    if (dataObject != null) {
                                        AdmobBean admobBean = new AdmobBean();
                                        admobBean.setId(dataObject.optString("id"));
                                        admobBean.setImage(dataObject.optString("image"));
                                        admobBean.setType(dataObject.optString("type"));
                                        admobBean.setUrl(dataObject.optString("url"));
                                        admobBean.setMilliSecond(dataObject.optLong("millisecond"));
                                        // The same image URL always maps to the same file name, so
                                        // a later launch finds the cached image and skips the
                                        // download.
                                        admobBean.setImgPath(imgPath + MD5Calculator.calculateMD5(admobBean.getImage()));
                                        downImage(admobBean);
                                        // Called without waiting for downImage; ADFragment polls
                                        // for the file itself and closes if it does not appear in
                                        // time.
                                        adListener.showAd(admobBean);
                                    } else {
                                        adListener.skip();
                                    }
                                } else {
                                    adListener.skip();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                adListener.skip();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    adListener.skip();
                }
            }
        };
        cachedThreadPool.execute(thread);
    }

    private void downImage(final AdmobBean cardBean) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                File localImgFile = null;
                try {
                    File localImgPath = new File(imgPath);
                    if (!localImgPath.exists() || !localImgPath.isDirectory()) {
                        localImgPath.mkdirs();
                    }
                    localImgFile = new File(cardBean.getImgPath());
                    // Cache hit: a non-empty regular file already at the final path is used as is.
                    if (localImgFile.exists() && localImgFile.isFile() && localImgFile.length() > 0) {
                        return;
                    }
                    // Clears whatever stands at the final path, such as an empty file, before
                    // downloading.
                    localImgFile.delete();
                    OkHttpUtils.get().url(cardBean.getImage()).build()
                            .connTimeOut(20000).readTimeOut(20000)
                            .execute(new FileCallBack(localImgPath.getAbsolutePath(), MD5Calculator.calculateMD5(cardBean.getImage()) + ".tmp") {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(File response) {
                                    // Moves the completed temp file to the final name that
                                    // ADFragment checks for.
                                    response.renameTo(new File(cardBean.getImgPath()));
                                }

                                @Override
                                public void inProgress(float progress, long total) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (localImgFile != null) {
                        localImgFile.delete();
                    }
                }
            }
        };
        cachedThreadPool.execute(thread);
    }

    /**
     * showAd receives a parsed ad whose image may still be downloading; skip means there is no ad
     * to show.
     */
    public interface AdListener {
        void showAd(AdmobBean admobBean);

        void skip();
    }
}
