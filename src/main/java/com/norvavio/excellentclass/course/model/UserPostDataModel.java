/*
 * Reports a user's tags to the server with a POST and tells a caller-supplied listener only
 * whether it succeeded. The request carries the common parameters plus device id, login token,
 * tags and wpsSid; the response callback parses the body as JSON and checks its msg field to
 * choose between the two listener methods.
 */
package com.norvavio.excellentclass.course.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPostDataModel {

    public void postUserData(final Context context, String tags, final postUserDataResult resultData) {
        try {
            // The common parameters are copied into a new map before addParams appends the extra
            // fields.
            Map<String, String> params = Utils.createCommonParams(context);
            OkHttpUtils.post().url("https://api.example/API_V2/app/report/tag")
                    .params(new HashMap<String, String>(params))
                    .addParams("deviceId", Utils.getDeviceIdNew())
                    .addParams("loginToken", Utils.getLoginToken())
                    .addParams("tags", tags)
                    .addParams("wpsSid", Utils.getWpsId(context))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // No callback fires when the exception is null.
                            if (e != null) {
                                resultData.callBackError();
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            // The raw response is logged before any checks, including bodies that
                            // later count as failure.
                            Log.i("debug21212322111", "" + response);
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success needs msg to be present and its string value to be
                                    // exactly success; a missing msg or any other value reports an
                                    // error.
                                    if (jsonObject.opt("msg") != null) {
                                        if ("success".equals(jsonObject.optString("msg"))) {
                                            resultData.callBackSuccess();
                                        } else {
                                            resultData.callBackError();
                                        }
                                    } else {
                                        resultData.callBackError();
                                    }
                                } catch (JSONException e) {
                                    // Bodies that are not a valid JSON object end here as an
                                    // error.
                                    e.printStackTrace();
                                    resultData.callBackError();
                                }
                            } else {
                                resultData.callBackError();
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions while assembling or enqueuing the request are reported as a plain error,
            // with no exception passed on.
            e.printStackTrace();
            resultData.callBackError();
        }
    }

    public interface postUserDataResult {

        void callBackError();

        void callBackSuccess();
    }
}
