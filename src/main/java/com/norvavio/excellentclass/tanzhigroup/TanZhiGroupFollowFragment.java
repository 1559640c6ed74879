/*
 * Shows a paged list of articles from followed users, loading lazily once the fragment is both
 * visible and has a view. Network callbacks only post work or message codes to mHandler, which
 * owns every UI change: 1 failure, 2 follow list not yet opened, 3 no articles, 4 page parsed, 5
 * opening failed, 6 opening succeeded. The field loadDataStatus (1 first load, 2 load more, 3
 * refresh) is written by loadData and read by the handler to decide how a result is shown. A
 * broadcast receiver reloads the list on login and resets it to a login prompt on logout.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.TanZhiGroupFollowLayoutBinding;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.util.ImageUtils;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 探知群   关注
 */
public class TanZhiGroupFollowFragment extends BaseFragment {

    /**
     * Null until onCreateView runs; initData checks it because setUserVisibleHint can be called
     * before the view exists.
     */
    private TanZhiGroupFollowLayoutBinding tanZhiGroupFollowLayoutBinding;
    /**
     * One-shot guard for the first load; only message 1 during a non-paging load resets it, so the
     * next visibility change retries.
     */
    private boolean alreadyLoadedData = false;

    private GroupItemAdapter mGroupItemAdapter;
    /**
     * Next page to request; it advances only after a parsed page has a non-empty article list and
     * returns to 1 on a parsed refresh or on logout.
     */
    private int pageNo = 1;
    /**
     * Holds only the most recently parsed page; it is cleared at each parse and then appended to,
     * or set into, the adapter by message 4.
     */
    private ArrayList<GroupItemBean> mGroupItemBeans = new ArrayList<>();
    /**
     * Compared with the adapter's item count to turn load-more off once every article is shown.
     */
    private int total;      //帖子总数
    /**
     * The handler reads this field as set by the latest loadData call, not the value a given
     * response was requested with.
     */
    private int loadDataStatus; //当前加载数据的状态，刷新状态、加载更多状态或者是第一次进入加载数据的状态
    private LoginReceiver loginReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tanZhiGroupFollowLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.tan_zhi_group_follow_layout, container, false);
        // Covers the case where the visibility hint arrived first and was skipped because the
        // binding was still null.
        initData();
        return tanZhiGroupFollowLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same button reads "去登录" when logged out and "一键开启" when the server reports the
        // follow list is not opened; the login check picks which action runs.
        tanZhiGroupFollowLayoutBinding.startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isLogin()) {
                    randomFollow();
                } else {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        tanZhiGroupFollowLayoutBinding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // pageNo is reset only once the first page is parsed.
                loadData(3);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the current pageNo, which already points past the last page loaded.
                loadData(2);
            }
        });

        // Returning false leaves normal fling scrolling to the RecyclerView; the listener only
        // forwards the vertical velocity.
        tanZhiGroupFollowLayoutBinding.recycler.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {

                if (getActivity() == null)
                    return false;

                if (getActivity() instanceof MainActivity) {
                    //滑动列表时通知MainActivity执行底部布局动画
                    ((MainActivity) getActivity()).showBottomAudioSheetAnim(velocityY);
                }
                return false;
            }
        });

    }

    /**
     * 一键开启，随机关注接口
     */
    private void randomFollow() {
        // The spinner is hidden by message 5 on failure; on success message 6 calls loadData(1),
        // which keeps it shown until the list result arrives.
        tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.VISIBLE);
        // Copies the common parameters into a new map so this request's map is separate.
        HashMap params = new HashMap<>(Utils.createCommonParams(getActivity()));

        OkHttpUtils.post()
                .url("http://api.example/contact/user/open")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mHandler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Parsing is posted to mHandler so its outcome and the UI update run on
                        // the handler's thread.
                        if (!Utils.isNull2(response)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // Only code 1 counts as opened; any other code or a parse
                                        // exception ends in message 5 and a retry toast.
                                        if (jsonObject.optInt("code") == 1) {
                                            //开启成功
                                            mHandler.sendEmptyMessage(6);
                                        } else {
                                            //开启失败
                                            mHandler.sendEmptyMessage(5);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mHandler.sendEmptyMessage(5);
                                    }
                                }
                            });
                        } else {
                            mHandler.sendEmptyMessage(5);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each visibility change from the pager also tries the lazy first load.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        initData();
    }

    private void initData() {
        // Example: hint true before onCreateView means the binding is null and nothing loads;
        // onCreateView later calls initData again and the load starts.
        if (getUserVisibleHint() && isAdded() && (!alreadyLoadedData) && tanZhiGroupFollowLayoutBinding != null) {

            // Set before any request so repeated visibility changes never start a second first
            // load.
            alreadyLoadedData = true;

            // On a fresh fragment loadDataStatus is still 0, so message 1 takes its non-paging
            // branch: it shows the no-network image and clears alreadyLoadedData.
            if (!Utils.isNetConnectNoMsg(WpsApp.getApplication())) {
                mHandler.sendEmptyMessage(1);
            } else {
                if (Utils.isLogin()) {
                    loadData(1);
                } else {
                    // Logged-out state; the page shows the login prompt and no request is made.
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.tipTv.setText("你还未登录，请点击\n登录按钮");
                    tanZhiGroupFollowLayoutBinding.startTv.setText("去登录");
                    tanZhiGroupFollowLayoutBinding.startTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 加载关注接口中的数据
     */
    private void loadData(int loadDataStatus) {
        // Stored before the request so the handler can tell first load, load more and refresh
        // apart.
        this.loadDataStatus = loadDataStatus;

        // Only the first load swaps the list for a spinner; refresh and load more keep the list
        // visible and rely on the refresh layout's own indicators.
        if (loadDataStatus == 1) {
            tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
            tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.VISIBLE);
        }

        HashMap params = new HashMap<>(Utils.createCommonParams(getActivity()));
        params.put("type", "1");          //查询类型：关注列表
        params.put("pageSize", "10");      //分页的大小
        // Example: after pages 1 and 2, pageNo is 3; refresh sends pageNo=1 without changing the
        // field, and parseJson later sets it to 1 and then to 2.
        params.put("pageNo", "" + (loadDataStatus == 3 ? 1 : pageNo));        //页码

        OkHttpUtils.get()
                .url("http://api.example/contact/article/list")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!Utils.isNull2(response)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Passes this request's own status, so the reset and clearing
                                    // in parseJson follow the request even if the field has
                                    // changed since.
                                    parseJson(response, loadDataStatus);
                                }
                            });
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    private void parseJson(String response, int loadDataStatus) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Reset before any branch so a refresh answered with code 112 or 113 also starts
            // paging over.
            if (loadDataStatus == 3) {
                pageNo = 1;
            }
            // Codes 112 and 113 lead to the one-click prompt; on refresh the stale list is cleared
            // first so no old rows stay behind it.
            if (jsonObject.optInt("code") == 112 || jsonObject.optInt("code") == 113) {
                if (loadDataStatus == 3 && mGroupItemAdapter != null && mGroupItemAdapter.getList().size() > 0) {
                    mGroupItemAdapter.getList().clear();
                    mGroupItemAdapter.notifyDataSetChanged();
                }

                mHandler.sendEmptyMessage(2);
                return;
            }

            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
            if (dataJsonObject != null) {

                // A total of 0 shows the no-articles view and leaves the adapter and pageNo
                // untouched.
                if (dataJsonObject.optInt("total") == 0) {
                    //没有文章
                    mHandler.sendEmptyMessage(3);
                } else {
                    total = dataJsonObject.optInt("total");
                    // Drops the previous page so message 4 only adds the rows parsed now.
                    mGroupItemBeans.clear();

                    // After a refresh the adapter is empty, so message 4 takes its setData branch
                    // instead of appending.
                    if (loadDataStatus == 3 && mGroupItemAdapter != null && mGroupItemAdapter.getList().size() > 0) {
                        mGroupItemAdapter.getList().clear();
                        mGroupItemAdapter.notifyDataSetChanged();
                    }

                    /**
                     取出文章列表articleList
                     */
                    JSONArray articleListJsonArray = dataJsonObject.optJSONArray("articleList");
                    // A missing or empty array still sends message 4, with an empty buffer and no
                    // pageNo advance.
                    if (articleListJsonArray != null && articleListJsonArray.length() > 0) {
                        for (int i = 0, length = articleListJsonArray.length(); i < length; i++) {
                            JSONObject articleJsonObject = articleListJsonArray.optJSONObject(i);

                            GroupItemBean groupItemBean = new GroupItemBean();
                            groupItemBean.setId(articleJsonObject.optString("id")); //文章id
                            groupItemBean.setTitle(articleJsonObject.optString("title"));       //文章标题
                            groupItemBean.setUserId(articleJsonObject.optString("userId"));     //作者id
                            groupItemBean.setNickName(articleJsonObject.optString("nickName")); //作者昵称
                            groupItemBean.setUserPic(articleJsonObject.optString("userPic"));   //作者头像
                            groupItemBean.setUserType(articleJsonObject.optInt("userType"));    //作者类型
                            JSONArray textContentListJsonArray = articleJsonObject.optJSONArray("textContentList");
                            if (textContentListJsonArray != null && textContentListJsonArray.length() > 0) {
                                // Only the first text block becomes the item's content.
                                groupItemBean.setContent(textContentListJsonArray.optJSONObject(0).optString("content"));
                            }

                            JSONArray imageContentListJsonArray = articleJsonObject.optJSONArray("imageContentList");
                            if (imageContentListJsonArray != null && imageContentListJsonArray.length() > 0) {
                                ArrayList<String> strings = new ArrayList<>();
                                for (int j = 0, length1 = imageContentListJsonArray.length(); j < length1; j++) {
                                    // Each image URL is passed through
                                    // ImageUtils.appendUrlWithHeigth with 273 before it is stored.
                                    strings.add(ImageUtils.appendUrlWithHeigth(imageContentListJsonArray.optJSONObject(j).optString("content"), 273));
                                }
                                //数据设置进bean中
                                groupItemBean.setImgaeList(strings);
                            }
                            groupItemBean.setCommentCount(articleJsonObject.optInt("commentCount"));
                            groupItemBean.setPraiseCount(articleJsonObject.optInt("praiseCount"));
                            // Only an isPraise value of 1 counts as praised; a missing field reads
                            // as 0.
                            groupItemBean.setPraise(articleJsonObject.optInt("isPraise") == 1);
                            groupItemBean.setCreateDate(articleJsonObject.optLong("createDate"));
                            groupItemBean.setPv(articleJsonObject.optInt("pv"));

                            mGroupItemBeans.add(groupItemBean);
                        }

                        // Advances once per non-empty page, e.g. from 2 to 3 after the second
                        // page.
                        pageNo++;

                    }
                    mHandler.sendEmptyMessage(4);
                }
            } else {
                //data为空
                mHandler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the response, including a null entry in articleList,
            // ends in message 1.
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) { //加载失败或网络不可用
                // Paging failures only stop the refresh and load-more indicators so the current
                // list stays; other failures show the no-network view and allow a retry.
                if (loadDataStatus == 2 || loadDataStatus == 3) {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();
                } else {
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                    alreadyLoadedData = false;
                }
            } else if (msg.what == 2) { //提示一键开启关注列表
                // Shown for codes 112 and 113; the button then starts randomFollow.
                tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.VISIBLE);
                tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.tipTv.setText("WPS精品课机器人已根据您的爱好\n生成了专属于你的关注列表");
                tanZhiGroupFollowLayoutBinding.startTv.setText("一键开启");
                tanZhiGroupFollowLayoutBinding.startTv.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) { //data为空或没有文章
                tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.VISIBLE);
                tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.tipTv.setText("你关注的用户还未撰写文章");
                tanZhiGroupFollowLayoutBinding.startTv.setVisibility(View.GONE);
            } else if (msg.what == 4) { //解析数据成功
                // Skips UI work if the fragment has been detached since the request.
                if (isAdded()) {

                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishRefresh();
                    tanZhiGroupFollowLayoutBinding.refreshLayout.finishLoadmore();

                    tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.VISIBLE);
                    tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                    tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);

                    // Example: 10 rows shown and 10 parsed gives positionStart 10, so rows 10 to
                    // 19 are inserted and rebound.
                    if (mGroupItemAdapter != null && mGroupItemAdapter.getItemCount() != 0) {

                        int positionStart = mGroupItemAdapter.getList().size();

                        mGroupItemAdapter.getList().addAll(mGroupItemBeans);
                        mGroupItemAdapter.notifyItemRangeInserted(positionStart, mGroupItemBeans.size());
                        mGroupItemAdapter.notifyItemRangeChanged(positionStart, mGroupItemBeans.size());
                    } else {
                        // The adapter and layout manager are created once, the first time a page
                        // arrives, then reused for later setData calls.
                        if (mGroupItemAdapter == null) {
                            mGroupItemAdapter = new GroupItemAdapter(getActivity());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            tanZhiGroupFollowLayoutBinding.recycler.setLayoutManager(layoutManager);
                            tanZhiGroupFollowLayoutBinding.recycler.setAdapter(mGroupItemAdapter);
                        }
                        mGroupItemAdapter.setData(mGroupItemBeans);
                    }

                    // Example: total 25 with 20 rows keeps load-more on; once 25 rows are shown it
                    // is switched off.
                    boolean enableFlag = mGroupItemAdapter.getItemCount() >= total;
                    tanZhiGroupFollowLayoutBinding.refreshLayout.setEnableLoadmore(!enableFlag);
                }
            } else if (msg.what == 5) {
                // Hides only the spinner; the one-click prompt stays so the user can tap again.
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "开启失败，请重试", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 6) {
                //一键开启，生成关注列表成功
                loadData(1);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // One receiver handles both login and logout actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wps_course_login_success");
        intentFilter.addAction("wps_course_logout");

        loginReceiver = new LoginReceiver();
        // Registered on the attaching activity and unregistered in onDestroy through getContext(),
        // which is the same activity while attached.
        activity.registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {

        if(loginReceiver!=null) {
            getContext().unregisterReceiver(loginReceiver);
        }

        super.onDestroy();
    }

    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Login runs a full first load, which replaces any prompt with the spinner.
            if ("wps_course_login_success".equals(intent.getAction())) {
                loadData(1);
            } else if ("wps_course_logout".equals(intent.getAction())) {
                // Logout restarts paging, empties the list and shows the same login prompt as
                // initData.
                pageNo = 1;
                if (mGroupItemAdapter != null && mGroupItemAdapter.getList().size() > 0) {
                    mGroupItemAdapter.getList().clear();
                    mGroupItemAdapter.notifyDataSetChanged();
                }
                tanZhiGroupFollowLayoutBinding.refreshLayout.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.noDataLl.setVisibility(View.VISIBLE);
                tanZhiGroupFollowLayoutBinding.noNetIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.progressbarIv.setVisibility(View.GONE);
                tanZhiGroupFollowLayoutBinding.tipTv.setText("你还未登录，请点击\n登录按钮");
                tanZhiGroupFollowLayoutBinding.startTv.setText("去登录");
                tanZhiGroupFollowLayoutBinding.startTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
