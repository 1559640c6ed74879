/*
 * Drives the course home screen: it inflates the list, status and title bar views, then fills a
 * RecyclerView with a CourseHomeBean, taken from the presenter when online or from a JSON copy
 * stored under "HomePageDataCourse1_3" when offline. The presenter answers through the
 * CourseFragmentViewIm callbacks (showData, hideData, refreshFail), which switch between the list,
 * empty, no-network and loading views. Two separate HTTP requests fill LiveData fields that
 * onViewCreated observes: one opens a popup dialog, the other shows a floating image. onResume may
 * also open an app store dialog, depending on counters stored per day.
 */
package com.norvavio.excellentclass.course.fragment;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.adpter.CourseHomeAdapter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpFragment;
import com.norvavio.excellentclass.course.bean.PopupBean;
import com.norvavio.excellentclass.course.bean.SuspensionBean;
import com.norvavio.excellentclass.course.dataview.CourseFragmentViewIm;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.course.presenter.CoursePresenter;
import com.norvavio.excellentclass.course.wordview.StylableTextView;
import com.norvavio.excellentclass.dialog.IndexPopDialogFragment;
import com.norvavio.excellentclass.ui.search.SearchMainActivity;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseFragment extends FoundationMvpFragment<CourseFragmentViewIm, CoursePresenter> implements CourseFragmentViewIm {
    RecyclerView recyclerView;
    StylableTextView no_record;
    StylableTextView no_net;
    Button common_title_bar_left_button_new;
    ImageView common_title_bar_right_button;
    SmartRefreshLayout smartRefreshLayout;
    CourseHomeAdapter courseRecyclerViewAdapter;

    /**
     * Starts non-null so the onStart check is safe before any data arrives; showData later
     * replaces it, possibly with null.
     */
    CourseHomeBean courseHomeBean = new CourseHomeBean();
    List<CategoryListBean> categoryListBeanListToShowActivity = new ArrayList<>();

    LottieAnimationView mProgressBar;
    /**
     * Captured in onAttach and used by indexPopJump when the popup is clicked.
     */
    private Context mContext;
    ImageView ivRedBag;
    private IndexPopDialogFragment mPopDialogFragment;
    /**
     * Last popup delivered by mPopData; indexPopJump reads its jump type and url, so it must be
     * set before the popup click can fire.
     */
    private PopupBean mPopupBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only reachable from the popup click listener, which is registered after mPopupBean has been
     * assigned in the observer.
     */
    private void indexPopJump() {
        Utils.urlJump(mContext, mPopupBean.getJumpType(), mPopupBean.getUrl());
    }

    /**
     * Set only when the host activity is a MainActivity; the fling listener returns early while it
     * is null.
     */
    MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        ivRedBag = view.findViewById(R.id.iv_red_bag);
        recyclerView = view.findViewById(R.id.recycler);
        no_record = view.findViewById(R.id.no_record);
        no_net = view.findViewById(R.id.no_net);
        common_title_bar_left_button_new = view.findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_right_button = view.findViewById(R.id.common_title_bar_right_button);
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);

        mProgressBar = view.findViewById(R.id.yd_progressbar);
        common_title_bar_left_button_new.setText(getString(R.string.app_name));
        //刷新
        smartRefreshLayout.setEnableRefresh(true);
        // Pull-to-refresh only; the list never loads more pages.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Online refresh goes through the presenter, whose answer ends the refresh
                // animation via showData or refreshFail.
                if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                    if (presenter != null)
                        presenter.getData(getContext());
                } else {
                    // With no network, the refresh is closed as failed at once, then the cached
                    // JSON is tried instead.
                    smartRefreshLayout.finishRefresh(false);
                    String coursehomepage = Utils.getString(getContext(), "HomePageDataCourse1_3", "");
                    if (!TextUtils.isEmpty(coursehomepage)) {
                        no_record.setVisibility(View.GONE);
                        // The cached string has the same shape the presenter delivers, so it is
                        // rendered through the normal showData path.
                        CourseHomeBean data = new Gson().fromJson(coursehomepage, CourseHomeBean.class);
                        showData(data);
                        Toast.makeText(getContext(), "刷新失败，没有连接网络请连接网络刷新数据", Toast.LENGTH_LONG).show();
                    } else {
                        // With no cache, both the list and the empty view are hidden so that only
                        // the no-network view remains.
                        recyclerView.setVisibility(View.GONE);
                        no_record.setVisibility(View.GONE);
                        showNoNet();
                        Toast.makeText(getContext(), "刷新失败，没有连接网络请连接网络刷新数据", Toast.LENGTH_LONG).show();
                    }
                }
                // Set after either branch, whether or not any data was obtained.
                isRefreshData = true;
            }
        });
        common_title_bar_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The downloads screen opens only for a logged-in user; otherwise a toast is
                // shown.
                if(Utils.isLogin()){
                    Intent intent = new Intent(getContext(), MyDownloadsActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(getContext(), "您还没有登录，请登录后进行查看", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Lets items scroll into the list's padding area instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        if (isNeedTranslucentStatusBar()) {
            Utils.setTranslucentStatusBar(getActivity());
            ViewGroup contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            // The status bar color is applied only from SDK 23 up; below that only the translucent
            // flag is set.
            if (Build.VERSION.SDK_INT >= 23) {
                getActivity().getWindow().setStatusBarColor(getStatusBarCourseColor());
            }
        }
        // The back-icon view is repurposed as a search button that opens the search screen.
        ImageView ivBack = view.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_search_big);
        ivBack.setOnClickListener(v -> {
            jumpToSearch();
        });
        // Loading is shown before data is requested; showData, hideData or the offline no-cache
        // branch of initData hides it again.
        showLoading();
        initData();

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }

        // The vertical fling speed is forwarded to the host activity's bottom audio sheet.
        // Returning false leaves the RecyclerView's own fling in place.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mainActivity == null) {
                    return false;
                }
                mainActivity.showBottomAudioSheetAnim(velocityY);
                return false;
            }
        });

        return view;
    }

    private void jumpToSearch() {
        startActivity(new Intent(getContext(), SearchMainActivity.class));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clearing first keeps a recreated view from adding a second observer, which would handle
        // each value twice; both observers are tied to the fragment's lifecycle.
        mPopData.removeObservers(this);
        mSuspensionData.removeObservers(this);
        mPopData.observe(this, popupBean -> {
            if (popupBean != null) {
                mPopupBean = popupBean;
                showIndexPopup(mPopupBean);
                // Reset after showing, because a re-registered observer receives the latest value
                // and would otherwise reopen the dialog; the observer ignores null.
                mPopData.setValue(null);
            }
        });
        mSuspensionData.observe(this, suspensionBean -> {
            if (suspensionBean != null) {
                showSuspension(suspensionBean);
            }
        });
        // showRedBag only starts the popup request; together with requestSuspension, both results
        // come back asynchronously through the two LiveData fields.
        showRedBag();

        requestSuspension();
    }

    /**
     * Receives the parsed popup, or null on any network or JSON failure; postValue lets the
     * network callback deliver from any thread.
     */
    private MutableLiveData<PopupBean> mPopData = new MutableLiveData<>();

    private void requestIndexPopup() {
        // The common params are copied into a new map, so the added keys do not touch the map
        // Utils returns.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getContext()));
        params.put("position", "0");
        params.put("subClient", "200");
        params.put("deviceId", Utils.getDeviceIdNew());

        OkHttpUtils.get().url("https://edu-api.example/API_V2/app/pop").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPopData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the first element of the data array is used; a missing or empty array
                    // posts null, so no dialog appears.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        PopupBean bean = new Gson().fromJson(jsonArray.optString(0), PopupBean.class);
                        mPopData.postValue(bean);
                    } else {
                        mPopData.postValue(null);
                    }
                } catch (JSONException e) {
                    mPopData.postValue(null);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the floating-image data, or null when the request fails, the JSON is malformed or
     * data is missing.
     */
    private MutableLiveData<SuspensionBean> mSuspensionData = new MutableLiveData<>();

    private void requestSuspension() {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getContext()));
        params.put("client", "3");
        params.put("channel", Utils.getChannelNumAll(WpsApp.getApplication()));
        params.put("version", Utils.getVersionName(WpsApp.getApplication()));

        OkHttpUtils.get().url("https://edu-api.example/API_V2/operation/homepage/suspension").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSuspensionData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The data field must be a JSON object; its text is parsed again by Gson into
                    // SuspensionBean.
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        SuspensionBean bean = new Gson().fromJson(data.toString(), SuspensionBean.class);
                        mSuspensionData.postValue(bean);
                    } else {
                        mSuspensionData.postValue(null);
                    }
                } catch (JSONException e) {
                    mSuspensionData.postValue(null);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The bean travels to the dialog as JSON in its arguments under "bean". The click listener is
     * attached right after show and routes back to indexPopJump.
     */
    private void showIndexPopup(PopupBean bean) {
        if (bean == null) {
            return;
        }
        Gson gson = new Gson();
        mPopDialogFragment = new IndexPopDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bean", gson.toJson(bean));
        mPopDialogFragment.setArguments(bundle);
        mPopDialogFragment.show(getChildFragmentManager(), "");
        mPopDialogFragment.setOnPopupClickListener(view -> {
            indexPopJump();
        });
    }

    private void showRedBag() {
        requestIndexPopup();
    }

    /**
     * Each call shows the image view, loads the image with Glide and replaces the click listener,
     * which jumps by the bean's redirect type and url.
     */
    private void showSuspension(SuspensionBean bean) {
        ivRedBag.setVisibility(View.VISIBLE);

        GlideApp.with(ivRedBag).load(bean.getImage()).into(ivRedBag);

        ivRedBag.setOnClickListener(view -> {
            Utils.urlJump(getActivity(), bean.getRedirectType(), bean.getRedirectUrl());
        });
    }

    protected int getStatusBarCourseColor() {
        return getResources().getColor(R.color.upsdk_white);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the app store dialog can reappear each time the screen comes
        // back while the stored counters still match.
        showAppStore();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only once an adapter exists and the data is non-empty; on each start it rebinds
        // just the first row instead of the whole list.
        if (courseRecyclerViewAdapter != null && courseHomeBean != null && courseHomeBean.getData() != null && courseHomeBean.getData().size() > 0) {
            courseRecyclerViewAdapter.notifyItemChanged(0);
        }

    }

    /**
     * Protected hook; returning true here turns on the translucent status bar setup in
     * onCreateView.
     */
    protected boolean isNeedTranslucentStatusBar() {
        return true;
    }

    boolean isRefreshData = false;

    /**
     * Online, the presenter loads the home data and, when tab content is stored, also posts it.
     * Offline, the cached JSON is rendered, or the no-network view is shown when there is none.
     */
    private void initData() {
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            if (presenter != null) {
                presenter.getData(getContext());
                if (!TextUtils.isEmpty(Utils.getString(getContext(), "USER_TAB_POST_tab_content", ""))) {
                    presenter.postUserTab(getContext(), Utils.getString(getContext(), "USER_TAB_POST_tab_content", ""));
                }
            }
        } else {
            String coursehomepage = Utils.getString(getContext(), "HomePageDataCourse1_3", "");
            if (!TextUtils.isEmpty(coursehomepage)) {
                no_record.setVisibility(View.GONE);
                CourseHomeBean data = new Gson().fromJson(coursehomepage, CourseHomeBean.class);
                showData(data);
                Toast.makeText(getContext(), "没有连接网络请连接网络刷新数据", Toast.LENGTH_LONG).show();
            } else {
                recyclerView.setVisibility(View.GONE);
                no_record.setVisibility(View.GONE);
                // Needed here because this path never reaches showData, which would otherwise hide
                // the loading view.
                hideLoading();
                showNoNet();
                Toast.makeText(getContext(), "没有连接网络请连接网络刷新数据", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showData(CourseHomeBean courseHomeBean) {
        // Stored before the empty check, so onStart sees the same state, including a null bean.
        this.courseHomeBean = courseHomeBean;
        // The refresh is reported as successful even when the data turns out to be empty.
        smartRefreshLayout.finishRefresh(true);
        hideLoading();
        // hideNoNet makes the list visible; for empty data, hideData then hides it again and shows
        // the empty view, so this order matters.
        hideNoNet();
        if (courseHomeBean == null || courseHomeBean.getData() == null || courseHomeBean.getData().size() == 0) {
            hideData();

        } else {
            showdata();
            // The adapter is built once on the first non-empty result; later results swap its data
            // and redraw every row.
            if (courseRecyclerViewAdapter == null) {
                courseRecyclerViewAdapter = new CourseHomeAdapter(getContext(), this.courseHomeBean);
                recyclerView.setAdapter(courseRecyclerViewAdapter);
            } else {
                courseRecyclerViewAdapter.setData(this.courseHomeBean);
                courseRecyclerViewAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void hideData() {
        hideLoading();
        recyclerView.setVisibility(View.GONE);
        no_record.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Ends the pull-to-refresh as failed and shows the empty view in place of the list.
     */
    @Override
    public void refreshFail() {
        smartRefreshLayout.finishRefresh(false);
        hideData();
    }

    @Override
    public void showdata() {
        recyclerView.setVisibility(View.VISIBLE);
        no_record.setVisibility(View.GONE);
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    public CourseFragmentViewIm createView() {
        return this;
    }

    /**
     * Touches only the list and the no-network view; the empty view keeps whatever state it had.
     */
    private void hideNoNet() {
        recyclerView.setVisibility(View.VISIBLE);
        no_net.setVisibility(View.GONE);

    }

    private void showNoNet() {
        recyclerView.setVisibility(View.GONE);
        no_net.setVisibility(View.VISIBLE);
    }

    /**
     * A day-keyed count decides whether the app store dialog opens. For example, with count 3 for
     * today it is raised to 4 and the dialog opens; on the next resume the count is 4 and nothing
     * happens. If the "USER_TAB_POST_app" count is 10 and the day count is 0, the dialog opens but
     * nothing is saved, so it opens on every resume that day.
     */
    private void showAppStore() {
        String dayTime = Utils.getDayTime(false);
        int ORList = Utils.getInteger(getContext(), "USER_TAB_POST_app" + dayTime, 0);
        int AR = Utils.getInteger(getContext(), dayTime, 0);
        if (ORList == 10 || AR == 3) {
            int num = Utils.getInteger(getContext(), dayTime, 0);
            if (num >= 3) {
                num += 1;
                Utils.saveInteger(getContext(), dayTime, num);
            }
            Utils.showAppStoreDialog(getContext());
        }
    }

}
