/*
 * Shows the screen after a purchase. onCreate binds the views, then requests the purchase-success
 * data for the courseId passed in the intent. The network callback either posts parseJson to the
 * activity's handler or sends message 1. parseJson fills type, isSign, mqName and the coupon list,
 * then sends message 2, or message 1 on any failure. handleMessage hides the progress bar for
 * either message, but only message 2 shows the validity text, the study button and the coupon
 * rows, which open an in-app web page. The fields written by parseJson are read only after message
 * 2 is queued behind them on the same handler.
 */
package com.norvavio.excellentclass.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.PaySuccessCouponBean;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.CustomListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity implements Handler.Callback {
    /**
     * Bound to the looper of the thread that constructs the activity, with the activity as its
     * callback. Message 1 means failure or empty data; message 2 means the response was parsed.
     */
    private Handler mHandler = new Handler(this);
    private View mProgressbar;
    private ScrollView contantScrollView;
    private LinearLayout limitLL;
    private TextView publicAccountTv;
    private String mqName;
    private TextView studyBt;
    /**
     * The server's purchase type. 1 makes the study button open the course detail page and leaves
     * the validity text as the layout sets it.
     */
    private int type;
    private TextView goodNameTv;
    /**
     * Read with a default of 0, so a missing field counts as not signed.
     */
    private int isSign = 0; //0,课程为非签约 1,课程为签约
    private CustomListView couponLL;
    private TextView limitTimeTv;
    /**
     * parseJson appends to this list and CouponAdapter reads it. Nothing clears it, so each parse
     * adds to the entries already there.
     */
    private ArrayList<PaySuccessCouponBean> mPaySuccessCouponBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_layout);
        setTitle("支付成功");
        initView();
        requestData();
    }


    /**
     * Any exception while building or starting the request also sends message 1, so the progress
     * bar is never left spinning.
     */
    private void requestData() {
        try {
            Map<String, String> parms = new HashMap<>(Utils.createCommonParams(mContext));
            parms.put("wpsSid", Utils.getWpsId(WpsApp.getApplication()));
            // 此商品的courseId
            parms.put("courseId",getIntent().getStringExtra("courseId"));
            // onResponse does no parsing itself. It posts parseJson through mHandler, so the
            // fields are written on the handler's thread.
            OkHttpUtils.get().url("https://api.example/API_V2/app/buy/success").params(parms).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void onResponse(final String json) {
                    // A body that Utils.isNull2 rejects skips parsing and is reported as failure.
                    if (!Utils.isNull2(json)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                parseJson(json);
                            }
                        });
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }


    /**
     * Only code 1 counts as success. If the data object is absent, data is null and data.optInt
     * throws; the catch then sends message 1.
     */
    private void parseJson(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("code") == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                type = data.optInt("type");
                isSign=data.optInt("isSign",0);
                mqName = data.optString("mqName");
                JSONArray jsonArray = data.optJSONArray("buySuccessTextList");
                // A null or empty array leaves the list empty but still sends message 2. In that
                // case the coupon list stays hidden.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonChild = jsonArray.optJSONObject(i);
                        PaySuccessCouponBean paySuccessCouponBean = new PaySuccessCouponBean();
                        paySuccessCouponBean.type = jsonChild.optInt("type");
                        paySuccessCouponBean.text = jsonChild.optString("text");
                        paySuccessCouponBean.url = jsonChild.optString("url");
                        mPaySuccessCouponBeans.add(paySuccessCouponBean);
                    }

                }
                // Sent only after every field and coupon is set, so handleMessage sees complete
                // data.
                mHandler.sendEmptyMessage(2);
            } else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }

    private void initView() {
        publicAccountTv = (TextView) findViewById(R.id.publicAccountTv);
        limitLL = (LinearLayout) findViewById(R.id.limitLL);
        limitTimeTv = (TextView) findViewById(R.id.limitTimeTv);
        studyBt = (TextView) findViewById(R.id.studyBt);
        couponLL = (CustomListView) findViewById(R.id.couponLL);
        contantScrollView = (ScrollView) findViewById(R.id.contantScrollView);
        mProgressbar = findViewById(R.id.progressbar);
        goodNameTv = (TextView) findViewById(R.id.goodNameTv);
    }


    @Override
    public boolean handleMessage(Message msg) {
        mProgressbar.setVisibility(View.GONE);
        contantScrollView.setVisibility(View.VISIBLE);
        if (!Utils.isNull2(getIntent().getStringExtra("goodName"))) {
            goodNameTv.setText(getIntent().getStringExtra("goodName"));
        }
        if (msg.what == 2) {
            limitLL.setVisibility(View.VISIBLE);
            studyBt.setVisibility(View.VISIBLE);
            if (!Utils.isNull2(mqName)) {
                publicAccountTv.setVisibility(View.VISIBLE);
                // Wraps mqName in a font tag so Html.fromHtml renders the account name in a
                // different colour inside the sentence.
                String string = "关注“<font color='#F48F00'>" + mqName + "</font>”公众号即可进行学习";
                publicAccountTv.setText(Html.fromHtml(string));
            }
            // Example: type 2 with isSign 1 gives "1个月有效", and type 2 with isSign 0 gives "1年有效".
            // Type 1 keeps the layout's text.
            if (type!=1){
                if (isSign != 1) {
                    limitTimeTv.setText("1年有效");
                }else {
                    limitTimeTv.setText("1个月有效");
                }
            }
            studyBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens CourseDetailActivity with the same courseId under the key "id".
                    // Any other type sends two broadcasts instead.
                    if (type==1){
                        Intent intent=new Intent(PaySuccessActivity.this, CourseDetailActivity.class);
                        intent.putExtra("id",getIntent().getStringExtra("courseId"));
                        startActivity(intent);
                    }else {
                        //跳到首页
                        Intent intent = new Intent("wps_select_main_tab");
                        // The receiver reads tab index 0 under the key "postion", spelled as it
                        // stands.
                        intent.putExtra("postion", 0);
                        sendBroadcast(intent);
                        Intent intent1 = new Intent("wps_finish_web");
                        sendBroadcast(intent1);
                    }
                    // The activity finishes in both branches, before the "learn" event is logged.
                    finish();
                    KsoStatic.onEvent(EventParcel.newBuilder().eventName("paysuccess_type").eventType(EventType.GENERAL).eventParam("jump", "learn").build());
                }
            });
            if (mPaySuccessCouponBeans!=null&&mPaySuccessCouponBeans.size()>0){
                couponLL.setVisibility(View.VISIBLE);
                couponLL.setAdapter(new CouponAdapter());

            }
        }
        return false;
    }


     /**
      * Rows come from mPaySuccessCouponBeans by position. getItem returns the position itself and
      * getItemId is always 0, so item ids carry no meaning.
      */
     class CouponAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPaySuccessCouponBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PaySuccessCouponBean paySuccessCouponBean = mPaySuccessCouponBeans.get(position);
            // A recycled convertView is reused as is, and a new row is inflated only when it is
            // null. The text and click listener are set again each time, so a recycled row shows
            // the current bean.
            if (convertView == null) {
                convertView = View.inflate(PaySuccessActivity.this, R.layout.pay_success_coupon_layout, null);
            }
            TextView couponDesTv= (TextView) convertView.findViewById(R.id.couponDesTv);
            couponDesTv.setText(paySuccessCouponBean.text);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title;
                    String fromTag;
                    // Coupon type 1 gets the voucher title and the tag "coupon". Any other type is
                    // treated as the learning card. Both open the bean's url in
                    // InnerWebViewActivity without finishing this screen.
                    if (paySuccessCouponBean.type==1){
                        title="我的代金券";
                        fromTag="coupon";
                    }else {
                        title="畅学卡";
                        fromTag="learnningcard";
                    }
                    Intent intent=new Intent(PaySuccessActivity.this, InnerWebViewActivity.class);
                    intent.putExtra("web_title",title);
                    intent.putExtra("web_url",paySuccessCouponBean.url);
                    startActivity(intent);

                    KsoStatic.onEvent(EventParcel.newBuilder().eventName("paysuccess_type").eventType(EventType.GENERAL).eventParam("jump", fromTag).build());
                }
            });
            return convertView;
        }
    }
}
