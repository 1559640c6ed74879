/*
 * Runs a course checkout screen. It loads the price, the user's zhimi balance and the usable
 * coupons, shows the amount to pay, and lets the user pay with WeChat, Alipay, Huawei or the zhimi
 * balance. Network callbacks do not touch the views. They post runnables or small integer messages
 * to mHandler, and handleMessage turns each code into toasts, dialog changes, closing the screen
 * or buySuccess. A result from the WeChat, Alipay or Huawei SDK is never final on its own: two
 * seconds later checkOrder asks the server for the order status. The pay button needs the order
 * info to have loaded (message 2 then addData), because finalMoney is only set there.
 */
package com.norvavio.excellentclass.pay;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CouponOrderBean;
import com.norvavio.excellentclass.dialog.EnsureBuyDialog;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.util.BuyPathManager;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

//订单支付界面
@SuppressWarnings("ConstantConditions")
public class PayActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * What code for the Alipay result message. It must stay distinct from the codes 1 to 8 that
     * handleMessage also switches on.
     */
    private static final int SDK_PAY_FLAG = 888;

    private TextView priceTv, discountedPricesTv;
    private ImageView goodImageView;
    private TextView goodDes;
    private LinearLayout payBt, voucherLL;
    /**
     * The weixin and zhifubao boxes behave as one radio group through their listeners. A checked
     * box is made unclickable, so it can only be cleared by choosing another method.
     */
    private CheckBox weixinPayCheckBox, zhifubaoPayCheckBox;
    private CheckBox zhimiPayCheckBox;
    private CheckBox huaweiPayCheckBox;
    private TextView weixinTips, zhufubaoTips;
    private TextView zhimiTips;
    private RelativeLayout payInfoRl, huaweipayRl;
    private View progressbar;
    /**
     * Read by onClick to choose the pay method, by payFree to choose payWay, and by message 5 to
     * choose its toast. It starts at 0 and initView forces it to 2 on the Huawei channel.
     */
    private int payType = 0;
    //0：微信支付  1：支付宝支付 2：华为支付 3：知米支付
    private TextView finalPriceTv, zhimirechargeTv;
    private RelativeLayout zhimipayRl;

    /**
     * parseJson sets both as US-locale "0.00" strings, so 19.9 becomes "19.90" and later
     * Double.parseDouble calls see a dot separator. Both are null until the order info arrives.
     */
    private String price, balance;
    private String imageUrl;
    private String title;
    private String courseId;
    private TextView huaweiTips;

    /**
     * Created with this activity as its callback on the thread that builds the activity.
     * Everything sent here therefore runs on that thread, which is where the views are changed.
     */
    private Handler mHandler = new Handler(this);

    private WeixinPayBroadcast mWeixinPayBroadcast;
    /**
     * Set just before the WeChat request is sent and cleared by the first matching broadcast.
     * WeixinPayBroadcast therefore acts only on a payment this screen started, and only once.
     */
    private boolean mWeixinPaying;

    /**
     * Holds only the discount-type-1 coupons from the last order-info load. Entry 0 is the coupon
     * addData applies by default.
     */
    private ArrayList<CouponOrderBean> mCouponOrderBeans = new ArrayList<>();
    private String goodType;
    /**
     * The amount to pay as a "0.00" string. It is null until addData runs, and onActivityResult
     * rewrites it when another coupon is picked.
     */
    private String finalMoney;
    /**
     * An empty value means no coupon. It is sent as it stands in the couponId parameter of each
     * order request.
     */
    private String couponId = "";
    /**
     * Created and registered at most once, on the first tap on the recharge text. onDestroy
     * unregisters it only when it exists.
     */
    private ZhiMiDataReceiver mZhiMiDataReceiver;
    private EnsureBuyDialog mEnsureBuyDialog = new EnsureBuyDialog();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_layout);
        setTitle("结算页");
        // Both extras are read only here. A missing courseId does not stop the info load, but each
        // pay method checks for it, shows a toast and closes the screen.
        courseId = getIntent().getStringExtra("courseId");
        goodType = getIntent().getStringExtra("goodType");
        // initView runs first so that every view field is set before handleMessage or addData uses
        // it.
        initView();
        getOrderInfo();

        //注册广播
        mWeixinPayBroadcast = new WeixinPayBroadcast();
        IntentFilter intentFilter = new IntentFilter("wps_weixin_pay_finish");
        registerReceiver(mWeixinPayBroadcast, intentFilter);
    }

    private void getOrderInfo() {
        // Without a network the screen cannot show a price, so it closes instead of waiting.
        if (!Utils.isNetConnect(this)) {
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Cleared because ZhiMiDataReceiver calls this method again. Without it, a reload would
        // append duplicate coupons to the list.
        mCouponOrderBeans.clear();
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils
                .get()
                .url("https://edu-api.example/API_V2/app/pay_course_info")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(final String response) {
                // A body that Utils.isNull2 accepts is parsed through mHandler.post, on the
                // handler's thread. A failed request or a rejected body becomes message 1, which
                // shows a toast and closes the screen.
                if (!Utils.isNull2(response)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            parseJson(response);
                        }
                    });
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Fills title, imageUrl, price, balance and the coupon list from the response. It ends by
     * sending message 2 on success, or message 1 on any failure.
     */
    private void parseJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only code 1 counts as success. Any other code, a missing data or payCourseInfo
            // object (which throws a NullPointerException), or any parse exception ends in message
            // 1.
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONObject payCourseInfo = data.optJSONObject("payCourseInfo");
                title = payCourseInfo.optString("title");
                imageUrl = payCourseInfo.optString("img");
                price = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(payCourseInfo.optDouble("price"));
                // The balance is read from the top level of data, not from payCourseInfo, and is
                // formatted the same way as the price.
                balance = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(jsonObject.optJSONObject("data").optDouble("balance"));
                // Coupons are gathered only when the price is positive. A free course therefore
                // has an empty list, and addData hides the voucher row.
                if (Double.parseDouble(price) > 0) {
                    JSONArray couponForOrder = jsonObject.optJSONObject("data").optJSONArray("couponForOrder");
                    if (couponForOrder != null && couponForOrder.length() > 0) {
                        for (int i = 0; i < couponForOrder.length(); i++) {
                            JSONObject datum = couponForOrder.optJSONObject(i);
                            int type = datum.optInt("discountType");
                            // Coupons with any other discountType are skipped, so only type 1 can
                            // be shown or applied here.
                            if (type == 1) {
                                CouponOrderBean couponOrderBean = new CouponOrderBean();
                                couponOrderBean.price = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(datum.optDouble("value"));
                                couponOrderBean.title = datum.optString("title");
                                couponOrderBean.couponId = datum.optString("id");
                                mCouponOrderBeans.add(couponOrderBean);
                            }
                        }
                    }
                }
                // Message 2 is sent only after every field and coupon has been set, so addData
                // sees complete data.
                mHandler.sendEmptyMessage(2);
            } else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Binds the views and wires the pay-method selectors. On the Huawei channel the WeChat and
     * Alipay rows are hidden, the Huawei row is shown and payType is preset to 2. On other
     * channels those two rows forward their taps to onClick.
     */
    private void initView() {
        priceTv = findViewById(R.id.priceTv);
        goodImageView = findViewById(R.id.goodImageView);
        goodDes = findViewById(R.id.goodDes);
        discountedPricesTv = findViewById(R.id.discountedPricesTv);
        voucherLL = findViewById(R.id.voucherLL);
        finalPriceTv = findViewById(R.id.finalPriceTv);
        weixinPayCheckBox = findViewById(R.id.weixin_check_box);
        zhifubaoPayCheckBox = findViewById(R.id.zhifubao_check_box);
        payBt = findViewById(R.id.payLL);
        weixinTips = findViewById(R.id.weixinTips);
        zhufubaoTips = findViewById(R.id.zhufubaoTips);
        payInfoRl = findViewById(R.id.payInfoRl);
        progressbar = findViewById(R.id.progressbar);
        payBt.setOnClickListener(this);
        zhimiTips = findViewById(R.id.zhimiTips);
        zhimiPayCheckBox = findViewById(R.id.zhimi_check_box);
        zhimirechargeTv = findViewById(R.id.recharge_tv);
        zhimipayRl = findViewById(R.id.zhimipayRl);
        huaweipayRl = findViewById(R.id.huaweipayRl);
        huaweiTips = findViewById(R.id.huaweiTips);
        huaweiPayCheckBox = findViewById(R.id.huawei_check_box);
        weixinPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking weixin clears zhifubao and zhimi and locks this box. When another
                // method's listener unchecks it, the else branch makes it tappable again.
                if (isChecked) {
                    payType = 0;
                    zhifubaoPayCheckBox.setChecked(false);
                    weixinPayCheckBox.setClickable(false);
                    zhimiPayCheckBox.setChecked(false);
                    weixinTips.setTextColor(PayActivity.this.getResources().getColor(R.color.pay_style_tv_sele_bg));
                    zhufubaoTips.setTextColor(PayActivity.this.getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                } else {
                    weixinPayCheckBox.setClickable(true);
                }
            }
        });
        zhifubaoPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 1;
                    weixinPayCheckBox.setChecked(false);
                    zhifubaoPayCheckBox.setClickable(false);
                    // Weixin is re-enabled directly here, as well as by its own listener's else
                    // branch when it is unchecked.
                    weixinPayCheckBox.setClickable(true);
                    weixinTips.setTextColor(PayActivity.this.getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    zhufubaoTips.setTextColor(PayActivity.this.getResources().getColor(R.color.pay_style_tv_sele_bg));
                    zhimiPayCheckBox.setChecked(false);
                    zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                } else {
                    zhifubaoPayCheckBox.setClickable(true);
                }
            }
        });
        huaweipayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the Huawei box is unchecked, so tapping again never clears it.
                // Choosing Huawei clears zhimi and sets payType 2.
                if (!huaweiPayCheckBox.isChecked()) {
                    huaweiPayCheckBox.setChecked(!huaweiPayCheckBox.isChecked());
                    zhimiPayCheckBox.setChecked(false);
                    payType = 2;
                    huaweiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_sele_bg));
                    zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                }
            }
        });
        if (Utils.isHuaweiChannel()) {
            findViewById(R.id.weiPayRl).setVisibility(View.GONE);
            findViewById(R.id.alipayRl).setVisibility(View.GONE);
            findViewById(R.id.huaweipayRl).setVisibility(View.VISIBLE);
            payType = 2;
        } else {
            findViewById(R.id.weiPayRl).setOnClickListener(this);
            findViewById(R.id.alipayRl).setOnClickListener(this);
        }
        // goodType "12" hides the zhimi row. addData also skips the zhimi click listener for this
        // type, and buySuccess skips the success screen.
        if ("12".equals(goodType)) {
            zhimipayRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The amount is checked first. A finalMoney of 0 or less goes to payFree whatever method
        // is selected; otherwise payType chooses the method. Before addData has run, finalMoney is
        // null, Double.parseDouble throws, and the catch turns this into message 3.
        if (v.getId() == R.id.payLL) {
            try {
                if (Double.parseDouble(finalMoney) <= 0) {
                    //应付金额为0，免费下单
                    payFree();
                } else {
                    if (payType == 0) {
                        //微信支付
                        payUseWeixin();
                    } else if (payType == 1) {
                        //支付宝支付
                        payUseAlipay();
                    } else if (payType == 2) {
                        payUseHuaWei();
                    } else if (payType == 3) {
                        payZhiMi();
                    }
                }
                // These analytics events fire once the pay call has started, not once it succeeds,
                // and only for goodType "1" and "8".
                if ("1".equals(goodType)) {
                    KsoStatic.onEvent(EventParcel.newBuilder()
                            .eventName("pay_click")
                            .eventType(EventType.GENERAL)
                            .build());
                } else if ("8".equals(goodType)) {
                    KsoStatic.onEvent(EventParcel.newBuilder()
                            .eventName("purchased_learningcard_pay")
                            .eventType(EventType.GENERAL)
                            .build());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(3);
            }
        } else if (v.getId() == R.id.weiPayRl) {
            // A row tap goes through performClick only when its box is unchecked and clickable. A
            // selected method is therefore never turned off by tapping its row.
            if (!weixinPayCheckBox.isChecked()) {
                if (weixinPayCheckBox.isClickable()) {
                    weixinPayCheckBox.performClick();
                }
            }
        } else if (v.getId() == R.id.alipayRl) {
            if (!zhifubaoPayCheckBox.isChecked()) {
                if (zhifubaoPayCheckBox.isClickable()) {
                    zhifubaoPayCheckBox.performClick();
                }
            }
        }
    }

    /**
     * Asks the server for a signed Huawei pay request, copies its data fields into PayReq and
     * starts HMSAgent.Pay. The server's order status decides the outcome, checked afterwards by
     * checkOrder.
     */
    private void payUseHuaWei() {
        if (!Utils.isNetConnect(this)) {
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing courseId cannot be fixed on this screen, so it shows a toast and closes. The
        // network check just above returns without closing.
        if (Utils.isNull2(courseId)) {
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("source", Utils.getChannelNumAll(mContext));
        // The market parameter is always sent, and is empty when BuyPathManager has no buy path.
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());

        }
        params.put("type", "" + goodType);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils
                .post()
                .url("https://edu-api.example/API_V2/order/huawei")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(String response) {
                if (!Utils.isNull2(response)) {
                    try {
                        final JSONObject jsonObject = new JSONObject(response);
                        // Code 105 becomes message 7, which treats the item as already bought and
                        // runs buySuccess. Other codes, or a data value that Utils.isNull2
                        // rejects, become message 3.
                        if (jsonObject.optInt("code") == 1) {
                            if (!Utils.isNull2(jsonObject.optString("data"))) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                final PayReq huaweiPayReq = new PayReq();
                                huaweiPayReq.productName = data.optString("productName");
                                huaweiPayReq.productDesc = data.optString("productDesc");
                                huaweiPayReq.merchantId = data.optString("merchantId");
                                huaweiPayReq.applicationID = data.optString("applicationID");
                                huaweiPayReq.amount = data.optString("amount");
                                huaweiPayReq.requestId = data.optString("requestId");
                                huaweiPayReq.country = data.optString("country");
                                huaweiPayReq.currency = data.optString("currency");
                                huaweiPayReq.sdkChannel = data.optInt("sdkChannel");
                                // The response key is the lower-case "urlver", while the PayReq
                                // field is urlVer.
                                huaweiPayReq.urlVer = data.optString("urlver");
                                huaweiPayReq.merchantName = data.optString("merchantName");
                                huaweiPayReq.serviceCatalog = data.optString("serviceCatalog");
                                huaweiPayReq.url = data.optString("url");
                                huaweiPayReq.sign = data.optString("sign");

                                // returnCode and payInfo are not read. Every SDK result, even a
                                // cancelled one, leads to a check_status query with requestId two
                                // seconds later. If that fails, message 5 shows the plain retry
                                // toast, because payType is 2.
                                HMSAgent.Pay.pay(huaweiPayReq, new PayHandler() {
                                    @Override
                                    public void onResult(int returnCode, PayResultInfo payInfo) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                checkOrder(huaweiPayReq.requestId);
                                            }
                                        }, 2000);
                                    }
                                });
                            } else {
                                mHandler.sendEmptyMessage(3);
                            }
                        } else if (jsonObject.optInt("code") == 105) {
                            mHandler.sendEmptyMessage(7);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Places an order that costs nothing and is reached from onClick when finalMoney is 0.00 or
     * less. Code 1 gives message 4 and buySuccess. Anything else, including code 105, gives
     * message 3.
     */
    private void payFree() {
        if (!Utils.isNetConnect(this)) {
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utils.isNull2(courseId)) {
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", "edu_app_android");
        params.put("isSend", "0");
        params.put("theme", "1");
        params.put("type", "" + goodType);
        // payWay is derived from payType: 0 gives 13, 1 gives 12, 2 gives 15 and 3 gives 14. Any
        // other payType keeps the starting value of 14.
        int i = 14;
        switch (payType) {
            case 0:
                i = 13;
                break;
            case 1:
                i = 12;
                break;
            case 2:
                i = 15;
                break;
            case 3:
                i = 14;
                break;
        }
        params.put("payWay", "" + i);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils
                .post()
                .url("https://edu-api.example/API_V2/order/free")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(String response) {
                if (!Utils.isNull2(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 1) {
                            mHandler.sendEmptyMessage(4);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    //支付宝支付
    private void payUseAlipay() {
        // Gets an order string from the server and passes it to the Alipay SDK. It uses the same
        // network and courseId checks as the other pay methods.
        if (!Utils.isNetConnect(this)) {
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utils.isNull2(courseId)) {
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", Utils.getChannelNumAll(mContext));
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());
        }
        params.put("type", "" + goodType);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils
                .post()
                .url("https://edu-api.example/API_V2/order/app/alipay")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(String response) {
                if (!Utils.isNull2(response)) {
                    try {
                        final JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 1) {
                            // For Alipay, data is a plain string handed unchanged to payV2.
                            final String authInfo = jsonObject.optString("data");
                            if (!Utils.isNull2(authInfo)) {
                                Runnable authRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask payTask = new PayTask(PayActivity.this);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = payTask.payV2(authInfo, true);
                                        // The server's msg is added to the SDK result map.
                                        // handleMessage later passes the value from the matching
                                        // PayResult getter to checkOrder, which sends it as
                                        // orderId.
                                        result.put("wpsOInfo", jsonObject.optString("msg"));
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // payV2 runs on a separate thread, not on the handler's thread.
                                // Its result map returns through mHandler as SDK_PAY_FLAG, so the
                                // toasts and dialog changes happen in handleMessage.
                                Thread authThread = new Thread(authRunnable);
                                authThread.start();
                            } else {
                                mHandler.sendEmptyMessage(3);
                            }
                        } else if (jsonObject.optInt("code") == 105) {
                            mHandler.sendEmptyMessage(7);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Unlike the other methods, this also requires the WeChat app to be installed. The server data
     * fills the WeChat PayReq, and the orderId is saved for WeixinPayBroadcast. Once the request
     * is sent, the outcome arrives only through that broadcast.
     */
    private void payUseWeixin() {
        if (!Utils.isNetConnect(this)) {
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utils.isNull2(courseId)) {
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Checked before showProgressDialog, so no dialog is left open when the app is absent.
        if (!Utils.isAppInstalled(mContext, "com.tencent.mm")) {
            Toast.makeText(mContext, "微信客户端没有安装", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", Utils.getChannelNumAll(mContext));
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());

        }
        params.put("type", "" + goodType);
        params.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
        OkHttpUtils
                .post()
                .url("https://edu-api.example/API_V2/order/app/weixin")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(String response) {
                if (!Utils.isNull2(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("code") == 1) {
                            if (!Utils.isNull2(jsonObject.optString("data"))) {
                                JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                                com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
                                request.appId = dataJsonObject.optString("appid");
                                request.partnerId = dataJsonObject.optString("partnerid");
                                request.prepayId = dataJsonObject.optString("prepayid");
                                request.packageValue = dataJsonObject.optString("package");
                                request.nonceStr = dataJsonObject.optString("noncestr");
                                request.timeStamp = dataJsonObject.optString("timestamp");
                                request.sign = dataJsonObject.optString("paySign");

                                // Saved under the key that WeixinPayBroadcast reads back with
                                // Utils.getString. If it is empty there, the broadcast sends
                                // message 5 instead of checking the order.
                                Utils.saveString("wps_front_order_id", dataJsonObject.optString("orderId"));

                                // The app id comes from this server response, so the API is
                                // created and registered again for each request.
                                IWXAPI api = WXAPIFactory.createWXAPI(WpsApp.getApplication(), null);
                                api.registerApp(request.appId);
                                int wxSdkVersion = api.getWXAppSupportAPI();
                                boolean isOK;
                                // 微信支付所需的最低SDK版本
                                isOK = wxSdkVersion >= 570425345;
                                // An older client gets message 6, and the request is not sent, so
                                // mWeixinPaying stays false.
                                if (isOK) {
                                    // Set before sendReq, so a result broadcast that arrives right
                                    // after the request is still accepted.
                                    mWeixinPaying = true;
                                    api.sendReq(request);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog closes as soon as the request is handed
                                            // over. WeixinPayBroadcast shows it again on success
                                            // while the order is being checked.
                                            dismissProgressDialog();
                                        }
                                    });
                                } else {
                                    mHandler.sendEmptyMessage(6);
                                }
                            } else {
                                mHandler.sendEmptyMessage(3);
                            }
                        } else if (jsonObject.optInt("code") == 105) {
                            mHandler.sendEmptyMessage(7);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * The single place where results become UI: 1 load failed (toast, close), 2 loaded (show form,
     * addData), 3 payment failed, 4 paid (buySuccess), SDK_PAY_FLAG Alipay result, 5 server did
     * not confirm, 6 WeChat too old, 7 already bought (buySuccess), 8 zhimi balance too low. It
     * returns false, so the plain Handler's own empty handleMessage also runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2) {
            progressbar.setVisibility(View.GONE);
            payInfoRl.setVisibility(View.VISIBLE);
            try {
                // Exceptions from addData, such as a failed Double.parseDouble, are only printed.
                // The form stays visible with whatever addData set before the failure.
                addData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1) {
            Toast.makeText(mContext, "获取订单信息失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
        } else if (msg.what == 3) {
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } else if (msg.what == 4) {
            dismissProgressDialog();
            buySuccess();
        } else if (msg.what == SDK_PAY_FLAG) {
            @SuppressWarnings("unchecked")
            final PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要向服务端确认。
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkOrder(payResult.getWpsOInfo());
                    }
                }, 2000);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                Toast.makeText(mContext, "用户取消支付", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            } else {
                mHandler.sendEmptyMessage(3);
            }
        } else if (msg.what == 5) {
            // Huawei (payType 2) gets the plain retry text, because its check runs even after a
            // cancelled payment. The other methods get the contact-support text.
            if (payType == 2) {
                Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "支付异常，请在个人中心联系客服处理", Toast.LENGTH_SHORT).show();
            }
            dismissProgressDialog();
        } else if (msg.what == 6) {
            Toast.makeText(mContext, "您的微信版本太低，不支持微信支付", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } else if (msg.what == 7) {
            Toast.makeText(mContext, "您已购买过该产品，请勿重复支付", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            buySuccess();
        } else if (msg.what == 8) {
            Toast.makeText(mContext, "知米余额不足，请充值", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        }
        return false;
    }

    /**
     * Reached from message 4 and message 7. It broadcasts the buy-success action with courseId and
     * goodType, opens PaySuccessActivity unless goodType is "12", and always closes this screen.
     */
    private void buySuccess() {
        //发送广播，通知页面刷新
        Intent intent = new Intent();
        intent.setAction("wps_buy_success");
        intent.putExtra("courseId", courseId);
        intent.putExtra("type", goodType);
        sendBroadcast(intent);

        if (!"12".equals(goodType)) {
            Intent intent4 = new Intent(PayActivity.this, PaySuccessActivity.class);
            intent4.putExtra("courseId", courseId);
            intent4.putExtra("goodName", title);
            startActivity(intent4);
        }
        finish();
    }

    /**
     * Fills the form and computes finalMoney. With coupons, entry 0 is applied: finalMoney is
     * Utils.sub(price, coupon price, 2) when that parses above zero, otherwise "0.00". A result of
     * -3.00 therefore gives 0.00, and onClick then routes the order to payFree.
     */
    private void addData() {
        priceTv.setText("售价：¥" + price);
        GlideApp.with(mContext).load(imageUrl)
                .error(R.drawable.laod_default_icon)
                .placeholder(R.drawable.laod_default_icon)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(12)))
                .into(goodImageView);
        goodDes.setText(title);
        if (mCouponOrderBeans != null && mCouponOrderBeans.size() > 0) {
            discountedPricesTv.setText("- ¥" + mCouponOrderBeans.get(0).price);
            finalMoney = Double.parseDouble(Utils.sub(price, mCouponOrderBeans.get(0).price, 2)) > 0 ? Utils.sub(price, mCouponOrderBeans.get(0).price, 2) : new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(0);
            finalPriceTv.setText(finalMoney);
            couponId = mCouponOrderBeans.get(0).couponId;
        } else {
            voucherLL.setVisibility(View.GONE);
            finalMoney = price;
            finalPriceTv.setText(finalMoney);
        }
        if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) >= 0) {
            // The zhimi checkbox is shown only when Utils.sub(balance, finalMoney, 2) is at least
            // zero. Otherwise the recharge link replaces it, and Html.fromHtml renders the grey
            // part of the hint.
            String zhiMiString = "知米<font color='#999999'>（余额：" + balance + "）</font>";
            zhimiTips.setText(Html.fromHtml(zhiMiString));
            zhimiPayCheckBox.setVisibility(View.VISIBLE);
            zhimirechargeTv.setVisibility(View.GONE);
        } else {
            String zhiMiString = "知米<font color='#999999'>（余额：" + balance + "不足支付）</font>";
            zhimiTips.setText(Html.fromHtml(zhiMiString));
            zhimiPayCheckBox.setVisibility(View.GONE);
            zhimirechargeTv.setVisibility(View.VISIBLE);
        }
        // The listener reads balance and finalMoney at tap time. If onActivityResult later raises
        // finalMoney above the balance, zhimi can no longer be selected.
        if (!"12".equals(goodType)) {
            zhimipayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) >= 0) {
                        // Selecting zhimi clears every other box and sets payType 3. Tapping while
                        // it is already checked does nothing.
                        if (!zhimiPayCheckBox.isChecked()) {
                            zhimiPayCheckBox.setChecked(!zhimiPayCheckBox.isChecked());
                            payType = 3;
                            zhifubaoPayCheckBox.setChecked(false);
                            weixinPayCheckBox.setChecked(false);
                            huaweiPayCheckBox.setChecked(false);
                            huaweiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                            weixinTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                            zhufubaoTips.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                            zhimiTips.setTextColor(getResources().getColor(R.color.pay_style_tv_sele_bg));
                        }
                    }
                }
            });
        }
        // The coupon picker opens only when at least one coupon was loaded. With none, addData has
        // already hidden this row.
        if (mCouponOrderBeans != null && mCouponOrderBeans.size() > 0) {
            voucherLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponListActivity.jumpWithResult(PayActivity.this);
                }
            });
        }
        zhimirechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PayActivity.this, MyWalletActivity.class));
                // The receiver is registered only on the first recharge tap, so later taps do not
                // stack receivers. It reloads the order info when a buy-success broadcast of type
                // "12" arrives.
                if (mZhiMiDataReceiver == null) {
                    mZhiMiDataReceiver = new ZhiMiDataReceiver();
                    IntentFilter intentFilter = new IntentFilter("wps_buy_success");
                    registerReceiver(mZhiMiDataReceiver, intentFilter);
                }
            }
        });
    }

    //请求服务端支付有结果接口，用来确认是否支付成功
    private void checkOrder(String orderId) {
        // The server confirmation used after every SDK payment. Only code 1 with data 1 counts as
        // paid (message 4). Any error, empty body, parse failure or other value gives message 5,
        // and there is no retry.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("orderId", orderId);
        OkHttpUtils
                .get()
                .url("https://edu-api.example/API_V2/order/check_status")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!Utils.isNull2(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.optInt("code") == 1 && jsonObject.optInt("data") == 1) {
                                    mHandler.sendEmptyMessage(4);
                                } else {
                                    mHandler.sendEmptyMessage(5);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(5);
                            }
                        } else {
                            mHandler.sendEmptyMessage(5);
                        }
                    }
                });
    }

    /**
     * 取消ProgressDialog
     */
    public void dismissProgressDialog() {
        // Any exception is printed rather than thrown. A null or hidden dialog is skipped, so
        // every result path can call this whether or not a dialog was shown.
        try {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by showProgressDialog and reused for every later payment on this screen.
     */
    private ProgressDialog mProgress;

    /**
     * 显示读取框
     */
    private void showProgressDialog() {
        try {
            if (mProgress == null) {
                // ProgressDialog.show already displays the new dialog. The isShowing check below
                // covers reuse after an earlier dismiss.
                mProgress = ProgressDialog.show(mContext, "提示", "正在支付...");
            }
            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if it was created. The zhimi receiver exists only
        // after a recharge tap.
        if (mWeixinPayBroadcast != null) {
            unregisterReceiver(mWeixinPayBroadcast);
        }
        if (mZhiMiDataReceiver != null) {
            unregisterReceiver(mZhiMiDataReceiver);
        }
    }

    /**
     * Pays from the zhimi balance without any SDK. The server answer alone decides the result,
     * with no checkOrder step.
     */
    private void payZhiMi() {
        if (!Utils.isNetConnect(this)) {
            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utils.isNull2(courseId)) {
            Toast.makeText(mContext, "支付失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The balance is checked again here because payType can still be 3 after onActivityResult
        // raises finalMoney above the balance.
        if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) < 0) {
            Toast.makeText(mContext, "知米余额不足，请充值", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("couponId", couponId);
        params.put("courseId", courseId);
        params.put("from", "edu_app_android");
        params.put("type", "" + goodType);
        if (Utils.isNull2(BuyPathManager.getBuyPath())) {
            params.put("market", "");
        } else {
            params.put("market", BuyPathManager.getBuyPath());
        }
        OkHttpUtils
                .post()
                .url("https://edu-api.example/API_V2/order/coin/pay")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(String response) {
                if (!Utils.isNull2(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Besides codes 1 and 105, code 1040 maps to message 8, the low-balance
                        // toast. Every other code gives message 3.
                        if (jsonObject.optInt("code") == 1) {
                            mHandler.sendEmptyMessage(4);
                        } else if (jsonObject.optInt("code") == 105) {
                            mHandler.sendEmptyMessage(7);
                        } else if (jsonObject.optInt("code") == 1040) {
                            mHandler.sendEmptyMessage(8);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The confirm dialog is shown unless it is already on screen. Only its confirm button
        // calls the real onBackPressed, so the back key alone never leaves this screen.
        if (mEnsureBuyDialog == null || mEnsureBuyDialog.getDialog() == null || !mEnsureBuyDialog.getDialog().isShowing()) {
            mEnsureBuyDialog.show(getSupportFragmentManager(), "");
            mEnsureBuyDialog.setOnConfirmClickListener(new EnsureBuyDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick() {
                    PayActivity.super.onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results with request code 0x1001 and non-null data. coupon_price defaults
        // to 0 and becomes text through String.valueOf, so 5f shows as "- ¥5.0". finalMoney and
        // the zhimi hint are recomputed with the same rules as addData, but payType is left
        // unchanged.
        if (requestCode == 0x1001 && data != null) {
            String couponPrice = String.valueOf(data.getFloatExtra("coupon_price", 0));
            discountedPricesTv.setText("- ¥" + couponPrice);
            couponId = data.getStringExtra("coupon_id");
            finalMoney = Double.parseDouble(Utils.sub(price, couponPrice, 2)) > 0 ? Utils.sub(price, couponPrice, 2) : new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(0);
            finalPriceTv.setText(finalMoney);
            if (Double.parseDouble(Utils.sub(balance, finalMoney, 2)) >= 0) {
                String zhiMiString = "知米<font color='#999999'>（余额：" + balance + "）</font>";
                zhimiTips.setText(Html.fromHtml(zhiMiString));
                zhimiPayCheckBox.setVisibility(View.VISIBLE);
                zhimirechargeTv.setVisibility(View.GONE);
            } else {
                String zhiMiString = "知米<font color='#999999'>（余额：" + balance + "不足支付）</font>";
                zhimiTips.setText(Html.fromHtml(zhiMiString));
                zhimiPayCheckBox.setVisibility(View.GONE);
                zhimirechargeTv.setVisibility(View.VISIBLE);
            }
        }
    }

    //接收微信支付结果的广播
    class WeixinPayBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while mWeixinPaying is set, and clears it first so a repeated broadcast is
            // ignored. A missing paycode defaults to -1000 and falls into the failure branch. Code
            // 0 checks the saved order two seconds later.
            if ("wps_weixin_pay_finish".equals(intent.getAction()) && mWeixinPaying) {
                mWeixinPaying = false;
                //code   0成功  -2取消  其他失败
                final int code = intent.getIntExtra("paycode", -1000);
                if (code == 0) {
                    final String orderId = Utils.getString(WpsApp.getApplication(), "wps_front_order_id", "");
                    if (Utils.isNull2(orderId)) {
                        mHandler.sendEmptyMessage(5);
                    } else {
                        // The dialog is reopened through the handler because the WeChat path
                        // dismissed it when the request was sent.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showProgressDialog();
                            }
                        });
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkOrder(orderId);
                            }
                        }, 2000);
                    }
                } else if (code == -2) {
                    Toast.makeText(PayActivity.this, "取消支付", Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                } else {
                    Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                }
            }
        }
    }


    /**
     * Reloads the order after a buy-success broadcast of type "12". It hides the form and shows
     * the spinner until message 2 arrives; getOrderInfo clears the old coupons first, so the
     * coupon list is rebuilt rather than added to.
     */
    private class ZhiMiDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_buy_success".equals(intent.getAction())) {
                if (intent != null) {
                    if ("12".equals(intent.getStringExtra("type"))) {
                        progressbar.setVisibility(View.VISIBLE);
                        payInfoRl.setVisibility(View.GONE);
                        getOrderInfo();
                    }
                }
            }
        }
    }
}
