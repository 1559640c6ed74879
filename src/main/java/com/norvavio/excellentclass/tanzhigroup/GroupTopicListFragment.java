/*
 * Loads a paged list of articles for one topic from a remote endpoint and shows them in a
 * pull-to-refresh list, switching between progress, no-network, empty and list views. Loading is
 * lazy: initData is called from both onCreateView and setUserVisibleHint, and it starts a request
 * only when the fragment is visible, attached and bound. loadData records the mode in shared
 * fields and sends a GET with topicId and sort from the arguments. parseJson runs on the handler's
 * thread, turns the response into beans and then drives the UI through numbered handler messages.
 * Message 5 also passes the topic title and join-count text to a hosting GroupTopicListActivity.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.TanZhiGroupFollowLayoutBinding;
import com.norvavio.excellentclass.util.ImageUtils;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupTopicListFragment extends BaseFragment {

    private TanZhiGroupFollowLayoutBinding tanZhiGroupFollowLayoutBinding;
    private GroupItemAdapter mGroupItemAdapter;
    /**
     * Makes initData start the first load only once; the handler sets it back to false after a
     * failed first load so a later visibility change can retry.
     */
    private boolean alreadyLoadedData = false;

    /**
     * Next page number sent for first loads and load-more requests; a refresh sends 1 instead.
     */
    private int pageNo = 1;
    /**
     * Total item count reported by the server; compared with the adapter's item count to turn
     * load-more off.
     */
    private int total;
    private int loadDataStatus;//1表示是首次加载，2表示是加载更多，3表示是刷新

    /**
     * Holds only the beans of the most recently parsed page; it is cleared on each non-empty parse
     * and then either set as the adapter data or appended to it.
     */
    private ArrayList<GroupItemBean> mGroupItemBeans = new ArrayList<>();

    private String topicTitle;
    private String topicJoinCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initData runs, because initData does nothing while it is
        // null.
        tanZhiGroupFollowLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.tan_zhi_group_follow_layout, container, false);
        initData();
        return tanZhiGroupFollowLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tanZhiGroupFollowLayoutBinding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more requests the current pageNo, so the same page is requested again if
                // the previous one came back without articles.
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh requests the first page; pageNo is reset only once that page is parsed.
                // The counter only advances after a non-empty page is parsed.
                loadData(3);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, when the binding is still null; the load is then
        // deferred until onCreateView calls initData.
        initData();
    }

    private void initData() {
        if (getUserVisibleHint() && isAdded() && !alreadyLoadedData && tanZhiGroupFollowLayoutBinding != null) {
            alreadyLoadedData = true;
            if (!Utils.isNetConnectNoMsg(WpsApp.getApplication())) {
                // Message 1 with no load-more or refresh recorded takes the handler's first-load
                // branch: it shows the no-network image and clears alreadyLoadedData so a later
                // call can retry.
                mHandler.sendEmptyMessage(1);
            } else {
                loadData(1);
            }
        }
    }

    private void loadData(final int loadDataStatus) {
        this.loadDataStatus = loadDataStatus;
        // Only a first load hides the content and shows the progress image; load-more and refresh
        // rely on the refresh layout's own indicators.
        if (loadDataStatus == 1) {
            tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.VISIBLE);
        }

        // The common params are copied into a new map, so the entries added below do not go into
        // the map Utils returns.
        HashMap<String, String> params = new HashMap<>(Utils.createCommonParams(getActivity()));
        params.put("topicId", getArguments().getString("topicId"));
        params.put("sort", getArguments().getString("sort"));
        params.put("pageSize", "10");
        // Example: after two non-empty pages pageNo is 3, so load-more sends 3 while a refresh
        // sends 1.
        params.put("pageNo", (loadDataStatus == 3 ? 1 : pageNo) + "");

        OkHttpUtils
                .get()
                .url("http://api.example/contact/topic/list")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request errors take the same failure path as a rejected body or a bad
                        // response code.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(final String json) {
                        // A body that Utils.isNull2 rejects counts as a failure. Otherwise parsing
                        // is posted to mHandler, so it and the messages it sends run on the
                        // handler's thread, where the views can be touched.
                        if (!Utils.isNull2(json)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the mode captured when this request was made, while the
                                    // handler reads the loadDataStatus field, which a later
                                    // loadData call may have overwritten.
                                    parseJson(json, loadDataStatus);
                                }
                            });
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    private void parseJson(String json, int loadDataStatus) {
        try {
            JSONObject obj = new JSONObject(json);
            int code = obj.optInt("code");
            // Only code 1 counts as success; any other code, including a missing one that optInt
            // reads as 0, becomes message 1.
            if (code == 1) {
                JSONObject data = obj.optJSONObject("data");
                if (data != null) {

                    // The header text is rebuilt and sent through message 5 on every successful
                    // response, before the list messages.
                    topicTitle = data.optString("title");
                    topicJoinCount = "已有" + data.optString("joinCount") + "人加入，累计" + data.optString("articleCount") + "条动态";
                    mHandler.sendEmptyMessage(5);

                    // A total of 0 goes to message 3, which shows the empty view unless this was a
                    // load-more.
                    if (data.optInt("total") == 0) {
                        mHandler.sendEmptyMessage(3);
                    } else {
                        total = data.optInt("total");
                        mGroupItemBeans.clear();
                        // On refresh the adapter's list is emptied here, so message 4 finds zero
                        // items and replaces the data with setData instead of appending.
                        if (loadDataStatus == 3) {
                            pageNo = 1;
                            if (mGroupItemAdapter != null) {
                                mGroupItemAdapter.getList().clear();
                                mGroupItemAdapter.notifyDataSetChanged();
                            }
                        }

                        JSONArray articleList = data.optJSONArray("articleList");
                        // A missing or empty articleList still sends message 4, but pageNo does
                        // not move.
                        if (articleList != null && articleList.length() > 0) {
                            for (int j = 0; j < articleList.length(); j++) {
                                JSONObject object = articleList.optJSONObject(j);
                                GroupItemBean groupItemBean = new GroupItemBean();
                                groupItemBean.setId(object.optString("id"));
                                groupItemBean.setTitle(object.optString("title"));
                                groupItemBean.setUserId(object.optString("userId"));
                                groupItemBean.setNickName(object.optString("nickName"));
                                groupItemBean.setUserPic(object.optString("userPic"));
                                groupItemBean.setUserType(object.optInt("userType"));

                                JSONArray textContent = object.optJSONArray("textContentList");
                                if (textContent != null && textContent.length() > 0) {
                                    // Only the first text entry becomes the item content.
                                    groupItemBean.setContent(textContent.optJSONObject(0).optString("content"));
                                }

                                JSONArray imageContentList = object.optJSONArray("imageContentList");
                                if (imageContentList != null && imageContentList.length() > 0) {
                                    ArrayList<String> imgaeList = new ArrayList<>();
                                    for (int k = 0; k < imageContentList.length(); k++) {
                                        // Each image URL is passed through
                                        // ImageUtils.appendUrlWithHeigth with 273 before it is
                                        // stored.
                                        imgaeList.add(ImageUtils.appendUrlWithHeigth(imageContentList.optJSONObject(k).optString("content"), 273));//解析imagecontent
                                    }
                                    groupItemBean.setImgaeList(imgaeList);
                                }
                                groupItemBean.setCommentCount(object.optInt("commentCount"));
                                groupItemBean.setPraiseCount(object.optInt("praiseCount"));
                                // Only isPraise 1 counts as praised; any other value, or a missing
                                // key that optInt reads as 0, gives false.
                                groupItemBean.setPraise(object.optInt("isPraise") == 1);
                                groupItemBean.setCreateDate(object.optLong("createDate"));
                                groupItemBean.setPv(object.optInt("pv"));

                                mGroupItemBeans.add(groupItemBean);
                            }
                            pageNo++;
                        }
                        mHandler.sendEmptyMessage(4);

                    }
                } else {
                    // A success code without a data object is shown as empty.
                    mHandler.sendEmptyMessage(3);
                }
            } else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON or a non-object entry in articleList that
            // makes optJSONObject return null, is handled as a failed load.
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Messages: 1 is failure, 3 is empty, 4 is a parsed page and 5 is header text. The no-argument
     * constructor binds the handler to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A failed load-more or refresh only stops the indicators, so the list already
                // shown stays.
                if (loadDataStatus == 2 || loadDataStatus == 3) {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();
                } else {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                    // Lets the next initData call try the first load again.
                    alreadyLoadedData = false;

                }


            } else if (msg.what == 3) {
                // An empty load-more keeps the list; an empty first load or refresh shows the
                // empty view.
                tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();
                if (loadDataStatus != 2) {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.tipTv.setText("暂无内容");
                    tanZhiGroupFollowLayoutBinding.startTv.setVisibility(View.GONE);
                }
            } else if (msg.what == 4) {
                // Skips the UI update when the response arrives after the fragment has been
                // detached.
                if (isAdded()) {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);

                    // The adapter and layout manager are created on the first non-empty result.
                    // Whenever the adapter holds no items, as on a first load or after a refresh
                    // cleared it, the page replaces its data.
                    if (mGroupItemAdapter == null || mGroupItemAdapter.getItemCount() == 0) {
                        if (mGroupItemAdapter == null) {
                            mGroupItemAdapter = new GroupItemAdapter(getActivity());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            tanZhiGroupFollowLayoutBinding.recycler.setLayoutManager(layoutManager);
                            tanZhiGroupFollowLayoutBinding.recycler.setAdapter(mGroupItemAdapter);
                        }
                        mGroupItemAdapter.setData(mGroupItemBeans);
                    } else {
                        // Example: with 10 items shown and a page of 10, start is 10 and positions
                        // 10 to 19 are reported as inserted.
                        int start = mGroupItemAdapter.getList().size();
                        mGroupItemAdapter.getList().addAll(mGroupItemBeans);
                        mGroupItemAdapter.notifyItemRangeInserted(start, mGroupItemBeans.size());
                        mGroupItemAdapter.notifyItemRangeChanged(start, mGroupItemBeans.size());
                    }

                    // Example: with total 25, load-more stays on at 10 and 20 items and is turned
                    // off at 25; a refresh recomputes it from the new count.
                    boolean isAllDataLoaded = mGroupItemAdapter.getItemCount() >= total;
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setEnableLoadmore(!isAllDataLoaded);

                }
            }else if(msg.what == 5){
                // The header is only delivered when the host is a GroupTopicListActivity; other
                // hosts ignore message 5.
                if (getActivity() instanceof GroupTopicListActivity) {
                    ((GroupTopicListActivity) getActivity()).setData(topicTitle, topicJoinCount);
                }
            }

        }
    };

}
