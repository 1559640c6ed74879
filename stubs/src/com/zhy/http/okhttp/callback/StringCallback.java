/*
 * Stand-in for com.zhy:okhttputils' StringCallback, written from this app's calls: delivers the
 * response body as a String.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
