package com.velberia.support.stat.logic;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.dynamic.DynamicParamParser;
import com.velberia.support.stat.logic.dynamic.DynamicStore;
import com.velberia.support.stat.logic.task.ExecutorPool;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's HTTP calls: the dynamic config (GET) and event uploads (POST of the JSON body).
 */
public class ApiManager {

    /** Base used until a response names its own dynamicUrl. */
    private static final String DEFAULT_DYNAMIC_URL = "https://events.example/api/dynamicParam/v1/app/";
    /** The last dynamic config response, applied as cache when the server cannot be reached. */
    private static final String CONTENT_DYNAMIC_PARAMS = "content_dynamic_params";
    private static final String DYNAMIC_LAST_REQUEST_TIME = "stat_dynamic_last_request_time";
    private static final long DYNAMIC_REQUEST_GAP = 24L * 60 * 60 * 1000;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The dnsParseIp from the dynamic config, when given, is tried before the system's answer.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    List<InetAddress> addresses = new ArrayList<>();
                    String ip = FrequentAgent.mDnsParseIp;
                    if (!Utils.isEmpty(ip)) {
                        try {
                            addresses.add(InetAddress.getByName(ip));
                        } catch (UnknownHostException e) {
                            LogUtil.e("bad dnsParseIp: {}", ip);
                        }
                    }
                    try {
                        addresses.addAll(Dns.SYSTEM.lookup(hostname));
                    } catch (UnknownHostException e) {
                        if (addresses.isEmpty()) {
                            throw e;
                        }
                    }
                    return addresses;
                }
            })
            .build();

    /**
     * Fetches the dynamic config off the calling thread (init runs on the main thread).
     */
    public static void reqDynamicParams() {
        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                requestDynamicParams();
            }
        });
    }

    /**
     * Called before each send, on the sender's thread: fetches again when no send URL is known
     * yet or the last fetch is a day old. Waits for a fetch already running, then decides.
     */
    public static synchronized void checkRequestDynamicParamsIfNecessary() {
        long last = PreUtils.getLong(DYNAMIC_LAST_REQUEST_TIME, 0);
        if (FrequentAgent.mSendUrl == null || Math.abs(System.currentTimeMillis() - last) >= DYNAMIC_REQUEST_GAP) {
            requestDynamicParams();
        }
    }

    /**
     * GET &lt;base&gt;&lt;appKey&gt;; the response is applied and kept. Without an answer the
     * kept response is applied as cache (server time untouched).
     */
    private static synchronized void requestDynamicParams() {
        String base = DynamicStore.getDynamicUrl();
        if (Utils.isEmpty(base)) {
            base = DEFAULT_DYNAMIC_URL;
        }
        String appKey = FrequentAgent.mConf == null ? "" : FrequentAgent.mConf.getAppKey();
        String body = null;
        try {
            Request request = new Request.Builder().url(base + appKey).get().build();
            Response response = sClient.newCall(request).execute();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    body = response.body().string();
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            LogUtil.e("request dynamic params failed: {}", e.toString());
        }
        if (!Utils.isEmpty(body)) {
            DynamicParamParser.parseParams(body, false);
            PreUtils.batchPut(CONTENT_DYNAMIC_PARAMS, body, DYNAMIC_LAST_REQUEST_TIME, System.currentTimeMillis());
        } else {
            DynamicParamParser.parseParams(PreUtils.getString(CONTENT_DYNAMIC_PARAMS, ""), true);
        }
    }

    /**
     * POSTs the JSON body to url, gzipped with "Content-Encoding: gzip" when asked.
     *
     * @return true when the server answered 2xx
     */
    public static boolean sendEventData(String url, String body, boolean gzip) {
        if (Utils.isEmpty(url) || body == null) {
            return false;
        }
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (gzip) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                GZIPOutputStream out = new GZIPOutputStream(bytes);
                out.write(body.getBytes("UTF-8"));
                out.close();
                builder.header("Content-Encoding", "gzip").post(RequestBody.create(JSON, bytes.toByteArray()));
            } else {
                builder.post(RequestBody.create(JSON, body.getBytes("UTF-8")));
            }
            Response response = sClient.newCall(builder.build()).execute();
            try {
                LogUtil.d("send to {}, code {}", url, response.code());
                return response.isSuccessful();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            LogUtil.e("send to {} failed: {}", url, e.toString());
            return false;
        }
    }
}
