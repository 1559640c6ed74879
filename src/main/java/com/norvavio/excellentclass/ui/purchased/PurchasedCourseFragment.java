/*
 * Shows the user's purchased courses in a paged list with pull-to-refresh and load-more, asking
 * the presenter for a page and receiving the result through updateList and setLoadMore. A refresh
 * resets pageNo to 1, and a load-more increments it before the request. updateList rolls pageNo
 * back when a later page fails. Refreshes are started by a pull, by the fragment becoming visible
 * to the user, and by a login-success broadcast that is registered in onInitView and unregistered
 * in onDestroy. Flings are passed to the hosting MainActivity, and the empty-state and login rows
 * call back into onNoCourseClick and onLoginClick.
 */
package com.norvavio.excellentclass.ui.purchased;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.util.Utils;

import java.util.List;

public class PurchasedCourseFragment extends MvpSupportFragment<PurchasedCoursePresenter>
        implements PurchasedCourseContract.View, ICourseClickListener {

    private PurchasedCourseAdapter adapter;
    /**
     * 1-based page being requested or last shown; refreshData sets it to 1 and loadMoreData
     * advances it before sending the request.
     */
    private int pageNo = 1;
    /**
     * Sent with every request; the presenter compares the number of purchased-course rows in a
     * result with it to decide whether another page exists.
     */
    private int pageSize = 10;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoginReceiver loginReceiver;
    private MainActivity mainActivity;
    private boolean canLoadMore = false;
    private boolean isUserVisible = false;

    @Override
    protected PurchasedCoursePresenter createPresenter() {
        // The fragment is passed twice: as the contract view that receives results and as the
        // Fragment that scopes the presenter's ViewModel.
        return new PurchasedCoursePresenter(this, this);
    }

    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    protected void onInitView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setTitle("已购课程", rootView);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Load-more starts off and is only switched on when the presenter reports a full page
        // through setLoadMore.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wps_course_login_success");
        loginReceiver = new LoginReceiver();
        // Registered on the fragment's context and paired with the unregister in onDestroy, so a
        // login made elsewhere reloads page 1 with the new id.
        getContext().registerReceiver(loginReceiver, intentFilter);

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mainActivity != null) {
                    mainActivity.showBottomAudioSheetAnim(velocityY);
                }
                // Returning false leaves the fling to RecyclerView's normal scrolling; the
                // listener only reads the vertical velocity.
                return false;
            }
        });
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_course_login_success".equals(intent.getAction())) {
                refreshData();
            }
        }
    }

    private void refreshData() {
        pageNo = 1;
        loadData();
    }

    private void loadMoreData() {
        pageNo = pageNo + 1;
        loadData();
    }

    private void loadData() {
        // Reads the stored id through Utils on every call, so a request made after login carries
        // the new value; the result arrives later through updateList.
        mPresenter.loadPurchasedData(pageNo, pageSize, Utils.getWpsId(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            getContext().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // The visibility hint can arrive while the fragment is not attached, when its context is
        // unavailable, so a refresh is only started once it is added.
        if (isUserVisible && isAdded()) {
            refreshData();
        }
    }

    @Override
    public void updateList(List<CourseMultipleType> list) {
        // Both finish calls run for every result, success or failure, so whichever spinner is
        // showing stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The adapter is created on the first result, and the click listener is set once along
        // with it.
        if (adapter == null) {
            adapter = new PurchasedCourseAdapter(getContext());
            recyclerView.setAdapter(adapter);
            adapter.setCourseClickListener(this);
        }
        // A null list means the request or parsing failed, while an empty list means nothing to
        // show. For example, if loading page 3 fails, pageNo drops back to 2 and the next
        // load-more asks for page 3 again. An empty list keeps the advanced number.
        if (list == null || list.size() == 0) {
            if (list == null && pageNo > 1) {
                pageNo = pageNo - 1;
            }
            return;
        }
        // Page 1 replaces all rows, and later pages append. For example, with 12 rows shown, a
        // page of 10 is inserted at position 12 with a count of 10.
        if (pageNo == 1) {
            adapter.setData(list);
        } else {
            int currentPosition = adapter.getList().size();
            adapter.getList().addAll(list);
            adapter.notifyItemRangeInserted(currentPosition, list.size());
            adapter.notifyItemRangeChanged(currentPosition, list.size());
        }
    }

    @Override
    public void setLoadMore(boolean canLoadMore) {
        // The presenter calls this after every successful result, so the flag follows the most
        // recent page.
        refreshLayout.setEnableLoadmore(canLoadMore);
    }

    @Override
    public void setRefreshable(boolean canRefresh) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased_course_layout;
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onNoCourseClick() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectMainTab(0);
        }
    }

    @Override
    public void onLoginClick() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }
}
