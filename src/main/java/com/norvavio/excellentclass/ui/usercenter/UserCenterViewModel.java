/*
 * Fetches the logged-in user's profile and VIP-card status over HTTP and exposes each through its
 * own LiveData for the user-center screen to observe. Each request copies the app's common
 * parameters and adds the session id. The JSON is parsed by hand into a BaseModel, and the result
 * is posted to the matching LiveData.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.mvpsupport.BaseModel;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class UserCenterViewModel extends ViewModel {

    /**
     * Holds the latest profile result. A new observer receives this last value as soon as it
     * subscribes.
     */
    private MutableLiveData<BaseModel<UserCenterBean>> liveData = new MutableLiveData<>();
    private MutableLiveData<BaseModel<Integer>> vipCardLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseModel<Integer>> getVipCardLiveData() {
        return vipCardLiveData;
    }

    public MutableLiveData<BaseModel<UserCenterBean>> getLiveData() {
        return liveData;
    }

    public void loadUserCenterData(String wpsToken) {
        // The common parameters are copied into a new map, so adding wpsSid does not modify the
        // map that Utils returned.
        HashMap<String, String> commonParams = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        commonParams.put("wpsSid", wpsToken);
        OkHttpUtils.get().params(commonParams).url("https://api.course.example/API_V2/my/learn")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response) {
                BaseModel<UserCenterBean> baseModel = new BaseModel<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt and optString return 0 and "" when the field is missing, instead of
                    // throwing.
                    baseModel.code = jsonObject.optInt("code");
                    baseModel.msg = jsonObject.optString("msg");
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // Gson maps the data object onto UserCenterBean. Any exception here, such as
                    // malformed JSON or a missing data object, skips the post, so observers keep
                    // their previous value.
                    UserCenterBean userCenterBean = new Gson().fromJson(jsonData.toString(), UserCenterBean.class);

                    baseModel.data = userCenterBean;
                    // postValue can be called from any thread, and observers are notified on the
                    // main thread.
                    liveData.postValue(baseModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void checkUserHasVipCard(String wpsToken) {
        HashMap<String, String> commonParams = new HashMap<>(Utils.createCommonParams(WpsApp.getApplication()));
        commonParams.put("wpsSid", wpsToken);
        OkHttpUtils.get().params(commonParams).url("https://api.course.example/API_V2/is/vip")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response) {
                BaseModel<Integer> baseModel = new BaseModel<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    baseModel.code = jsonObject.optInt("code");
                    baseModel.msg = jsonObject.optString("msg");
                    // Yields 0 when data is missing or not a number. The fragment treats only 1 as
                    // having a card.
                    baseModel.data = jsonObject.optInt("data");
                    vipCardLiveData.postValue(baseModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
