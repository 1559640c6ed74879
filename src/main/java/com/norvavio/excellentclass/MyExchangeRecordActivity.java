/*
 * Fetches the user's redeemed codes from the server once, when the screen opens, and lists each
 * one's name and formatted redemption date. While loading, both an inline progress view and a
 * progress dialog are shown. Every outcome hides both and shows either the list or the no-record
 * view.
 */
package com.norvavio.excellentclass;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换记录页面
 */
public class MyExchangeRecordActivity extends BaseActivity {
	private ListView listView;
	/**
	 * mProgressView is the inline spinner; mProgress is the modal dialog.
	 */
	private View noDataView, mProgressView;
	private MyAdapter myAdapter;
	private ProgressDialog mProgress;

	private ArrayList<RecordBean> list = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_record);
		setTitle(R.string.exchange_record);
		listView = findViewById(R.id.list);
		myAdapter = new MyAdapter();
		listView.setAdapter(myAdapter);
		noDataView = findViewById(R.id.no_record_layout);
		mProgressView = findViewById(R.id.progressbar);
		loadData();
	}

	private void loadData() {
		if (mProgress == null) {
			// ProgressDialog.show creates and shows the dialog once; later calls only show it
			// again if it was dismissed.
			mProgress = ProgressDialog.show(mContext, "提示", "正在获取...");
		}
		if (!mProgress.isShowing()) {
			mProgress.show();
		}
		Map<String, String> params = new HashMap<String, String>(Utils.createCommonParams(mContext));
		OkHttpUtils.get()
				.url("https://dynamicedu.example/API_V2/vip/my/exchange")
				.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A network failure is shown the same way as an empty result.
						mProgressView.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
						if (mProgress != null) {
							mProgress.dismiss();
						}
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int code = jsonObject.optInt("code");
							// Only code 1 parses data; any other code leaves the list as it was,
							// which is empty on the first load, so the no-record view appears.
							if (code == 1) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = jsonArray.getJSONObject(i);
									RecordBean bean = new RecordBean();
									bean.title = object.optString("exchangeName");
									// Entries are appended to the list; exchangeDate is read as a
									// long and formatted into text once, here.
									bean.exchangeTime = Utils.formatTime(object.optLong("exchangeDate"));
									list.add(bean);
								}
								myAdapter.notifyDataSetChanged();
							}
							if (list.size() == 0) {
								listView.setVisibility(View.GONE);
								noDataView.setVisibility(View.VISIBLE);
							} else {
								noDataView.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
							}
							mProgressView.setVisibility(View.GONE);
							if (mProgress != null) {
								mProgress.dismiss();
							}
						} catch (JSONException e) {
							// Malformed JSON or a missing data array ends here, which shows the
							// no-record view and dismisses both indicators.
							e.printStackTrace();
							mProgressView.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
							if (mProgress != null) {
								mProgress.dismiss();
							}
						}
					}
				});
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.exchange_record_item, null);
			}
			// Rows are recycled, so both texts are set again on each bind.
			RecordBean bean = list.get(position);
			TextView title = convertView.findViewById(R.id.title);
			title.setText(bean.title);
			TextView date = convertView.findViewById(R.id.message);
			date.setText(getResources().getString(R.string.exchange_record_date, bean.exchangeTime));
			return convertView;
		}
	}

	/**
	 * exchangeTime holds the already formatted date string, which is inserted into the
	 * exchange_record_date text.
	 */
	class RecordBean {
		String title;
		String exchangeTime;
	}

}
