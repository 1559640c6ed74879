/*
 * Shows a paged course list for one category, with a row of category tabs built from the launching
 * intent. onResume asks the presenter for the current page while the list is still empty. The
 * presenter's reply arrives in showData, which appends to one shared list: the first non-empty
 * page creates the adapter, and later pages only notify it. When scrolling stops on the footer
 * row, a request for the next page is sent. isLoadingMore blocks a second request until showData
 * or hideLoading clears it. Tapping a row opens the course detail for the row at that position.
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

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.adpter.FindMoreClassAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpActivity;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.QualityClassificationActivityViewIm;
import com.norvavio.excellentclass.course.firstpagebean.CategoryListBean;
import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;
import com.norvavio.excellentclass.course.presenter.QualityClassificationActivityPresenter;
import com.norvavio.excellentclass.course.view.CourseHeadTabLayout;
import com.norvavio.excellentclass.course.view.HeadTabBean;
import com.norvavio.excellentclass.ui.detail.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** 精品分类 */
public class QualityClassificationActivity
        extends FoundationMvpActivity<QualityClassificationActivityViewIm, QualityClassificationActivityPresenter>
        implements QualityClassificationActivityViewIm {
    ListView listView;
    CourseHeadTabLayout courseHeadTabLayout;
    ImageView iv_back;
    // 分类ID
    String categoryId;
    /**
     * The first request uses 1. Each load-more increments it before asking, so the second page
     * request sends 2.
     */
    int pageNo = 1;
    /**
     * Set when a load-more request is sent and cleared by showData or hideLoading. While it is
     * set, the scroll listener sends nothing.
     */
    boolean isLoadingMore;

    // 列表底部
    View mFooterView;
    TextView mTvFooter;
    // 列表数据仓库
    FindMoreClassAdpter findMoreClassAdpter;
    /**
     * Every page is appended here, and the adapter is built on this same list. Later pages appear
     * after notifyDataSetChanged without a new adapter.
     */
    List<ColumnCourseVosBean> columnCourseVosBeanListAllData = new ArrayList();

    Button common_title_bar_left_button_new;
    /**
     * One HeadTabBean per entry of the categoryAllData extra, in the same order, carrying its id
     * and title.
     */
    ArrayList<HeadTabBean> arrayList1 = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quality_classification;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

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

        courseHeadTabLayout = findViewById(R.id.linearlayout);
        courseHeadTabLayout.setClickListener(new CourseHeadTabLayout.ClickListener() {
            @Override
            public void onClickListener(HeadTabBean headTabBean) {

            }
        });
        // 列表底部布局
        mFooterView = LayoutInflater.from(this).inflate(R.layout.foot_view_layout, null);
        mTvFooter = mFooterView.findViewById(R.id.footer);
        common_title_bar_left_button_new = findViewById(R.id.common_title_bar_left_button_new);
        common_title_bar_left_button_new.setText("精品分类");
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            // The loop below reads this list's size, so the launching intent is expected to carry
            // the categoryAllData extra whenever an intent is present.
            ArrayList<CategoryListBean> arrayList =
                    (ArrayList<CategoryListBean>) getIntent().getSerializableExtra("categoryAllData");
            // Sent with every page request, both from onResume and from the scroll listener.
            categoryId = (String) getIntent().getSerializableExtra("selecttab");
            for (int a = 0; a < arrayList.size(); a++) {
                HeadTabBean headTabBean = new HeadTabBean();
                headTabBean.id = arrayList.get(a).getId();
                headTabBean.tabName = arrayList.get(a).getTitle();
                arrayList1.add(headTabBean);
            }
            courseHeadTabLayout.addViews(arrayList1, R.layout.subtab_layout,
                    true, "41c5f822a73711e6aed8fa163e422c00");

        }

        // 通过设置 HeaderView 或者 FooterView 来给列表添加头部或者底部，让添加的布局作为列表的一个 Item 来显示
        listView.addFooterView(mFooterView, null, false);
        // FooterView 默认让其隐藏掉
        mFooterView.setClickable(false);
        // The footer is added as a non-selectable row after all course rows. It stays hidden until
        // a load-more starts, and showData hides it again.
        mFooterView.setVisibility(View.GONE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The adapter count includes the footer row, so this is true when the footer is
                // the last visible row. It is checked only when scrolling stops, an adapter is set
                // and no page request is pending.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoadingMore
                        && view.getAdapter() != null
                        && view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    // The footer is shown before the connectivity check. When offline no request
                    // goes out, and it stays visible until a later showData hides it.
                    mFooterView.setVisibility(View.VISIBLE);
                    if (NetworkUtils.isConnected(WpsApp.getApplication())) {
                        // 获取请求数据
                        if (presenter != null) {
                            // The flag is set before the call so that another idle scroll during
                            // the request cannot send the same page twice. With one page loaded,
                            // pageNo goes from 1 to 2 here and page 2 is requested.
                            isLoadingMore = true;
                            pageNo++;
                            presenter.getData(QualityClassificationActivity.this, categoryId, pageNo);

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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查看课程详情
                Intent intent = new Intent(QualityClassificationActivity.this, CourseDetailActivity.class);
                // The position indexes the data list directly. This works because the footer sits
                // after every data row and, being non-selectable, does not produce item clicks.
                intent.putExtra("id", columnCourseVosBeanListAllData.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void showdata() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the current pageNo while nothing is shown yet; rows already shown stay as they are.
        if (NetworkUtils.isConnected(WpsApp.getApplication())) {
            // 获取请求数据
            if (presenter != null && columnCourseVosBeanListAllData.isEmpty()) {
                presenter.getData(QualityClassificationActivity.this, categoryId, pageNo);
            }
        }
    }

    @Override
    public QualityClassificationActivityPresenter createPresent() {
        return new QualityClassificationActivityPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Clearing the flag here lets the next idle scroll request again after a request ends
        // without data. pageNo keeps its incremented value, so that retry asks for the following
        // number.
        isLoadingMore = false;
    }

    @Override
    public void showData(MoreClassBean moreClassBean) {
        // The flag is reset and the footer hidden before the payload is checked, so an empty or
        // null reply still re-enables loading.
        isLoadingMore = false;
        mFooterView.setVisibility(View.GONE);

        if (moreClassBean != null) {
            if (moreClassBean.getData() != null) {
                if (moreClassBean.getData().getList() != null) {
                    if (moreClassBean.getData().getList().size() > 0) {
                        List<ColumnCourseVosBean> columnCourseVosBeanList = moreClassBean.getData().getList();
                        // Pages accumulate in arrival order. An empty page changes nothing, and
                        // the next scroll asks for pageNo + 1.
                        columnCourseVosBeanListAllData.addAll(columnCourseVosBeanList);
                        if (findMoreClassAdpter == null) {
                            findMoreClassAdpter =
                                    new FindMoreClassAdpter(QualityClassificationActivity.this,
                                            columnCourseVosBeanListAllData);
                            listView.setAdapter(findMoreClassAdpter);
                        } else {
                            findMoreClassAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void hideData() {

    }

    @Override
    public void hide() {

    }

    @Override
    public QualityClassificationActivityViewIm CreateView() {

        return this;
    }
}
