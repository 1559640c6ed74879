/*
 * Lists the courses of one column page by page, loading more when the user scrolls to the end. The
 * title and column id come from the launching intent. initView wires the views, then asks
 * FindMoreClassActivityPresenter for page 1. The presenter answers through showData, which appends
 * each page to one shared list behind the adapter. isLoadingMore blocks a second request while one
 * is pending and is cleared in hideLoading; isLastPage stops paging once a later page comes back
 * empty. Tapping a row opens CourseDetailActivity with that course's id.
 */
package com.norvavio.excellentclass.course.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.adpter.FindMoreClassAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpActivity;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.FindMoreClassActivityViewIm;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.presenter.FindMoreClassActivityPresenter;
import com.norvavio.excellentclass.course.wordview.StylableTextView;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FindMoreClassActivity extends FoundationMvpActivity<FindMoreClassActivityViewIm, FindMoreClassActivityPresenter> implements FindMoreClassActivityViewIm {

    View mFooterView;
    ListView listView;
    TextView mTvFooter;
    LottieAnimationView mProgressBar;
    StylableTextView no_record;
    StylableTextView no_net;
    ImageView iv_back;
    android.widget.Button common_title_bar_left_button_new;
    FindMoreClassAdpter findMoreClassAdpter;
    /**
     * Page to request next. It starts at 1 and only grows, and showData reads it to tell the first
     * page from later ones.
     */
    int pageNo = 1;
    /**
     * Column whose courses are listed, read from the intent extra operationid; 0 if the extra is
     * absent.
     */
    int columnId;
    boolean isLoadingMore;
    boolean isLastPage;

    /**
     * Every course loaded so far across pages, in load order. The adapter is built on this same
     * list, so row positions index into it directly.
     */
    List<ColumnCourseVosBean> columnCourseVosBeanListAllData = new ArrayList<>();


    @Override
    public void init() {
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.listview);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Footer row below the list: it shows while paging and becomes the end-of-list notice once
        // isLastPage is set.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.foot_view_layout, null);
        mTvFooter = (TextView) mFooterView.findViewById(R.id.footer);
        no_record = findViewById(R.id.no_record);
        no_net = findViewById(R.id.no_net);
        common_title_bar_left_button_new = findViewById(R.id.common_title_bar_left_button_new);
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            columnId = getIntent().getIntExtra("operationid", 0);
            common_title_bar_left_button_new.setText(title);
        }
        mProgressBar = (LottieAnimationView) findViewById(R.id.yd_progressbar);
        showLoading();
        // Added as a non-selectable row, so taps on the footer are not delivered as item clicks.
        listView.addFooterView(mFooterView, null, false);
        mFooterView.setClickable(false);
        mFooterView.setVisibility(View.VISIBLE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mFooterView.setVisibility(View.VISIBLE);
                // More is requested only when all of these hold: scrolling has stopped, no page is
                // in flight, paging hasn't hit the end, and the last visible position is the
                // adapter's last row, which is the footer. Example: with 20 courses plus the
                // footer the count is 21, so this fires when position 20 is showing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoadingMore && !isLastPage
                        && view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    mFooterView.setVisibility(View.VISIBLE);
                    // Without a connection nothing is requested and pageNo stays the same, so the
                    // next settled scroll tries again.
                    if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                        if (presenter != null) {
                            // pageNo is raised before the request, when scrolling settles with
                            // the footer row visible and no page request is pending.
                            isLoadingMore = true;
                            ++pageNo;
                            presenter.getData(FindMoreClassActivity.this, columnId, pageNo);
                        }
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                boolean hasNetwork = NetworkUtils.isConnected(WpsApp.getApplication());
                if (hasNetwork) {
                    // The tapped position maps straight onto the accumulated list because the
                    // adapter shares it. A null entry shows a retry toast instead of opening
                    // details.
                    if (columnCourseVosBeanListAllData != null && (columnCourseVosBeanListAllData.get(position)) != null) {
                        Intent intent = new Intent(FindMoreClassActivity.this, CourseDetailActivity.class);
                        intent.putExtra("id", (columnCourseVosBeanListAllData.get(position).getId()));
                        startActivity(intent);
                    }else {
                        Toast.makeText(FindMoreClassActivity.this,"数据有误，请重试",Toast.LENGTH_LONG).show();
                    }
                } else {
                    CourseConstUrl.NoNetToast();
                }
            }
        });

        // First load: page 1 is fetched when online. Offline, the spinner is hidden and the
        // no-network view replaces the list.
        boolean hasNetwork = NetworkUtils.isConnected(WpsApp.getApplication());
        if (hasNetwork) {
            if (presenter != null) {
                presenter.getData(FindMoreClassActivity.this, columnId, pageNo);
            }
        } else {
            hideLoading();
            showNoNet();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public FindMoreClassActivityPresenter createPresent() {
        return new FindMoreClassActivityPresenter();
    }

    @Override
    public void showData(MoreClassBean moreClassBean) {
        // Hiding the loader also clears isLoadingMore, which lets the scroll listener ask for the
        // following page.
        hideLoading();
        hideNoNet();
        // An empty list on page 1 means the column has no courses, so the no-record view replaces
        // the list. Any other reply, including null, shows the list.
        if (pageNo == 1 && moreClassBean != null && moreClassBean.getData() != null && moreClassBean.getData().getList() != null && (moreClassBean.getData().getList().size() == 0)) {
            //1页面没数据
            hideData();
        } else {
            showdata();
        }

        mFooterView.setVisibility(View.GONE);
        // An empty later page marks the end. With 2 pages of courses loaded, an empty page 3 sets
        // isLastPage and keeps the footer visible with the end-of-list text; a non-empty page
        // leaves the footer hidden.
        if (pageNo != 1 && moreClassBean != null && moreClassBean.getData() != null && moreClassBean.getData().getList() != null && (moreClassBean.getData().getList().size() == 0)) {
            isLastPage = true;
            mFooterView.setVisibility(View.VISIBLE);
            mTvFooter.setText("- 已经到底了哦 -");
        }
        if (moreClassBean != null && moreClassBean.getData() != null && moreClassBean.getData().getList() != null && (moreClassBean.getData().getList().size() > 0)) {
            List<ColumnCourseVosBean> columnCourseVosBeanList = moreClassBean.getData().getList();
            columnCourseVosBeanListAllData.addAll(columnCourseVosBeanList);
            // The adapter is made once, on the first non-empty page. Later pages only notify it,
            // because they were appended to the list it already holds.
            if (findMoreClassAdpter == null) {
                findMoreClassAdpter = new FindMoreClassAdpter(FindMoreClassActivity.this, columnCourseVosBeanListAllData);
                listView.setAdapter(findMoreClassAdpter);
            } else {
                findMoreClassAdpter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void hideData() {
        hideLoading();
        no_record.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        isLoadingMore = false;
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showdata() {
        no_record.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void hideNoNet() {
        listView.setVisibility(View.VISIBLE);
        no_net.setVisibility(View.GONE);
    }

    private void showNoNet() {
        listView.setVisibility(View.GONE);
        no_net.setVisibility(View.VISIBLE);
    }

    @Override
    public FindMoreClassActivityViewIm CreateView() {
        return this;
    }

    @Override
    public void hide() {

    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_more_class;
    }
}
