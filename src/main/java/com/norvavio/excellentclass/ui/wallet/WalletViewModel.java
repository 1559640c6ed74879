/*
 * Both load methods fire an asynchronous GET with the common params and return at once. Each
 * parses the reply's "data" with org.json, maps it with Gson and posts the result to its own
 * LiveData. A network failure goes to the inherited error LiveData and leaves the data LiveData
 * untouched. Observers therefore watch two places: the data LiveData for results, where null means
 * an unusable reply, and the error LiveData for failed requests. Calls may be repeated, and each
 * reply posts a fresh value.
 */
package com.norvavio.excellentclass.ui.wallet;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvavio.excellentclass.mvpsupport.ErrorViewModel;
import com.norvavio.excellentclass.ui.wallet.bean.CouponData;
import com.norvavio.excellentclass.ui.wallet.bean.WalletDetailData;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the wallet (balance and recharge options) and the coupon list. Network failures go to the
 * shared error LiveData; a reply without "data" posts null.
 */
public class WalletViewModel extends ErrorViewModel {
    /**
     * Receives null when the reply has no "data" object or parsing fails, so observers must treat
     * null as a failed load.
     */
    private MutableLiveData<WalletDetailData> walletDetailDataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CouponData>> couponListLiveData = new MutableLiveData<>();

    public WalletViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<WalletDetailData> getWalletDetailDataMutableLiveData() {
        return walletDetailDataMutableLiveData;
    }

    public MutableLiveData<List<CouponData>> getCouponListLiveData() {
        return couponListLiveData;
    }

    public void getMyWalletDetailData() {
        OkHttpUtils
                .get()
                .url("http://api.example/API_V2/order/coin/wallet/detail")
                .params(Utils.createCommonParams(getApplication()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the error LiveData hears of network failures, so an observer of the
                        // wallet LiveData alone sees nothing and keeps the previous value.
                        getErrorLiveData().postValue(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // optJSONObject yields null both when "data" is absent and when it
                            // holds something other than an object, such as JSON null or an array;
                            // both cases take the null branch.
                            JSONObject dataObj = new JSONObject(response).optJSONObject("data");
                            if (dataObj != null) {
                                // The object is turned back into a string so that Gson fills
                                // WalletDetailData by field name. postValue is used because it may
                                // be called from any thread.
                                getWalletDetailDataMutableLiveData().postValue(
                                        new Gson().fromJson(dataObj.toString(), WalletDetailData.class));
                            } else {
                                getWalletDetailDataMutableLiveData().postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getWalletDetailDataMutableLiveData().postValue(null);
                        }
                    }
                });
    }

    public void getCouponListData() {
        OkHttpUtils
                .get()
                .url("http://api.example/API_V2/coupon/list")
                .params(Utils.createCommonParams(getApplication()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getErrorLiveData().postValue(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Here "data" must be an array; an object under "data" gives null and
                            // posts null.
                            JSONArray dataArray = new JSONObject(response).optJSONArray("data");
                            if (dataArray != null) {
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds CouponData elements rather than plain maps.
                                List<CouponData> list = new Gson().fromJson(dataArray.toString(),
                                        new TypeToken<List<CouponData>>() {
                                        }.getType());
                                getCouponListLiveData().postValue(list);
                            } else {
                                getCouponListLiveData().postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getCouponListLiveData().postValue(null);
                        }
                    }
                });
    }
}
