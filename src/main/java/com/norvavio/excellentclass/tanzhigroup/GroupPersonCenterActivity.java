/*
 * Shows one user's personal space: a header item built from that user's profile, followed by their
 * articles. The articles are fetched ten per page from the user-center endpoint and shown in a
 * RecyclerView inside a pull-to-refresh layout. onCreate and onResume both call initData, which
 * starts the first load at most once; only a failed first load clears its flag. loadData records
 * the load mode (1 first load, 2 load more, 3 refresh) and sends the request. The response is
 * parsed on the main thread by parseJson, which fills mGroupItemBeans and posts a message to
 * mHandler, where the progress, no-network, empty or list view is chosen and items are moved into
 * the adapter.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.TanZhiGroupPersonCenterLayoutBinding;
import com.norvavio.excellentclass.util.ImageUtils;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupPersonCenterActivity extends BaseActivity {

    /**
     * Null when onCreate returned early for a missing user id; initData checks it, so onResume
     * then does nothing.
     */
    private TanZhiGroupPersonCenterLayoutBinding tanZhiGroupFollowLayoutBinding;

    /**
     * User whose space is shown, taken from the "useId" extra and sent as the userId query
     * parameter.
     */
    private String useId;

    /**
     * Set before the first request and cleared only by a failed first load (message 1 outside
     * refresh or load-more), so returning to the screen retries after an error but does not reload
     * after a success.
     */
    private boolean alreadyLoadedData = false;

    /**
     * 当前加载数据的状态
     */
    private int loadDataStatus;
    /**
     * Next page to request; it advances only after a page that held at least one article, so after
     * an empty page the next load-more asks for the same page again.
     */
    private int pageNo = 1;

    /**
     * Holds the items parsed from the latest response only; it is cleared at the start of each
     * successful parse and then appended to, or set on, the adapter by message 4.
     */
    private ArrayList<GroupItemBean> mGroupItemBeans = new ArrayList<>();

    private GroupItemAdapter mGroupItemAdapter;

    /**
     * Number of list items expected in all: the server's article total plus one when a header item
     * was built. It is compared with the adapter count to decide whether load-more stays enabled.
     */
    private int total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useId = getIntent().getStringExtra("useId");
        // Without a user id there is nothing to request, so the screen closes before the layout is
        // inflated.
        if (Utils.isNull2(useId)){
            Toast.makeText(this,"非法数据，请重试",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tanZhiGroupFollowLayoutBinding = DataBindingUtil.setContentView(this,R.layout.tan_zhi_group_person_center_layout);
        tanZhiGroupFollowLayoutBinding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Mode 2 requests the current pageNo and appends the result to what the adapter
                // already shows.
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh requests page 1, and parseJson resets pageNo, rebuilds the header and
                // total and clears the adapter list only once that response arrives.
                loadData(3);
            }
        });

        setTitle("个人空间");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData(){
        // Without a connection, message 1 is sent while loadDataStatus is still 0, so the handler
        // shows the no-network view and clears the flag, letting the next onResume try again.
        if (!alreadyLoadedData && tanZhiGroupFollowLayoutBinding != null){
            alreadyLoadedData = true;
            if (!Utils.isNetConnectNoMsg(WpsApp.getApplication())){
                mHandler.sendEmptyMessage(1);
            }else {
                loadData(1);
            }
        }
    }

    private void loadData(final int loadDataStatus){
        this.loadDataStatus = loadDataStatus;
        // Only the first load hides the list and shows the progress view; refresh and load-more
        // rely on the refresh layout's own indicators.
        if (loadDataStatus == 1){
            tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.VISIBLE);
        }
        HashMap<String,String> params = new HashMap<>(Utils.createCommonParams(this));
        params.put("userId",useId);
        params.put("pageSize","10");
        // A refresh asks for page 1 without changing pageNo yet, so a failed refresh leaves the
        // paging state as it was.
        params.put("pageNo",""+(loadDataStatus == 3 ? 1 : this.pageNo));

        OkHttpUtils.get().url("http://api.example/contact/user/center").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(final String json) {
                // Parsing is posted to mHandler so it runs on the main thread, where
                // mGroupItemBeans and the adapter are used; an empty body is treated as a failure.
                if (!Utils.isNull2(json)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            parseJson(json, loadDataStatus);
                        }
                    });
                }else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void parseJson(String json, int loadDataStatus){
        //data -> userInfoResult
        //data -> userArticleResult
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Code 1 means success. Any other code, or an exception while parsing, sends message
            // 1; a success without a data object sends message 3.
            int code = jsonObject.optInt("code");
            if (code == 1){
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null){
                    mGroupItemBeans.clear();
                    if (loadDataStatus == 3){
                        pageNo = 1;
                    }
                    //加载状态是刷新
                    if (loadDataStatus == 3 && mGroupItemAdapter != null){
                        mGroupItemAdapter.getList().clear();
                        mGroupItemAdapter.notifyDataSetChanged();
                    }

                    // The header item is built only for page 1, which a refresh always is because
                    // pageNo was just reset above.
                    if (pageNo == 1){
                        JSONObject userInfoResultObject = data.optJSONObject("userInfoResult");
                        if (userInfoResultObject != null){
                            GroupItemBean userInfoBean = new GroupItemBean();
                            userInfoBean.setItemType(1);
                            PersonCenterHeadBean headBean = new PersonCenterHeadBean();
                            headBean.setUserPic(userInfoResultObject.optString("userPic"));
                            headBean.setNickName(userInfoResultObject.optString("nickName"));
                            headBean.setType(userInfoResultObject.optInt("type"));
                            headBean.setFansCount(userInfoResultObject.optInt("fansCount"));
                            headBean.setFollowCount(userInfoResultObject.optInt("followCount"));
                            headBean.setPraiseCount(userInfoResultObject.optInt("praiseCount"));
                            headBean.setUserId(userInfoResultObject.optString("userId"));
                            headBean.setLearnSeconds(userInfoResultObject.optLong("learnSeconds"));
                            userInfoBean.setPersonCenterHeadBean(headBean);
                            mGroupItemBeans.add(userInfoBean);
                        }
                    }

                    JSONObject userArticleResultObject = data.optJSONObject("userArticleResult");
                    if (userArticleResultObject != null){
                        if (pageNo == 1){
                            // Example: a total of 25 with a header gives 26. Page 1 then yields 11
                            // items, so load-more stays on until three pages have delivered 1 + 25
                            // = 26 items.
                            total = userArticleResultObject.optInt("total");
                            if (mGroupItemBeans != null && mGroupItemBeans.size() > 0 && mGroupItemBeans.get(0).getItemType() == 1){
                                total = total + 1;
                            }
                        }

                        JSONArray articleBvoListArray = userArticleResultObject.optJSONArray("articleBvoList");
                        if (articleBvoListArray != null && articleBvoListArray.length() > 0){
                            for (int i = 0;i < articleBvoListArray.length();i++){
                                JSONObject articleBvoListObject = articleBvoListArray.optJSONObject(i);
                                GroupItemBean groupItemBean = new GroupItemBean();
                                groupItemBean.setId(articleBvoListObject.optString("id"));
                                groupItemBean.setTitle(articleBvoListObject.optString("title"));
                                groupItemBean.setUserId(articleBvoListObject.optString("userId"));
                                groupItemBean.setNickName(articleBvoListObject.optString("nickName"));
                                groupItemBean.setUserPic(articleBvoListObject.optString("userPic"));
                                groupItemBean.setUserType(articleBvoListObject.optInt("userType"));

                                JSONArray textContentListArray = articleBvoListObject.optJSONArray("textContentList");
                                if (textContentListArray != null && textContentListArray.length() > 0){
                                    // Only the first text entry becomes the item's content.
                                    groupItemBean.setContent(textContentListArray.optJSONObject(0).optString("content"));
                                }

                                JSONArray imageContentListArray = articleBvoListObject.optJSONArray("imageContentList");
                                if (imageContentListArray != null && imageContentListArray.length() > 0){
                                    ArrayList<String> imageList = new ArrayList<>();
                                    for (int j = 0;j < imageContentListArray.length();j++){
                                        // Each image URL is passed through
                                        // ImageUtils.appendUrlWithHeigth with 273 before it is
                                        // stored.
                                        String imgUrl = imageContentListArray.optJSONObject(j).optString("content");
                                        imgUrl = ImageUtils.appendUrlWithHeigth(imgUrl,273);
                                        imageList.add(imgUrl);
                                    }
                                    groupItemBean.setImgaeList(imageList);
                                }
                                groupItemBean.setCommentCount(articleBvoListObject.optInt("commentCount"));
                                groupItemBean.setPraiseCount(articleBvoListObject.optInt("praiseCount"));
                                groupItemBean.setPraise(articleBvoListObject.optInt("isPraise") == 1);
                                groupItemBean.setCreateDate(articleBvoListObject.optLong("createDate"));
                                groupItemBean.setPv(articleBvoListObject.optInt("pv"));
                                mGroupItemBeans.add(groupItemBean);
                            }
                            pageNo++;
                        }
                    }
                    // Message 4 is sent even when articleBvoList was missing or empty, so the
                    // screen still switches to the list view.
                    mHandler.sendEmptyMessage(4);
                }else {
                    mHandler.sendEmptyMessage(3);
                }
            }else {
                mHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1);
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // For refresh and load-more, a failure only stops the indicators and keeps the
                // list that is already shown.
                if (loadDataStatus == 3 || loadDataStatus == 2) {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();
                }else {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                    alreadyLoadedData = false;
                }
            }else if (msg.what == 3){
                // Reached when a successful response had no data object; the list is hidden and
                // the empty-space tip is shown instead.
                tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.VISIBLE);
                tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.tipTv.setText("空间暂无内容");
                tanZhiGroupFollowLayoutBinding.startTv.setVisibility(View.GONE);
            }else if (msg.what == 4){
                tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();
                tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.VISIBLE);
                tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);

                 // A non-empty adapter gets the new page appended after its current end. An empty
                 // or missing adapter (the first load, or a refresh that cleared it) receives the
                 // page through setData instead.
                 if (mGroupItemAdapter != null && mGroupItemAdapter.getItemCount() != 0){
                     int startPosition = mGroupItemAdapter.getList().size();
                     mGroupItemAdapter.getList().addAll(mGroupItemBeans);
                     mGroupItemAdapter.notifyItemRangeInserted(startPosition,mGroupItemBeans.size());
                     mGroupItemAdapter.notifyItemRangeChanged(startPosition,mGroupItemBeans.size());
                 }else {
                     if (mGroupItemAdapter == null){
                         mGroupItemAdapter = new GroupItemAdapter(GroupPersonCenterActivity.this);
                         LinearLayoutManager layoutManager = new LinearLayoutManager(GroupPersonCenterActivity.this);
                         tanZhiGroupFollowLayoutBinding.recycler.setLayoutManager(layoutManager);
                         tanZhiGroupFollowLayoutBinding.recycler.setAdapter(mGroupItemAdapter);
                     }
                     mGroupItemAdapter.setData(mGroupItemBeans);
                 }
                // Load-more is turned off once the adapter holds at least total items.
                boolean isEnd = mGroupItemAdapter.getItemCount() >= total;
                tanZhiGroupFollowLayoutBinding.refreshLayout.setEnableLoadmore(!isEnd);
            }
        }
    };
}
