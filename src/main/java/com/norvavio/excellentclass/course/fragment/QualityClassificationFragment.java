/*
 * Shows one category's courses as a paged list. loadData resets paging to page 1 and asks the
 * presenter for the first page, and the scroll listener asks for page pageNo+1 when the last row
 * is visible. The presenter returns each page through showData, which appends it to one list
 * shared with the adapter. Two flags gate further requests: isLoading is set before each request
 * and cleared in hideLoading, and noMore is set once a later page comes back empty. With a
 * connection, tapping a row opens the course detail screen for that row's id.
 */
package com.norvavio.excellentclass.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.adpter.FindMoreClassAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpFragment;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.QualityClassificationActivityViewIm;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.presenter.QualityClassificationActivityPresenter;
import com.norvavio.excellentclass.course.wordview.StylableTextView;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

//优品课程详情界面中每个课程分类集合列表界面
public class QualityClassificationFragment extends FoundationMvpFragment<QualityClassificationActivityViewIm, QualityClassificationActivityPresenter> implements QualityClassificationActivityViewIm {
    ListView listView;
    StylableTextView no_record;
    StylableTextView no_net;
    TextView mTvFooter;
    LottieAnimationView mProgressBar;
    View mFooterView;
    /**
     * Page number of the latest request, starting at 1; showData reads it to tell a first page
     * from a later one.
     */
    int pageNo = 1;
    boolean isLoading;
    boolean noMore;
    FindMoreClassAdpter findMoreClassAdpter;
    String categoryId;
    /**
     * The adapter holds this same list, so pages are appended to it and it is cleared in place
     * rather than replaced.
     */
    List<ColumnCourseVosBean> columnCourseVosBeanListAllData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_quality_classification, container, false);
        listView = root.findViewById(R.id.listview);
        no_record = root.findViewById(R.id.no_record);
        no_net = root.findViewById(R.id.no_net);
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_layout, null);
        mTvFooter = mFooterView.findViewById(R.id.footer);
        mProgressBar = root.findViewById(R.id.yd_progressbar);
        showLoading();
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
        }
        //底部显示
        listView.addFooterView(mFooterView, null, false);
        mFooterView.setClickable(false);
        mFooterView.setVisibility(View.VISIBLE);
        //底部逻辑
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only when the scroll state changes and the last row, the footer, is
                // visible. For example, 10 courses plus the footer give a count of 11, so a
                // request goes out once lastVisiblePosition is 10. Without a connection nothing is
                // requested and pageNo stays unchanged.
                if (!isLoading && !noMore && view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    //滚到底部增加数据
                    mFooterView.setVisibility(View.VISIBLE);//底部显示，显示加载中

                    // 加载数据
                    if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                        if (presenter != null) {
                            // isLoading is set before the page is advanced, so further scroll
                            // events skip requesting until hideLoading clears it.
                            isLoading = true;
                            pageNo++;
                            //加载下一页数据
                            presenter.getData(getContext(), categoryId, pageNo);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // position indexes the shared list directly; the footer was added as not selectable, so
        // only course rows are clicked.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                if (columnCourseVosBeanListAllData == null || columnCourseVosBeanListAllData.get(position) == null) {
                    Toast.makeText(getContext(), "数据有误，请重试", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                intent.putExtra("id", columnCourseVosBeanListAllData.get(position).getId());
                startActivity(intent);
            } else {
                CourseConstUrl.NoNetToast();
            }

        });

        // The first load runs only when a non-empty "id" argument is present; otherwise the
        // progress indicator shown above stays until loadData is called from outside.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("id"))) {
            loadData(getArguments().getString("id"));
        }
        return root;
    }

    /**
     * Switches to category id by clearing old rows and notifying the adapter. Then, with a
     * connection and a presenter, it resets pageNo to 1 and noMore to false before requesting the
     * first page. Without a connection it shows the no-network view and a toast instead. With a
     * connection but no presenter, nothing is requested and the progress indicator stays visible.
     */
    public void loadData(String id) {
        //切换分类时清空旧数据，并记录新的分类id
        if (columnCourseVosBeanListAllData != null && columnCourseVosBeanListAllData.size() > 0 && findMoreClassAdpter != null) {
            columnCourseVosBeanListAllData.clear();
            findMoreClassAdpter.notifyDataSetChanged();
        }
        categoryId = id;
        showLoading();

        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            if (presenter != null) {
                pageNo = 1;
                noMore = false;
                isLoading = true;
                //有网络才获取数据
                presenter.getData(getContext(), categoryId, pageNo);
            }
        } else {
            showNoNet();
            hideLoading();
            Toast.makeText(getContext(), "尚未连接网络", Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void hide() {

    }

    @Override
    public QualityClassificationActivityViewIm createView() {
        return this;
    }

    @Override
    public QualityClassificationActivityPresenter createPresenter() {
        return new QualityClassificationActivityPresenter();
    }

    /**
     * Receives each page from the presenter. An empty first page shows the no-record view. An
     * empty later page shows the end text in the footer and sets noMore, so scrolling asks for no
     * more pages. A non-empty page is appended: on page 1 the adapter is set on the list again,
     * while on later pages it is only notified.
     */
    @Override
    public void showData(MoreClassBean moreClassBean) {
        hideLoading();
        hideNoNet();

        //第一页返回数据为空
        if (pageNo == 1 && moreClassBean != null && moreClassBean.getData() != null && moreClassBean.getData().getList() != null && moreClassBean.getData().getList().size() == 0) {
            hideData();
        } else {
            //接口数据有返回数据，这里隐藏缺省页，但是后面还是要对是否是第一次返回数据，做判断
            showdata();
        }

        // Clearing again for page 1 keeps a first-page reply from being appended to rows left from
        // earlier.
        if (pageNo == 1) {
            columnCourseVosBeanListAllData.clear();
            if (findMoreClassAdpter != null) {
                findMoreClassAdpter.notifyDataSetChanged();
            }
        }

        //默认隐藏，上拉加载时，显示
        mFooterView.setVisibility(View.GONE);
        //如果不是第一页，这里显示到底显示
        if ((pageNo != 1) && moreClassBean != null && moreClassBean.getData() != null && moreClassBean.getData().getList() != null && moreClassBean.getData().getList().size() == 0) {
            mFooterView.setVisibility(View.VISIBLE);//底部显示，显示到底了
            mTvFooter.setText("- 已经到底了哦 -");
            noMore = true;
        }

        //这里再判断改页面数据是否有数据
        if (moreClassBean != null && moreClassBean.getData() != null && moreClassBean.getData().getList() != null && moreClassBean.getData().getList().size() > 0) {
            List<ColumnCourseVosBean> itemList = moreClassBean.getData().getList();
            columnCourseVosBeanListAllData.addAll(itemList);
            if (findMoreClassAdpter == null) {
                findMoreClassAdpter = new FindMoreClassAdpter(getContext(), columnCourseVosBeanListAllData);
                listView.setAdapter(findMoreClassAdpter);
            } else {
                if (pageNo == 1) {
                    listView.setAdapter(findMoreClassAdpter);
                } else {
                    findMoreClassAdpter.notifyDataSetChanged();
                }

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
        // Clearing isLoading here is what lets the scroll listener request the next page; showData
        // and the no-network branch of loadData both call this.
        isLoading = false;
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
}
