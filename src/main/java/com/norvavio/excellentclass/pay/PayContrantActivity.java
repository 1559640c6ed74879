/*
 * Checkout screen for one course, paid through WeChat. onCreate reads the course id, title, image
 * URL and price from the intent, and getOrderUrl posts to the sign endpoint; a successful reply
 * stores the payment URL and sends message 2, so addData fills the page and calls onPay, which
 * opens that URL in WeChat. When the page resumes after that attempt, it shows a progress dialog
 * and checkOrder asks for the status two seconds later. Each outcome becomes a numbered message
 * that handleMessage turns into a toast, a closed page or the success screen.
 */
package com.norvavio.excellentclass.pay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PayContrantActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    private TextView priceTv;
    private TextView finalPriceTv;
    private ImageView goodImageView;
    private TextView goodDes;

    private LinearLayout payBt;
    private String price;
    private String finalMoney;
    private String imageUrl;
    private String title;
    private String courseId;
    /**
     * onPay handles only 0; with any other value it does nothing after the price check.
     */
    private int payType = 0;// 0：微信支付

    /**
     * Set after the WeChat request is attempted; the next onResume clears it and polls the order
     * status once.
     */
    private boolean weixinPayClick;//微信支付点击标识
    private RelativeLayout payInfoRl;
    private View progressbar;

    /**
     * Filled from the data field of a successful sign reply; payUseWeixin sends message 1 instead
     * of paying while it is empty.
     */
    private String weixinPayUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_contrant_activity_layout);
        setTitle("订单支付");
        // Any of these extras may be missing; only a blank courseId is rejected, in getOrderUrl.
        courseId = getIntent().getStringExtra("courseId");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        price = getIntent().getStringExtra("price");

        initView();
        // The request starts at once, and the progressbar is hidden only when message 2 arrives.
        getOrderUrl();
    }

    private void getOrderUrl() {
        // With no network or no course id, the page shows a toast and closes before any request is
        // sent.
        if (!Utils.isNetConnect(this)) {
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (Utils.isNull2(courseId)) {
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Starts from a copy of the common parameters, so adding from and courseId leaves the map
        // returned by Utils unchanged.
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("from", Utils.getChannelNumAll(mContext));
        params.put("courseId", this.courseId);
        OkHttpUtils.post().url("https://pay.example/API_V2/wx/sign").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Message 1 shows the order-info failure toast and closes the page.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(final String json) {
                // Parsing is posted to mHandler, so it runs on the thread that created the
                // activity; an empty body goes straight to message 1.
                if (!Utils.isNull2(json))
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            parseJson(json);
                        }
                    });
                else mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only code 1 counts as success: for example, code 1 with a data string stores that
            // string and sends message 2. Any other code, a missing code (optInt gives 0) or
            // malformed JSON sends message 1.
            if (jsonObject.optInt("code") == 1) {
                weixinPayUrl = jsonObject.optString("data");
                mHandler.sendEmptyMessage(2);
            } else mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }


    private void initView() {
        priceTv = findViewById(R.id.priceTv);
        goodImageView = findViewById(R.id.goodImageView);
        goodDes = findViewById(R.id.goodDes);
        finalPriceTv = findViewById(R.id.finalPriceTv);
        payBt = findViewById(R.id.payLL);
        payInfoRl = findViewById(R.id.payInfoRl);
        progressbar = findViewById(R.id.progressbar);
        payBt.setOnClickListener(this);
        // weiPayRl gets this listener, but onClick acts only on payLL, so a tap on that row has no
        // effect.
        findViewById(R.id.weiPayRl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payLL:
                onPay();
                break;
        }
    }

    private void onPay() {
        try {
            // finalMoney is copied from price in addData. For example, "9.9" passes, "0" sends
            // message 1 and closes the page, and a null or non-numeric price throws, which the
            // catch turns into message 3.
            if (Double.parseDouble(finalMoney) <= 0) {
                mHandler.sendEmptyMessage(1);
                return;
            }
            if (payType == 0) {
                payUseWeixin();
                weixinPayClick = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
    }

    private void payUseWeixin() {
        if (!Utils.isNetConnect(this)) {
            payInfoRl.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks that the WeChat package is installed before building the API object; if it is
        // missing, the pay info row and a toast are shown.
        if (!Utils.isAppInstalled(mContext, "com.tencent.mm")) {
            payInfoRl.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "微信客户端没有安装", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utils.isNull2(weixinPayUrl)) {
            mHandler.sendEmptyMessage(1);
            return;
        }
        // Registers the channel's app id from PayManager, then asks WeChat to open the signed URL
        // in its web view. No result comes back here; the status is polled later from onResume.
        IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), null);
        api.registerApp(PayManager.getInstance().getWeiXinAppId());
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = weixinPayUrl;
        api.sendReq(req);
    }


    private static final int SDK_PAY_FLAG = 888;

    /**
     * Uses this activity as its callback, so every message is dispatched to handleMessage on the
     * thread that built the activity.
     */
    private Handler mHandler = new Handler(this);

    @Override
    public boolean handleMessage(Message msg) {
        // A reply that arrives after the page was closed is dropped.
        if (isFinishing()) {
            return false;
        }
        // Message codes: 1 means order info failed and closes the page, 2 means the order loaded,
        // 3 payment failed, 4 order confirmed, 5 signing failed, 6 WeChat version too old, 7
        // already bought. Codes 4 and 7 both lead to buySuccess.
        if (msg.what == 2) {
            progressbar.setVisibility(View.GONE);
            // Exceptions from addData are only logged, and the page stays open.
            try {
                addData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1) {
            Toast.makeText(mContext, "获取订单信息失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
        } else if (msg.what == 3) {
            payInfoRl.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } else if (msg.what == 4) {
            dismissProgressDialog();
            buySuccess();
        } else if (msg.what == 5) {
            payInfoRl.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "签约失败", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } else if (msg.what == 6) {
            payInfoRl.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "您的微信版本太低，不支持微信支付", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } else if (msg.what == 7) {
            Toast.makeText(mContext, "您已购买过该产品，请勿重复支付", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            buySuccess();
        }
        return false;
    }

    /**
     * Broadcasts the wps_buy_success action with the course id for any registered receiver, then
     * opens PaySuccessActivity with the course id and title and closes this page.
     */
    private void buySuccess() {
        Intent intent = new Intent();
        intent.setAction("wps_buy_success");
        intent.putExtra("courseId", courseId);
        sendBroadcast(intent);
        Intent intent1 = new Intent(this, PaySuccessActivity.class);
        intent1.putExtra("courseId", courseId);
        intent1.putExtra("goodName", title);
        startActivity(intent1);
        finish();
    }

    private void addData() {
        priceTv.setText("售价：¥" + price);

        // The image is center-cropped with 12-pixel rounded corners, and the default icon is shown
        // while loading and on error.
        GlideApp.with(mContext).load(imageUrl).error(R.drawable.laod_default_icon).placeholder(R.drawable.laod_default_icon).transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(12))).into(goodImageView);
        goodDes.setText(title);

        // The amount to pay equals the list price, and onPay starts automatically once the page is
        // filled, with no tap needed.
        finalMoney = price;
        finalPriceTv.setText("付款金额：¥" + finalMoney);
        onPay();
    }

    /**
     * Sends the given id as orderId. Code 1 with data 2 gives message 4; any other status or code,
     * an empty body, a parse error or a network error gives message 5.
     */
    private void checkOrder(String id) {
        Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
        params.put("orderId", id);
        OkHttpUtils.get().url("https://pay.example/API_V2/wx/check_sign_status").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(5);
            }

            @Override
            public void onResponse(String response) {
                if (!Utils.isNull2(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 1) {
                            int status = jsonObject.optInt("data");
                            if (status == 2) {
                                mHandler.sendEmptyMessage(4);
                            } else mHandler.sendEmptyMessage(5);
                        } else mHandler.sendEmptyMessage(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(5);
                    }
                } else mHandler.sendEmptyMessage(5);
            }
        });
    }

    private ProgressDialog mProgress;

    /**
     * Does nothing when no dialog exists or it is already hidden; errors from dismiss are only
     * logged.
     */
    public void dismissProgressDialog() {
        try {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages and the delayed checkOrder runnable, so none of them runs after
        // the page is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void showProgressDialog() {
        try {
            // The dialog is created once and reused; later calls only show it again if it is
            // hidden.
            if (mProgress == null)
                mProgress = ProgressDialog.show(mContext, "提示", "正在支付...");
            if (!mProgress.isShowing())
                mProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume after a pay attempt: it shows the progress dialog, then
        // calls checkOrder with the course id two seconds later.
        if (weixinPayClick) {
            payInfoRl.setVisibility(View.VISIBLE);
            weixinPayClick = false;
            showProgressDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOrder(courseId);
                }
            }, 2000);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the closing animation for every finish call, including those
        // made from handleMessage.
        overridePendingTransition(0, 0);
    }

}
