/*
 * Loads one page of courses for a given category over HTTP and delivers the Gson-parsed
 * MoreClassBean or a failure to a caller-supplied listener. getFindMoreCourseListData builds the
 * query from the common parameters plus categoryId, pageNo and a fixed pageSize of 10, and its
 * response callback parses the body and dispatches. The static createListBean chunks a category
 * list and is independent of the request path.
 */
package com.norvavio.excellentclass.course.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QualityClassificationActivityModel {

    /**
     * Listener outcomes: a request or setup error with its exception, an unparseable body, or the
     * parsed page.
     */
    public interface FindWPSCourseDataResult {

        void callBackFindMoreCourseError(Exception ex);

        void callBackFindMoreCourseDataException();

        void callBackFindMoreCourseResultList(MoreClassBean wpsCourseBean);
    }

    public void getFindMoreCourseListData(final Context context, String url, String categoryId, int pageNum, final FindWPSCourseDataResult resultData) {
        try {
            String time = "" + (System.currentTimeMillis() / 1000);
            Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(context));
            // categoryId is sent as given; the new map keeps these additions out of the map
            // createCommonParams returned.
            params.put("categoryId", categoryId);
            params.put("pageNo", pageNum + "");
            params.put("pageSize", 10 + "");
            OkHttpUtils.get().url(url)
                    .params(new HashMap<String, String>(params))
                    .build()
                    .execute(new StringCallback() {

                                 @Override
                                 public void onError(Call call, Exception e, int i) {
                                     // When the exception is null, no listener method runs.
                                     if (e != null) {
                                         resultData.callBackFindMoreCourseError(e);
                                     }
                                 }

                                 @Override
                                 public void onResponse(String response) {
                                     Gson gson = new Gson();
                                     MoreClassBean wpsCourseBean;
                                     // The listener's result call is outside this try, so only
                                     // Gson parse failures become data exceptions.
                                     try {
                                         wpsCourseBean = gson.fromJson(response, MoreClassBean.class);
                                     } catch (JsonParseException ex) {
                                         resultData.callBackFindMoreCourseDataException();
                                         return;
                                     }
                                     resultData.callBackFindMoreCourseResultList(wpsCourseBean);
                                 }
                             }

                    );
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the request reach the same error
            // callback as transport failures.
            e.printStackTrace();
            resultData.callBackFindMoreCourseError(e);

        }

    }


    // Splits the list into consecutive chunks of blockSize elements; the last chunk may be shorter
    public static List<List<CategoryListBean>> createListBean(List<CategoryListBean> mSArrayList, int blockSize) {
        List<List<CategoryListBean>> newList = new ArrayList<List<CategoryListBean>>();

        // Example: 6 items with blockSize 3 gives 6 % 3 = 0, so exactly 2 full chunks; 0 items
        // gives no chunks, and blockSize 0 throws ArithmeticException.
        int count = (mSArrayList.size() % blockSize == 0) ? mSArrayList.size() / blockSize
                : mSArrayList.size() / blockSize + 1;


        for (int i = 0; i < count; i++) {
            List<CategoryListBean> templist = new ArrayList<CategoryListBean>();
            for (int j = i * blockSize; j <= blockSize * (i + 1) - 1; j++) {
                // Guards the end of the window when the list length is not a multiple of
                // blockSize.
                if (j <= mSArrayList.size() - 1) {
                    templist.add(mSArrayList.get(j));
                }
            }
            newList.add(templist);
        }
        return newList;
    }

    public interface FindMoreWPSDataResult {

    }


}
