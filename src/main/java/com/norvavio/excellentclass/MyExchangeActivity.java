/*
 * Screen where the user redeems a code. The button first checks that the field is not blank.
 * exchange then sends the code with the common request parameters and shows either a success
 * dialog or the server's message under the field. Another view opens the exchange record screen.
 */
package com.norvavio.excellentclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norvavio.excellentclass.dialog.ExchangeSuccessDialog;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换码兑换页面
 */
public class MyExchangeActivity extends BaseActivity {
	private static final String EXCHANGE_RULE_URL = "https://edu-m.example/exchange/rule";

	private ExchangeSuccessDialog dialog;
	private LottieAnimationView mProgress;

	private TextView tvErrorMessage;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exchange);
		setTitle(R.string.my_exchange);
		findViewById(R.id.view_exchange_record).setOnClickListener(v -> {
			Intent intent = new Intent(this, MyExchangeRecordActivity.class);
			startActivity(intent);
		});
		EditText etExchangeNum = findViewById(R.id.et_exchange_num);
		tvErrorMessage = findViewById(R.id.tv_exchange_num_empty_message);
		findViewById(R.id.btn_exchange).setOnClickListener(view -> {
			// Whitespace-only input counts as empty and only shows the error message; no request
			// is made.
			if (TextUtils.isEmpty(etExchangeNum.getText().toString().trim())) {
				tvErrorMessage.setText(R.string.exchange_num_empty_messgae);
				tvErrorMessage.setVisibility(View.VISIBLE);
				return;
			}
			// INVISIBLE rather than GONE keeps the message's space in the layout.
			tvErrorMessage.setVisibility(View.INVISIBLE);
			exchange(etExchangeNum.getText().toString());
		});
		mProgress = findViewById(R.id.yd_progressbar);
	}

	private void exchange(String code) {
		// Shows the progress animation, which every callback path hides again.
		mProgress.setVisibility(View.VISIBLE);
		// The common parameters are copied into a new map before code is added, so the map they
		// came from is not changed.
		Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
		params.put("code", code);
		OkHttpUtils.get()
				.url("https://dynamicedu.example/API_V2/vip/exchange")
				.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						tvErrorMessage.setText(R.string.exchange_fail);
						tvErrorMessage.setVisibility(View.VISIBLE);
						if (mProgress != null) {
							mProgress.setVisibility(View.GONE);
						}
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Code 1 means success; optInt gives 0 when the key is missing, which
							// takes the failure branch.
							int code = jsonObject.optInt("code");
							if (code == 1) {//成功
								String message = jsonObject.getJSONObject("data").getString("exchangeName");
								// One dialog is created lazily and reused for later successes.
								if (dialog == null) {
									dialog = new ExchangeSuccessDialog();
								}
								dialog.show(getSupportFragmentManager(), message);
							} else {//失败
								String message = jsonObject.getString("msg");
								tvErrorMessage.setText(message);
								tvErrorMessage.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							// A response that is not JSON, or that lacks data.exchangeName on
							// success or msg on failure, lands here and shows the generic failure
							// text.
							e.printStackTrace();
							tvErrorMessage.setText(R.string.exchange_fail);
							tvErrorMessage.setVisibility(View.VISIBLE);
						} finally {
							// finally hides the animation whichever branch ran.
							if (mProgress != null) {
								mProgress.setVisibility(View.GONE);
							}
						}
					}
				});
	}
}
