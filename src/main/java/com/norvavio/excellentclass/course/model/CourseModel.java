/*
 * Fetches course home data and reports user tags over HTTP, passing each outcome to a
 * caller-supplied listener instead of returning it. getFindMoreCourseListData issues a GET with
 * the common parameters, caches the raw body, parses it with Gson into a CourseHomeBean, and
 * routes transport failures, parse failures and results to separate callbacks. postUserData posts
 * tags and maps the server's msg field to success or error. createListBean is a static chunking
 * helper that shares no state with the network methods.
 */
package com.norvavio.excellentclass.course.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseModel {

    /**
     * Receives the home-data outcome, split into a transport or setup failure with its exception,
     * a failure while caching or parsing the body, and the parsed bean.
     */
    public interface FindWPSCourseDataResult {

        void callBackFindMoreCourseError(Exception ex);

        void callBackFindMoreCourseDataException();

        void callBackFindMoreCourseResultList(CourseHomeBean wpsCourseBean);
    }

    public void getFindMoreCourseListData(final Context context, String url, final FindWPSCourseDataResult resultData) {
        try {
            String time = "" + (System.currentTimeMillis() / 1000);
            // The map from createCommonParams is copied into a fresh HashMap before it goes to the
            // request builder.
            Map<String, String> params = Utils.createCommonParams(context);
            OkHttpUtils.get().url(url)
                    .params(new HashMap<String, String>(params))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A null exception produces no callback, so the listener hears nothing
                            // for that request.
                            if (e != null) {
                                resultData.callBackFindMoreCourseError(e);
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            // The try also covers the result callback, so an exception thrown by
                            // the listener's result handler is reported through
                            // callBackFindMoreCourseDataException too.
                            try {
                                // Cache the raw home page response before parsing it
                                Utils.saveString(context, "HomePageDataCourse1_3", response);
                                // Because caching happens first, a body that then fails to parse
                                // is still stored under the same key.
                                Gson gson = new Gson();
                                CourseHomeBean wpsCourseBean = gson.fromJson(response, CourseHomeBean.class);
                                resultData.callBackFindMoreCourseResultList(wpsCourseBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultData.callBackFindMoreCourseDataException();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            resultData.callBackFindMoreCourseError(e);
        }
    }

    public interface FindMoreWPSDataResult {

    }

    // Splits the list into consecutive chunks of blockSize elements; the last chunk may be shorter
    public static List<List<CategoryListBean>> createListBean(List<CategoryListBean> mSArrayList, int blockSize) {
        List<List<CategoryListBean>> newList = new ArrayList<List<CategoryListBean>>();

        // Ceiling division: 7 items with blockSize 3 gives 7 % 3 = 1, so 7 / 3 + 1 = 3 chunks; an
        // empty list gives 0 chunks, and blockSize 0 throws ArithmeticException here.
        int count = (mSArrayList.size() % blockSize == 0) ? mSArrayList.size() / blockSize
                : mSArrayList.size() / blockSize + 1;


        for (int i = 0; i < count; i++) {
            List<CategoryListBean> templist = new ArrayList<CategoryListBean>();
            // Each pass walks the index window from i*blockSize to (i+1)*blockSize - 1; in the
            // example above the windows are 0-2, 3-5 and 6-8.
            for (int j = i * blockSize; j <= blockSize * (i + 1) - 1; j++) {
                // Indices past the end are skipped, which leaves the last chunk in that example
                // holding only item 6.
                if (j <= mSArrayList.size() - 1) {
                    templist.add(mSArrayList.get(j));
                }
            }
            newList.add(templist);
        }
        return newList;
    }

    /**
     * Adds device id, login token, tags and wpsSid to the common parameters; the listener learns
     * only success or error, with no detail about the cause.
     */
    public void postUserData(final Context context, String tags, final postUserDataResult resultData) {
        try {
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
                            if (e != null) {
                                resultData.callBackError();
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("debug21212322111", "" + response);
                            // An empty or null body counts as failure before any JSON parsing is
                            // tried.
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success requires a msg field whose string value is exactly
                                    // success; a missing field, any other value, or a body that is
                                    // not a JSON object all reach callBackError.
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
                                    e.printStackTrace();
                                    resultData.callBackError();
                                }
                            } else {
                                resultData.callBackError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            resultData.callBackError();
        }
    }

    public interface postUserDataResult {

        void callBackError();

        void callBackSuccess();
    }
}
