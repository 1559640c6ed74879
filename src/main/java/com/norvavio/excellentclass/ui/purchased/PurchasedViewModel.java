/*
 * Calls the same purchased-course endpoint with the same parameters as the presenter, but
 * publishes the parsed response through LiveData instead of view callbacks. Observers get the
 * parsed bean, or null when parsing throws. A network error only shows a toast with the exception
 * message and posts nothing.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PurchasedViewModel extends ViewModel {

    /**
     * The LiveData holds only the latest posted value, so a new observer receives the most recent
     * result.
     */
    private MutableLiveData<PurchasedCourseBean> liveData = new MutableLiveData<>();

    public MutableLiveData<PurchasedCourseBean> getLiveData() {
        return liveData;
    }

    public void loadPurchasedData(final int pageNo, final int pageSize, String wpsSid) {
        Map<String, String> params = new HashMap<>();
        params.putAll(Utils.createCommonParams(WpsApp.getApplication()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("wpsSid", wpsSid);

        OkHttpUtils.get().url("https://api.example/API_V2/app/my/course")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(WpsApp.getApplication(), e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();

                            PurchasedCourseBean courseBean = gson.fromJson(response,
                                    PurchasedCourseBean.class);

                            // postValue hands the value to the main thread, so this works
                            // whichever thread the callback runs on.
                            liveData.postValue(courseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Posting null lets observers tell a failed parse apart from having no
                            // result yet.
                            liveData.postValue(null);
                        }
                    }
                });
    }
}
