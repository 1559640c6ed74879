/*
 * Shows a paged list of recommended articles that loads once the fragment is both visible and has
 * its view, then supports pull-to-refresh and load-more. Each load goes through loadData, which
 * sends a GET for the current page and hands the response string to parseJson through mHandler.
 * parseJson fills mGroupItemBeans with one page and signals the handler with message 1 (failure),
 * 3 (empty) or 4 (data). The handler switches between the list, empty, no-network and progress
 * views and either fills the adapter or appends to it. pageNo, total, loadDataStatus and
 * mGroupItemBeans carry state between these steps.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.TanZhiGroupFollowLayoutBinding;
import com.norvavio.excellentclass.util.ImageUtils;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TanZhiGroupRecommendFragment extends BaseFragment {

    /**
     * Set when a first load starts so that repeated visibility changes don't reload; cleared when
     * the view is recreated or the first load fails, which lets the next initData call retry.
     */
    private boolean alreadyLoadedData = false;

    private TanZhiGroupFollowLayoutBinding tanZhiGroupFollowLayoutBinding;

    /**
     * Next page number to request; starts at 1, advances only after a parsed page has at least one
     * article, and goes back to 1 when a refresh response is parsed.
     */
    private int pageNo = 1;

    /**
     * Kind of the latest load: 1 for the first load, 2 for load-more, 3 for refresh, and 0 until
     * loadData runs. The handler reads it to decide whether a failure keeps the current list.
     */
    private int loadDataStatus;

    /**
     * Total item count reported by the server; load-more is switched off once the adapter holds at
     * least this many items.
     */
    private int total;

    private GroupItemAdapter mGroupItemAdapter;

    /**
     * Holds only the articles of the most recently parsed page, because parseJson clears it before
     * each fill.
     */
    private ArrayList<GroupItemBean> mGroupItemBeans = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tanZhiGroupFollowLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.tan_zhi_group_follow_layout, container, false);
        // A new view means a new binding with an empty RecyclerView, so the loaded flag, adapter
        // and page are reset before initData can start a fresh first load.
        alreadyLoadedData = false;
        mGroupItemAdapter = null;
        pageNo = 1;
        initData();
        return tanZhiGroupFollowLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tanZhiGroupFollowLayoutBinding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh requests the first page; pageNo is reset only once that page is parsed.
                loadData(3);
            }
        });

        // Returning false leaves the RecyclerView to run its normal fling; the vertical velocity
        // is only passed to MainActivity for its bottom sheet animation.
        tanZhiGroupFollowLayoutBinding.recycler.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (getActivity() == null) {
                    return false;
                }

                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showBottomAudioSheetAnim(velocityY);
                }

                return false;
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
        // Visibility can change before or after the view exists; initData checks both, so
        // whichever of this call and onCreateView comes last starts the load.
        initData();
    }

    private void initData() {

        // A hidden or detached fragment must not load, and before onCreateView the binding is
        // still null.
        if (getUserVisibleHint() && isAdded() && !alreadyLoadedData && tanZhiGroupFollowLayoutBinding != null) {
            alreadyLoadedData = true;

            if (!Utils.isNetConnectNoMsg(WpsApp.getApplication())) {
                // No request is sent here; message 1 sees loadDataStatus from any earlier load (0
                // before the first), so on a first load it shows the no-network view.
                mHandler.sendEmptyMessage(1);
            } else {
                loadData(1);
            }

        }
    }

    /**
     * Applies every view change after a load. Message 1 is a failed request, 3 an empty result,
     * and 4 a parsed page waiting in mGroupItemBeans.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // A failed refresh or load-more only stops the spinners, so the list already shown
                // stays; any other failure replaces the content with the no-network image.
                if (loadDataStatus == 2 || loadDataStatus == 3) {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();
                } else {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);

                    // Clearing the flag lets the next visibility change start loadData(1) again.
                    alreadyLoadedData = false;
                }
            } else if (msg.what == 3) {
                // Empty result: the list is hidden and the no-data layout is shown with a fixed
                // tip text and no start button.
                tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.VISIBLE);
                tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.tipTv.setText("暂无推荐内容");
                tanZhiGroupFollowLayoutBinding.startTv.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                // The message can arrive after the fragment is detached, when the getActivity()
                // and getContext() calls below may return null.
                if (!isAdded()) {
                    return;
                }

                tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();

                tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.VISIBLE);
                tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);

                // An absent or empty adapter takes the whole page through setData. This is the
                // path for the first load and for a refresh, since parseJson empties the adapter
                // list first on a refresh. The adapter and layout manager are created only once
                // per view.
                if (mGroupItemAdapter == null || mGroupItemAdapter.getItemCount() == 0) {
                    if (mGroupItemAdapter == null) {
                        mGroupItemAdapter = new GroupItemAdapter(getActivity());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        tanZhiGroupFollowLayoutBinding.recycler.setLayoutManager(linearLayoutManager);
                        tanZhiGroupFollowLayoutBinding.recycler.setAdapter(mGroupItemAdapter);
                    }
                    mGroupItemAdapter.setData(mGroupItemBeans);
                } else {
                    // Load-more appends the page after the existing items and notifies just that
                    // range, so earlier rows are not rebound.
                    int startPos = mGroupItemAdapter.getList().size();
                    mGroupItemAdapter.getList().addAll(mGroupItemBeans);
                    mGroupItemAdapter.notifyItemRangeInserted(startPos, mGroupItemBeans.size());
                    mGroupItemAdapter.notifyItemRangeChanged(startPos,  mGroupItemBeans.size());
                }

                // Example: total 23 with pages of 10 gives 10, 20, then 23 items; only after the
                // third page is 23 >= 23 and load-more turned off.
                boolean loadAll = mGroupItemAdapter.getItemCount() >= total;
                tanZhiGroupFollowLayoutBinding.refreshLayout.setEnableLoadmore(!loadAll);
            }
        }
    };

    private void loadData(int type) {

        // Recorded before the request so the handler can tell which kind of load a later failure
        // belongs to.
        loadDataStatus = type;

        // Only the first load hides the content behind the progress image; refresh and load-more
        // use the refresh layout's own indicators.
        if (type == 1) {
            tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.VISIBLE);
        }

        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getActivity()));
        params.put("type", "2");
        params.put("pageSize", "10");
        // Refresh asks for page 1 without changing pageNo, so a failed refresh keeps the load-more
        // position.
        params.put("pageNo", (type == 3 ? 1 : pageNo) + "");

        OkHttpUtils.get()
                .url("http://edu-service.example/contact/article/list")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(final String json) {

                        if (Utils.isNull2(json)) {
                            mHandler.sendEmptyMessage(1);
                        } else {
                            // Parsing is posted to mHandler so it runs on the handler's thread,
                            // the same one that reads mGroupItemBeans when message 4 is handled.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    parseJson(json, type);
                                }
                            });
                        }
                    }
                });
    }

    private void parseJson(String json, int type) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");

            // Only code 1 counts as success; any other code is handled like a network failure.
            if (code == 1) {
                JSONObject dataObj = jsonObject.optJSONObject("data");

                if (dataObj == null) {
                    mHandler.sendEmptyMessage(3);
                } else {
                    int total = dataObj.optInt("total");
                    // A missing data object and a total of 0 both lead to the empty state,
                    // whatever the load type.
                    if (total == 0) {
                        mHandler.sendEmptyMessage(3);
                    } else {
                        this.total = total;

                        // Clearing here makes mGroupItemBeans hold only this page, which the
                        // handler then sets or appends as a whole.
                        mGroupItemBeans.clear();

                        if (type == 3) {
                            pageNo = 1;
                        }

                        // On refresh the adapter list is emptied first so message 4 takes the
                        // setData branch instead of appending to the old list.
                        if (type == 3 && mGroupItemAdapter != null) {
                            mGroupItemAdapter.getList().clear();
                            mGroupItemAdapter.notifyDataSetChanged();
                        }

                        JSONArray articleList = dataObj.optJSONArray("articleList");
                        if (articleList != null && articleList.length() > 0) {
                            for (int i = 0; i < articleList.length(); i++) {
                                JSONObject articleObj = articleList.optJSONObject(i);
                                GroupItemBean groupItemBean = new GroupItemBean();
                                groupItemBean.setId(articleObj.optString("id"));
                                groupItemBean.setTitle(articleObj.optString("title"));
                                groupItemBean.setUserId(articleObj.optString("userId"));
                                groupItemBean.setNickName(articleObj.optString("nickName"));
                                groupItemBean.setUserPic(articleObj.optString("userPic"));
                                groupItemBean.setUserType(articleObj.optInt("userType"));

                                //文章内容
                                JSONArray textContentList = articleObj.optJSONArray("textContentList");
                                // Only the first text block becomes the item's content.
                                if (textContentList != null && textContentList.length() > 0) {
                                    JSONObject jsonObject1 = textContentList.optJSONObject(0);
                                    groupItemBean.setContent(jsonObject1.optString("content"));
                                }

                                //文章图片内容
                                JSONArray imageContentList = articleObj.optJSONArray("imageContentList");
                                if (imageContentList != null && imageContentList.length() > 0) {
                                    ArrayList<String> imgeList = new ArrayList<>();
                                    for (int k = 0; k < imageContentList.length(); k++) {
                                        JSONObject imageContObj = imageContentList.optJSONObject(k);
                                        // Each image URL goes through
                                        // ImageUtils.appendUrlWithHeigth with a fixed height
                                        // argument before it is stored.
                                        String imgUrl = ImageUtils.appendUrlWithHeigth(imageContObj.optString("content"), 273);
                                        imgeList.add(imgUrl);
                                    }
                                    groupItemBean.setImgaeList(imgeList);
                                }

                                groupItemBean.setCommentCount(articleObj.optInt("commentCount"));
                                groupItemBean.setPraiseCount(articleObj.optInt("praiseCount"));
                                // isPraise arrives as a number, and only 1 marks the item as
                                // praised.
                                groupItemBean.setPraise(articleObj.optInt("isPraise") == 1);
                                groupItemBean.setCreateDate(articleObj.optLong("createDate"));
                                groupItemBean.setPv(articleObj.optInt("pv"));
                                mGroupItemBeans.add(groupItemBean);
                            }

                            // An empty page keeps the same pageNo for the next load-more. After a
                            // refresh, pageNo was set to 1 above and becomes 2 here.
                            pageNo++;
                        }

                        mHandler.sendEmptyMessage(4);
                    }
                }
            } else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // Malformed JSON, or a null element in articleList that makes optString throw, ends
            // here and is reported as message 1 like a network failure.
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }
}
