/*
 * Holds the search screen's network results in LiveData that is shared through the activity scope.
 * hotSearchData and loadSearchResult each issue an asynchronous GET, parse the body's data object
 * with Gson and post the resulting bean. They post null instead when the request fails, the body
 * is not JSON, or data is absent. SearchPresenter and HotSearchFragment both observe the
 * hot-search value, so one request feeds the hint and the tag list.
 */
package com.norvavio.excellentclass.ui.search;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norvavio.excellentclass.ui.search.bean.HotSearchBean;
import com.norvavio.excellentclass.ui.search.bean.SearchResultData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchViewModel extends ViewModel {


    /**
     * Latest hot-search result; null after any failure, so every observer has to check for null.
     */
    private MutableLiveData<HotSearchBean> hotSearchLiveData = new MutableLiveData<>();
    /**
     * Holds whichever loadSearchResult response arrived last, or null after a failure.
     */
    private MutableLiveData<SearchResultData> resultDataMutableLiveData = new MutableLiveData<>();


    /**
     * Returns the mutable instance itself, so callers can both observe it and post to it.
     */
    public MutableLiveData<HotSearchBean> getHotSearchLiveData() {
        return hotSearchLiveData;
    }

    public MutableLiveData<SearchResultData> getResultDataMutableLiveData() {
        return resultDataMutableLiveData;
    }

    /**
     * Each call starts a new request with no de-duplication, and each one posts exactly one value
     * when it completes.
     */
    public void hotSearchData() {
        OkHttpUtils.get()
                .url("http://api.example/API_V2/course/popular/search/keyword")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hotSearchLiveData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only the top-level data object is parsed; if data is missing or is
                            // not an object, optJSONObject yields null and null is posted. Any
                            // exception from JSON or Gson parsing is caught and also posts null.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            if (dataJsonObject != null) {
                                Gson gson = new Gson();
                                String dataStr = dataJsonObject.toString();
                                HotSearchBean hotSearchBean = gson.fromJson(dataStr, HotSearchBean.class);
                                hotSearchLiveData.postValue(hotSearchBean);
                            } else {
                                hotSearchLiveData.postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hotSearchLiveData.postValue(null);
                        }
                    }
                });
    }

    /**
     * Requests one page of results. HistorySearchFragment passes type 1 or 5. All pages and types
     * post to one LiveData, so the response that arrives last wins. Failures post null, as in
     * hotSearchData.
     */
    public void loadSearchResult(String keyword, int pageNo, int pageSize, int type) throws Exception {
        // Every value goes out as a string query parameter, and client is fixed. For example,
        // keyword java, page 1, size 10 and type 5 adds keyword=java, pageNo=1, pageSize=10,
        // type=5 and client=2.
        Map<String, String> params = new HashMap<>();
        params.put("client", "2");
        params.put("keyword", keyword);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));

        OkHttpUtils.get()
                .url("http://api.example/API_V2/course/search")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        resultDataMutableLiveData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Same parsing path as hotSearchData, mapped into SearchResultData
                            // instead.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            if (dataJsonObject != null) {
                                Gson gson = new Gson();
                                String dataStr = dataJsonObject.toString();
                                SearchResultData searchResultData = gson.fromJson(dataStr, SearchResultData.class);
                                resultDataMutableLiveData.postValue(searchResultData);
                            } else {
                                resultDataMutableLiveData.postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultDataMutableLiveData.postValue(null);
                        }
                    }
                });

    }
}
