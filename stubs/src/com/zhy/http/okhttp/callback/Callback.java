/*
 * Stand-in for com.zhy:okhttputils' Callback, written from this app's calls: the body is parsed on
 * the network thread, onResponse/onError run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response);
}
