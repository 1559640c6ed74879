/*
 * Reads the course id once in onCreate, sets up two fragment containers switched by a tab bar, and
 * wires a buy button. It then fetches the detail in onResume. The response passes a code check and
 * Gson parsing before showDetail updates the title, the intro fragment and the buy bar.
 * CourseListFragment reports back through showTabTryView. The id field and webViewFragment are
 * shared state read by the click handler, the request and showDetail.
 */
package com.norvavio.excellentclass.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailDataWrapper;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Course detail page, opened with extra "id" (the course id): the intro images
 * (CourseWebViewFragment) and the catalogue (CourseListFragment) in two tabs, and a buy bar while
 * the course is not bought. The detail is reloaded on every resume, so it is current after a login
 * or a purchase.
 */
public class CourseDetailActivity extends BaseActivity {

    private String id;
    private View introContainer;
    private View listContainer;
    private TextView tvTry;
    private View buyBar;
    private TextView tvPrice;
    /**
     * Kept so showDetail can hand it the intro images. After recreation it is looked up again
     * rather than created anew.
     */
    private CourseWebViewFragment webViewFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        setTitle("课程详情");
        id = getIntent().getStringExtra("id");
        introContainer = findViewById(R.id.course_detail_intro);
        listContainer = findViewById(R.id.course_detail_list);
        tvTry = findViewById(R.id.course_detail_try);
        buyBar = findViewById(R.id.course_detail_buy_bar);
        tvPrice = findViewById(R.id.course_detail_price);
        // A user who is not logged in is sent to login instead of paying. Returning triggers
        // onResume, which reloads the detail with the new login state.
        findViewById(R.id.course_detail_buy).setOnClickListener(v -> {
            if (!Utils.isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Utils.startPay(this, id, "1");
            }
        });

        // After recreation the fragment manager restores both fragments itself, so adding them
        // again would stack duplicates in the containers.
        if (savedInstanceState == null) {
            webViewFragment = new CourseWebViewFragment();
            CourseListFragment listFragment = new CourseListFragment();
            Bundle args = new Bundle();
            args.putString("id", id);
            listFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.course_detail_intro, webViewFragment)
                    .add(R.id.course_detail_list, listFragment)
                    .commit();
        } else {
            webViewFragment = (CourseWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.course_detail_intro);
        }

        TabLayout tabLayout = findViewById(R.id.course_detail_tabs);
        // Tab order matters: position 0 must be the intro and position 1 the catalogue to match
        // showTab.
        tabLayout.addTab(tabLayout.newTab().setText("介绍"));
        tabLayout.addTab(tabLayout.newTab().setText("目录"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was added after the first tab became selected, so it never fired for that
        // tab; this call sets the starting visibility.
        showTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
    }

    /**
     * Any position other than 0 or 1 hides both containers. For example, position 1 hides the
     * intro and shows the catalogue.
     */
    private void showTab(int position) {
        introContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        listContainer.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by CourseListFragment once the catalogue is loaded: marks the catalogue tab when some
     * chapter can be tried, "试看" for video (mediaType 1), else "试听".
     */
    public void showTabTryView(boolean hasTry, int mediaType) {
        tvTry.setText(mediaType == 1 ? "试看" : "试听");
        tvTry.setVisibility(hasTry ? View.VISIBLE : View.GONE);
    }

    private void loadDetail() {
        // Copies the common parameters into a new map, so adding courseId and wpsSid leaves the
        // map from Utils unchanged.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(this));
        params.put("courseId", id);
        params.put("wpsSid", Utils.getWpsId(this));
        OkHttpUtils.get().url("https://api.example/API_V2/course/detail").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (!isFinishing()) {
                    showToast(R.string.no_net_hint);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 1 counts as a failure: the server's msg is shown and the
                    // page keeps what it had.
                    if (jsonObject.optInt("code") != 1) {
                        showToast(jsonObject.optString("msg"));
                        return;
                    }
                    CourseDetailDataWrapper wrapper = new Gson().fromJson(jsonObject.optString("data"), CourseDetailDataWrapper.class);
                    if (wrapper != null && wrapper.courseDetail != null && !isFinishing()) {
                        showDetail(wrapper.courseDetail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDetail(CourseDetailData detail) {
        if (!TextUtils.isEmpty(detail.title)) {
            setTitle(detail.title);
        }
        // The intro fragment gets the images only once its view exists. Otherwise this load skips
        // it, and a later resume fills it in.
        if (detail.image != null && webViewFragment != null && webViewFragment.getView() != null) {
            webViewFragment.setData(detail.image);
        }
        if (detail.isBuy == 1) {
            buyBar.setVisibility(View.GONE);
        } else {
            // A price of 9.9 shows as ¥9.90 and 0 as ¥0.00. The pattern uses the default locale's
            // symbols, so the decimal separator can differ.
            tvPrice.setText("¥" + new DecimalFormat("0.00").format(detail.price));
            buyBar.setVisibility(View.VISIBLE);
        }
    }
}
