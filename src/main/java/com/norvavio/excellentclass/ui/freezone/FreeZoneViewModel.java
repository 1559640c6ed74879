/*
 * Fetches free-zone data with a GET request and turns the JSON reply into one list of
 * CourseMultipleType items for FreeZoneAdapter, published through liveData. The list holds at most
 * one FreeZoneSkillData, always first, followed by one FreeZoneColumnData per entry of
 * freeColumns. A reply without a data object posts an empty list, while a request error or parse
 * error posts null. In each case a value is posted, so an observer can always end its loading
 * state.
 */
package com.norvavio.excellentclass.ui.freezone;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneColumnData;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneSkillData;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe: wps 精品课-免费专区
 */
public class FreeZoneViewModel extends ViewModel {

    private MutableLiveData<List<CourseMultipleType>> liveData = new MutableLiveData<>();

    public MutableLiveData<List<CourseMultipleType>> getLiveData() {
        return liveData;
    }

    public void loadFreeZoneData() {
        // The common parameters are copied into a new HashMap before being passed to the request,
        // so the map from createCommonParams itself is not handed to the request builder.
        HashMap<String, String> params = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        OkHttpUtils.get().url("https://api.example/API_V2/app/free/column")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(WpsApp.getApplication(), "网络不可用，请检查您的网络", Toast.LENGTH_SHORT).show();
                        // Posting null lets the observer finish its refresh even though no data
                        // arrived.
                        liveData.postValue(null);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject dataObject = object.optJSONObject("data");
                            List<CourseMultipleType> resultList = new ArrayList<>();
                            Gson gson = new Gson();
                            // Without a "data" object a toast is shown and an empty list is posted,
                            // so observers still get an update.
                            if (dataObject == null) {
                                Toast.makeText(WpsApp.getApplication(), "暂无数据", Toast.LENGTH_SHORT).show();
                                liveData.postValue(resultList);
                            } else {
                                // Skill data sits two levels down, under data.freeVideoList.list,
                                // and a missing level simply adds no skill item.
                                JSONObject freeVideoList = dataObject.optJSONObject("freeVideoList");
                                if (freeVideoList != null) {
                                    JSONArray array = freeVideoList.optJSONArray("list");
                                    if (array != null && array.length() > 0) {
                                        // Only element 0 is used; a list of three videos still
                                        // adds a single FreeZoneSkillData, which becomes the first
                                        // row because it is added before any column.
                                        resultList.add(gson.fromJson(array.optJSONObject(0).toString(),FreeZoneSkillData.class));
                                    }
                                }
                                JSONArray columnArray = dataObject.optJSONArray("freeColumns");
                                if (columnArray != null && columnArray.length() > 0) {
                                    for (int i=0;i<columnArray.length();i++){
                                        // Each element becomes one column row; for example, one
                                        // video plus two columns gives [skill, column, column]. A
                                        // non-object element makes optJSONObject return null, and
                                        // the resulting exception is handled by the catch below.
                                        resultList.add(gson.fromJson(columnArray.optJSONObject(i).toString(),FreeZoneColumnData.class));
                                    }
                                }
                                // postValue is used, so the result is delivered on the main thread
                                // whichever thread runs this callback.
                                liveData.postValue(resultList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception thrown while parsing, including one from Gson, posts
                            // null and shows the data-error toast.
                            liveData.postValue(null);
                            Toast.makeText(WpsApp.getApplication(), "网络数据错误，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
