/*
 * Fetches pages of the user's trade records and single trade details over HTTP and publishes them
 * through LiveData for the wallet screens. Each request starts from Utils.createCommonParams, adds
 * its own query parameters and runs asynchronously through OkHttpUtils. Results are posted with
 * postValue, which may be called from any thread. Network failures go to the error LiveData
 * inherited from ErrorViewModel, while a response without a "data" object, or one that fails to
 * parse, posts null to the result LiveData instead.
 */
package com.norvavio.excellentclass.ui.wallet;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.norvavio.excellentclass.mvpsupport.ErrorViewModel;
import com.norvavio.excellentclass.ui.wallet.bean.TradeData;
import com.norvavio.excellentclass.ui.wallet.bean.TradeRecordData;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class TradeViewModel extends ErrorViewModel {
    /**
     * Holds only the most recent page, not an accumulated list; callers append pages themselves.
     */
    private MutableLiveData<List<TradeData>> tradeRecordListLiveData = new MutableLiveData<>();
    private MutableLiveData<TradeData> tradeDetailLiveData = new MutableLiveData<>();

    public TradeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<TradeData>> getTradeRecordListLiveData() {
        return tradeRecordListLiveData;
    }

    public MutableLiveData<TradeData> getTradeDetailLiveData() {
        return tradeDetailLiveData;
    }

    /**
     * pageNo and pageSize are sent as decimal strings; paging arithmetic is left to the caller.
     */
    public void getTradeRecordList(int pageNo, int pageSize) {
        Map<String, String> params = Utils.createCommonParams(getApplication());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpUtils
                .get()
                .url("http://api.example/API_V2/order/coin/trade/record")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures go to the shared error LiveData, so the record list keeps its
                        // previous value and its observers are not called.
                        getErrorLiveData().postValue(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optJSONObject returns null when "data" is missing or not an object,
                            // which is reported as a null list rather than as an error.
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            if (dataObj != null) {
                                TradeRecordData tradeRecordData = new Gson().fromJson(dataObj.toString(),TradeRecordData.class);
                                // Only the list taken from the parsed TradeRecordData is
                                // published.
                                getTradeRecordListLiveData().postValue(tradeRecordData.getTradeRecordResultList());
                            } else {
                                getTradeRecordListLiveData().postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTradeRecordListLiveData().postValue(null);
                        }
                    }
                });
    }

    /**
     * tradeId goes into the query as given, and type as its decimal string.
     */
    public void getTradeDetailData(String tradeId, int type) {
        Map<String, String> params = Utils.createCommonParams(getApplication());
        params.put("tradeId", tradeId);
        params.put("type", String.valueOf(type));
        OkHttpUtils
                .get()
                .url("http://api.example/API_V2/order/coin/trade/detail")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in the record request, a network failure reaches the error LiveData
                        // and the detail LiveData keeps its last value.
                        getErrorLiveData().postValue(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing data object or a parse failure posts null, which
                            // OrderDetailActivity ignores.
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            if (dataObj != null) {
                                TradeData data = new Gson().fromJson(dataObj.toString(), TradeData.class);
                                getTradeDetailLiveData().postValue(data);
                            } else {
                                getTradeDetailLiveData().postValue(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTradeDetailLiveData().postValue(null);
                        }
                    }
                });
    }
}
