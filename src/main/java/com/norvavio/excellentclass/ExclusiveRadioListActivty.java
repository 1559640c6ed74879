/*
 * Shows one course's radio chapters as a paged list in a single RecyclerView, with a header card,
 * an update-count row and one row per chapter, and lets the user subscribe to the course or cancel
 * the subscription. requestData fetches a page into the staging list mNewsletterBeans and posts
 * message 2 on success or 1 on failure; handleMessage then copies the staging rows into the
 * adapter and decides whether load-more stays enabled. The fields page, totalPage, playingPostion
 * and isPlaying are shared between the network callbacks, the player listener and the row holders
 * that read them at bind time. A login broadcast triggers a query for the subscription state, and
 * a tap on the header button posts a subscribe or unsubscribe request whose result updates the
 * header row.
 */
package com.norvavio.excellentclass;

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
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.norvavio.excellentclass.bean.ExclusiveRadioBean;
import com.norvavio.excellentclass.bean.ExclusiveRadioHeadBean;
import com.norvavio.excellentclass.bean.ExclusiveRadioNewItemCountBean;
import com.norvavio.excellentclass.bean.RadioChapterBean;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsDateItemBinding;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsNormalItemBinding;
import com.norvavio.excellentclass.databinding.ExclusiveRadioHeadViewBinding;
import com.norvavio.excellentclass.dialog.OpenNotificationDialog;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.CourseDetailPlayActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity handles its own Handler messages: what 1 means a page load failed and what 2 means
 * a page is ready in the staging list.
 */
public class ExclusiveRadioListActivty extends BaseActivity implements Handler.Callback {
    /**
     * Built with the no-looper constructor while the activity is being created, so it is bound to
     * that thread's looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler(this);

    private AudioSnackBarView mAudioSnackBarView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View progressbar;
    private NewsletterAdapter newsletterAdapter;
    /**
     * Staging buffer that holds the rows of the latest response only. It is cleared at the start
     * of each accepted response, so handleMessage must copy it into the adapter and never hand it
     * over as the adapter's own list.
     */
    private ArrayList<ExclusiveRadioBean> mNewsletterBeans = new ArrayList<>();

    /**
     * Read by NormalCardHolder when it binds. It picks the pause icon (true) or the play-pause
     * icon (false) for the highlighted row.
     */
    private boolean isPlaying;
    /**
     * Adapter index of the playing chapter, counting the header and count rows, so the first
     * chapter is usually index 2. It stays -1 until a playing chapter is found.
     */
    private int playingPostion = -1;
    private int total;
    /**
     * Next page to request. It starts at 1 and advances only when a response carries at least one
     * chapter.
     */
    private int page = 1;
    private int totalPage;
    private LoginReceiver loginReceiver;
    private OpenNotificationDialog mOpenNotificationDialog;
    private String coureseId;
    /**
     * Taken from the header bean of the latest response and sent with the subscription-state query
     * made after login.
     */
    private int type;
    /**
     * True while a subscribe or unsubscribe request is in flight, so repeated taps send nothing
     * more. It is cleared by subscribeError and subscribeSuccess.
     */
    private boolean isSubscribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_letter_detail_layout);
        setTitle("专属电台");
        initView();
        // Read before the first request, because requestData puts this value into the query as
        // courseId.
        coureseId = getIntent().getStringExtra("coureseId");
        requestData(page);
        // Listens for the login-success action for the activity's lifetime. onDestroy unregisters
        // it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wps_course_login_success");
        loginReceiver = new LoginReceiver();
        registerReceiver(loginReceiver, filter);
    }

    private void requestData(int pageNo) {
        // Copies the common parameters into a new map, so the page-specific entries added below do
        // not touch the map the helper returned.
        Map<String, String> map = new HashMap<>(Utils.createCommonParams(this));
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10");
        map.put("courseId", coureseId);
        OkHttpUtils.get()
                .url("https://radio.example/API_V2/course/radio/chapters")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure leaves page unchanged, so the next load-more asks for the same
                        // page again.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing data object and a code other than 1 are both treated as
                            // failure.
                            if (null == data || jsonObject.optInt("code") != 1) {
                                mHandler.sendEmptyMessage(1);
                                return;
                            }
                            // The staging list is reset here and not in handleMessage, so it holds
                            // exactly the rows of this response when message 2 arrives.
                            mNewsletterBeans.clear();
                            totalPage = data.optInt("totalPage");
                            // Every page carries the course header. Its type is always stored, but
                            // the row is added only for page 1, so the header appears once.
                            ExclusiveRadioHeadBean headBean = new Gson().fromJson(data.optString("radioCourseVo"), ExclusiveRadioHeadBean.class);
                            if (headBean != null) {
                                type = headBean.getType();
                                headBean.setItemType(3);
                                if (pageNo == 1) {
                                    mNewsletterBeans.add(headBean);
                                }
                            }
                            total = data.optInt("total");
                            // The count row is added on page 1 only, and only if total is above 0.
                            // For total 25 it later shows "更新25讲".
                            if (total > 0 && pageNo == 1) {
                                ExclusiveRadioNewItemCountBean dateBean = new ExclusiveRadioNewItemCountBean();
                                dateBean.setItemType(1);
                                dateBean.setCount(total);
                                mNewsletterBeans.add(dateBean);
                            }
                            JSONArray jsonArray = data.optJSONArray("radioChapterVoList");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Each chapter is parsed on its own, and a null result is
                                    // skipped, so one bad entry does not drop the page.
                                    RadioChapterBean bean = new Gson().fromJson(jsonArray.optString(j), RadioChapterBean.class);
                                    if (bean != null) {
                                        // Item type 2 makes the adapter choose NormalCardHolder
                                        // for this row.
                                        bean.setItemType(2);
                                        mNewsletterBeans.add(bean);
                                    }
                                }
                                // Example: after page 1 succeeds with 10 chapters, page becomes 2
                                // and load-more asks for page 2. An empty chapter array leaves
                                // page where it was.
                                page++;
                            }
                            // Success is posted even when no chapter was found. handleMessage then
                            // appends nothing, or stays in the first-page branch.
                            mHandler.sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON is treated like a network failure.
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                });
    }


    private void initView() {
        mAudioSnackBarView = findViewById(R.id.audio_player_small);
        mAudioSnackBarView.registerLifeCycle(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        progressbar = findViewById(R.id.progressbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        newsletterAdapter = new NewsletterAdapter();
        recyclerView.setAdapter(newsletterAdapter);
        // Pull-to-refresh is never turned on here. Load-more stays off until handleMessage enables
        // it after a page arrives.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page already points at the next unloaded page, because it advanced when the last
                // non-empty page was parsed.
                requestData(page);
            }
        });
        // Returning false lets the RecyclerView run its normal fling. The listener only uses the
        // fling direction to animate the audio bar.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                showBottomAudioSheetAnim(velocityY);
                return false;
            }
        });
    }


    /**
     * Fake bold is set and cleared explicitly because recycled holders keep their paint state from
     * the row they last showed.
     */
    private void setBold(TextView textView) {
        if (textView != null) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
        }
    }

    private void cancleBold(TextView textView) {
        if (textView != null) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(false);
        }
    }

    /**
     * Called only once the first page is in the adapter, so the lookups below can find chapter
     * rows.
     */
    private void initStateChangedListener() {
        if (mAudioSnackBarView != null) {
            mAudioSnackBarView.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
                @Override
                public void onMediaPlaying(String playingMediaId) {
                    try {
                        if (newsletterAdapter != null) {
                            List<ExclusiveRadioBean> list = newsletterAdapter.getList();
                            if (list != null && list.size() > 0) {
                                // Linear search for the chapter whose id matches the playing
                                // media. The header and count rows are skipped by the instanceof
                                // check.
                                for (int i = 0; i < list.size(); i++) {
                                    ExclusiveRadioBean temp = list.get(i);
                                    String id = playingMediaId;
                                    if (temp instanceof RadioChapterBean) {
                                        if (id.equals(((RadioChapterBean) temp).getId())) {
                                            // If no chapter matches, playingPostion keeps its
                                            // previous value and the old row stays highlighted.
                                            playingPostion = i;
                                            break;
                                        }
                                    }

                                }
                            } else {
                                return;
                            }
                            // A full redraw resets the row that was highlighted before and
                            // highlights the new one.
                            newsletterAdapter.notifyDataSetChanged();
                            if (playingPostion != -1) {
                                // Scrolls to the playing row only when a position is known.
                                recyclerView.smoothScrollToPosition(playingPostion);
                            }
                            // The rebind caused by notifyDataSetChanged happens in a later layout
                            // pass, so the rows read the flag set here.
                            isPlaying = true;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onMediaPausedOrStopped(String pausedMediaId) {
                    try {
                        // Does nothing until some row has been marked as playing. The row keeps
                        // its highlight, and only its icon changes.
                        if (recyclerView != null && newsletterAdapter != null && playingPostion != -1) {
                            isPlaying = false;
                            // The adapter does not override the payload-aware bind, so this
                            // payload leads to a full onBind of the playing row with isPlaying now
                            // false.
                            newsletterAdapter.notifyItemChanged(playingPostion, 0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action, although the filter already limits the receiver to this one.
            if ("wps_course_login_success".equals(intent.getAction())) {
                // After a login, asks the server whether this course is subscribed, using the
                // stored type and course id.
                Map<String, String> map = new HashMap<>(Utils.createCommonParams(ExclusiveRadioListActivty.this));
                map.put("type", "" + type);
                map.put("courseId", coureseId);
                OkHttpUtils.get()
                        .url("https://radio.example/API_V2/daily/is/subscribe")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String data = jsonObject.optString("data");
                                    // A blank data value leaves the header as it was.
                                    if (Utils.isNull2(data)) {
                                        return;
                                    }
                                    if (newsletterAdapter != null) {
                                        List<ExclusiveRadioBean> list = newsletterAdapter.getList();
                                        if (list != null && list.size() > 0) {
                                            for (ExclusiveRadioBean bean : list) {
                                                // Item type 3 marks the header row, which makes the
                                                // cast safe under the typing rules set in
                                                // requestData.
                                                if (bean.getItemType() == 3) {
                                                    ExclusiveRadioHeadBean headBean = (ExclusiveRadioHeadBean) bean;
                                                    // "1" means subscribed, and any other non-blank
                                                    // value means not subscribed. Only the first header
                                                    // row is updated.
                                                    if ("1".equals(data)) {
                                                        headBean.setIsSubscribe(1);
                                                    } else {
                                                        headBean.setIsSubscribe(0);
                                                    }
                                                    newsletterAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        }
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Each row's view type is its bean's item type, so the kind of holder follows from the data.
     */
    class NewsletterAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<ExclusiveRadioBean>> {

        /**
         * The adapter's own list. getList exposes it live, and the activity appends to it directly
         * before sending the insert notifications.
         */
        private ArrayList<ExclusiveRadioBean> list = new ArrayList<>();

        public NewsletterAdapter() {
        }

        @NonNull
        @Override
        public BaseRecyclerHolder<ExclusiveRadioBean> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // View type 1 gives the count row, 2 gives a chapter row, and any other value (3 in
            // practice) gives the header.
            if (i == 1) {
                ExclusiveRadioDetailsDateItemBinding exclusiveRadioDetailsDateItemBinding = DataBindingUtil.inflate(LayoutInflater.from(ExclusiveRadioListActivty.this), R.layout.exclusive_radio_details_date_item, viewGroup, false);
                return new DateCardHolder(exclusiveRadioDetailsDateItemBinding);
            } else if (i == 2) {
                ExclusiveRadioDetailsNormalItemBinding exclusiveRadioDetailsNormalItemBinding = DataBindingUtil.inflate(LayoutInflater.from(ExclusiveRadioListActivty.this), R.layout.exclusive_radio_details_normal_item, viewGroup, false);
                return new NormalCardHolder(exclusiveRadioDetailsNormalItemBinding);
            } else {
                ExclusiveRadioHeadViewBinding exclusiveRadioHeadViewBinding = DataBindingUtil.inflate(LayoutInflater.from(ExclusiveRadioListActivty.this), R.layout.exclusive_radio_head_view, viewGroup, false);
                return new HeadViewCardHolder(exclusiveRadioHeadViewBinding);

            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder<ExclusiveRadioBean> baseRecyclerHolder, int i) {
            baseRecyclerHolder.onBind(i, list.get(i));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        @Override
        public int getItemViewType(int position) {
            return list.get(position).getItemType();
        }

        public void setData(List<ExclusiveRadioBean> list) {
            // A null or empty list is ignored. If the first page brings no rows, the adapter stays
            // empty and the next message 2 takes the first-page branch again.
            if (list != null && list.size() != 0) {
                this.list.clear();
                this.list.addAll(list);
                notifyDataSetChanged();
            }
        }

        public List<ExclusiveRadioBean> getList() {
            return list;
        }

        private class NormalCardHolder extends BaseRecyclerHolder<ExclusiveRadioBean> {
            private ExclusiveRadioDetailsNormalItemBinding exclusiveRadioDetailsNormalItemBinding;

            public NormalCardHolder(ExclusiveRadioDetailsNormalItemBinding exclusiveRadioDetailsNormalItemBinding) {
                super(exclusiveRadioDetailsNormalItemBinding.getRoot());
                this.exclusiveRadioDetailsNormalItemBinding = exclusiveRadioDetailsNormalItemBinding;
            }

            @Override
            public void onBind(@NonNull int pos, @NonNull ExclusiveRadioBean bean) {
                // The cast relies on view type 2 only ever being given to RadioChapterBean rows.
                RadioChapterBean radioChapterBean = (RadioChapterBean) bean;
                exclusiveRadioDetailsNormalItemBinding.newTitleTv.setText(radioChapterBean.getName());
                exclusiveRadioDetailsNormalItemBinding.newSignTv.setVisibility(radioChapterBean.getIsNew() == 1 ? View.VISIBLE : View.INVISIBLE);
                // The publish time text is set only when the formatted date is non-blank.
                // Otherwise the view keeps whatever text it already had.
                if (!Utils.isNull2(Utils.descriptiveData(radioChapterBean.getPublishDate()))) {
                    exclusiveRadioDetailsNormalItemBinding.happenTimeTv.setText(Utils.descriptiveData(radioChapterBean.getPublishDate()));
                }
                exclusiveRadioDetailsNormalItemBinding.learnCountTv.setText(radioChapterBean.getLearnCount() + "人已收听");
                // Converts the length from seconds to milliseconds before formatting, for example
                // 90 becomes 90000.
                exclusiveRadioDetailsNormalItemBinding.durationTextView.setText(Utils.parseAudioTime(radioChapterBean.getVideoLength() * 1000L));
                exclusiveRadioDetailsNormalItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the player for this chapter only when a network connection is
                        // present. Otherwise a toast is shown.
                        if (Utils.isNetConnect(getApplicationContext())) {
                            CourseDetailPlayActivity.startToPlayerActivity(ExclusiveRadioListActivty.this, coureseId, radioChapterBean.getId());
                        } else {
                            Toast.makeText(mContext, "没有检测到网络，请联网后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // pos and playingPostion use the same adapter index space, so only the playing
                // chapter is highlighted.
                if (playingPostion == pos) {
                    exclusiveRadioDetailsNormalItemBinding.durationTextView.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    exclusiveRadioDetailsNormalItemBinding.newTitleTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    exclusiveRadioDetailsNormalItemBinding.happenTimeTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    exclusiveRadioDetailsNormalItemBinding.learnCountTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    setBold(exclusiveRadioDetailsNormalItemBinding.newTitleTv);
                    setBold(exclusiveRadioDetailsNormalItemBinding.durationTextView);
                    // The playing row shows the pause icon while playing and the play-pause icon
                    // after a pause or stop.
                    if (isPlaying) {
                        exclusiveRadioDetailsNormalItemBinding.playStateIcon.setImageResource(R.drawable.jianbao_pause);
                    } else {
                        exclusiveRadioDetailsNormalItemBinding.playStateIcon.setImageResource(R.drawable.jianbao_play_pause);
                    }
                } else {
                    // Every style set in the highlighted branch is reset here, because a recycled
                    // holder may have shown the playing row before.
                    exclusiveRadioDetailsNormalItemBinding.durationTextView.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    exclusiveRadioDetailsNormalItemBinding.newTitleTv.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    exclusiveRadioDetailsNormalItemBinding.happenTimeTv.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
                    exclusiveRadioDetailsNormalItemBinding.learnCountTv.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
                    exclusiveRadioDetailsNormalItemBinding.playStateIcon.setImageResource(R.drawable.jianbao_play);
                    cancleBold(exclusiveRadioDetailsNormalItemBinding.newTitleTv);
                    cancleBold(exclusiveRadioDetailsNormalItemBinding.durationTextView);
                }

            }
        }


        private class DateCardHolder extends BaseRecyclerHolder<ExclusiveRadioBean> {
            private ExclusiveRadioDetailsDateItemBinding exclusiveRadioDetailsDateItemBinding;

            public DateCardHolder(ExclusiveRadioDetailsDateItemBinding exclusiveRadioDetailsDateItemBinding) {
                super(exclusiveRadioDetailsDateItemBinding.getRoot());
                this.exclusiveRadioDetailsDateItemBinding = exclusiveRadioDetailsDateItemBinding;

            }

            @Override
            public void onBind(@NonNull int pos, @NonNull ExclusiveRadioBean bean) {
                ExclusiveRadioNewItemCountBean countBean = (ExclusiveRadioNewItemCountBean) bean;
                // Shows the total number of chapters taken from the first page's total.
                exclusiveRadioDetailsDateItemBinding.dateTextView.setText("更新" + countBean.getCount() + "讲");
            }
        }

        private class HeadViewCardHolder extends BaseRecyclerHolder<ExclusiveRadioBean> {
            private ExclusiveRadioHeadViewBinding exclusiveRadioHeadViewBinding;

            public HeadViewCardHolder(ExclusiveRadioHeadViewBinding exclusiveRadioHeadViewBinding) {
                super(exclusiveRadioHeadViewBinding.getRoot());
                this.exclusiveRadioHeadViewBinding = exclusiveRadioHeadViewBinding;
            }

            @Override
            public void onBind(@NonNull int pos, @NonNull ExclusiveRadioBean bean) {
                ExclusiveRadioHeadBean exclusiveRadioHeadBean = (ExclusiveRadioHeadBean) bean;
                // The cover image is loaded only when an image value is present.
                if (!Utils.isNull2(exclusiveRadioHeadBean.getImage())) {
                    GlideApp.with(ExclusiveRadioListActivty.this).load(exclusiveRadioHeadBean.getImage()).into(exclusiveRadioHeadViewBinding.headImageView);
                }
                exclusiveRadioHeadViewBinding.countTv.setText("已订阅" + exclusiveRadioHeadBean.getCount() + "人");
                exclusiveRadioHeadViewBinding.titleView.setText(exclusiveRadioHeadBean.getTitle());
                exclusiveRadioHeadViewBinding.operationTitleView.setText(exclusiveRadioHeadBean.getOperationTitle());
                // The button's color, text and background follow the header's subscription flag,
                // where 1 means subscribed.
                if (exclusiveRadioHeadBean.isSubscribe() == 1) {
                    exclusiveRadioHeadViewBinding.subscribeBt.setTextColor(getResources().getColor(R.color.white));
                    exclusiveRadioHeadViewBinding.subscribeBt.setText("已订阅");
                    exclusiveRadioHeadViewBinding.subscribeBt.setBackground(getDrawable(R.drawable.exclusive_radio_head_bt_radius_cancle));
                } else {
                    exclusiveRadioHeadViewBinding.subscribeBt.setTextColor(getResources().getColor(R.color.default_black));
                    exclusiveRadioHeadViewBinding.subscribeBt.setText("订阅");
                    exclusiveRadioHeadViewBinding.subscribeBt.setBackground(getDrawable(R.drawable.exclusive_radio_head_bt_radius));
                }

                exclusiveRadioHeadViewBinding.subscribeBt.setText(exclusiveRadioHeadBean.isSubscribe() == 1 ? "已订阅" : "订阅");

                exclusiveRadioHeadViewBinding.subscribeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isLogin()) {
                            // Blocks a second request while one is pending.
                            if (!isSubscribe) {
                                isSubscribe = true;
                                // Sends the opposite of the current state: a subscribed header (1)
                                // sends "0" to unsubscribe, otherwise "1".
                                subscribeCourse(exclusiveRadioHeadBean.isSubscribe() == 1 ? "0" : "1", exclusiveRadioHeadBean.getType() + "");
                            }
                        } else {
                            // A user who is not logged in is sent to the login screen. A later
                            // login broadcast refreshes the header through LoginReceiver.
                            Toast.makeText(ExclusiveRadioListActivty.this, "请先登录！", Toast.LENGTH_SHORT).show();
                            Intent acountIntent = new Intent(ExclusiveRadioListActivty.this, LoginActivity.class);
                            startActivity(acountIntent);
                        }
                    }
                });
            }
        }
    }


    @Override
    public boolean handleMessage(Message inputMsg) {
        // Both spinners are stopped for every message, whether it reports success or failure.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (inputMsg.what == 2) {
            // The first non-empty page replaces the adapter contents and attaches the player
            // listener. Later pages are appended after the existing rows.
            if (newsletterAdapter != null && newsletterAdapter.getItemCount() == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                newsletterAdapter.setData(mNewsletterBeans);
                initStateChangedListener();
            } else {
                // Append path: the staging rows are added to the adapter's list, and only the new
                // range is notified.
                int oldSize = newsletterAdapter.getList().size();
                newsletterAdapter.getList().addAll(mNewsletterBeans);
                newsletterAdapter.notifyItemRangeInserted(oldSize, mNewsletterBeans.size());
                newsletterAdapter.notifyItemRangeChanged(oldSize, mNewsletterBeans.size());
            }
            // Example: with totalPage 3, page becomes 2 after page 1 and load-more stays on. After
            // page 3 it becomes 4, and load-more is turned off.
            refreshLayout.setEnableLoadmore(page <= totalPage);
        }
        // The initial progress bar is hidden after the first response, whether it succeeded or
        // failed.
        progressbar.setVisibility(View.GONE);
        return false;
    }

    public void showBottomAudioSheetAnim(int velocityY) {
        // The bar is animated only while it is visible.
        if (mAudioSnackBarView != null && mAudioSnackBarView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (mAudioSnackBarView != null) {
            // A positive vertical velocity passes false to startAnimation. Zero or negative
            // velocity passes true.
            if (velocityY > 0) {
                mAudioSnackBarView.startAnimation(false);
            } else {
                mAudioSnackBarView.startAnimation(true);
            }
        }
    }

    /**
     * status is "1" to subscribe or "0" to cancel. type comes from the header bean.
     */
    private void subscribeCourse(String status, String type) {
        Map<String, String> map = new HashMap<>(Utils.createCommonParams(this));
        map.put("status", status);
        map.put("type", type);
        map.put("courseId", coureseId);
        OkHttpUtils.post()
                .url("https://radio.example/API_V2/daily/subscribe")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        subscribeError(status);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            // Only a data value of exactly "success", with rows present in the
                            // adapter, counts as success. Anything else shows the failure toast
                            // and clears the guard.
                            if (Utils.isNull2(data) || !"success".equals(data)
                                    || newsletterAdapter == null || newsletterAdapter.getList() == null
                                    || newsletterAdapter.getList().size() <= 0) {
                                subscribeError(status);
                                return;
                            }
                            for (ExclusiveRadioBean bean : newsletterAdapter.getList()) {
                                if (bean.getItemType() != 3) {
                                    continue;
                                }
                                ExclusiveRadioHeadBean headBean = (ExclusiveRadioHeadBean) bean;
                                if ("1".equals(status)) {
                                    headBean.setIsSubscribe(1);
                                    // Updates the shown subscriber count locally, for example 120
                                    // becomes 121 on subscribe or 119 on cancel, without reloading
                                    // the page.
                                    headBean.setCount(headBean.getCount() + 1);
                                } else {
                                    headBean.setIsSubscribe(0);
                                    headBean.setCount(headBean.getCount() - 1);
                                }
                                newsletterAdapter.notifyDataSetChanged();
                                break;
                            }
                            // Runs after the header row has been updated, so the toast and any
                            // dialog appear over the new state.
                            subscribeSuccess(status);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscribeError(status);
                        }
                    }
                });
    }

    private void subscribeError(String status) {
        Toast.makeText(this, "1".equals(status) ? "订阅失败" : "取消订阅失败", Toast.LENGTH_SHORT).show();
        // Clears the guard so that the button can send a new request.
        isSubscribe = false;
    }

    private void subscribeSuccess(String status) {
        String tip;
        if ("1".equals(status)) {
            tip = "订阅成功";
            // After a successful subscribe without notification permission, a dialog is shown. The
            // instance is created once and reused for later subscribes.
            if (!Utils.checkNotificationPermission()) {
                if (mOpenNotificationDialog == null) {
                    mOpenNotificationDialog = new OpenNotificationDialog();
                }
                mOpenNotificationDialog.show(getSupportFragmentManager(), "ExclusiveRadioListActivty");
            }
        } else {
            tip = "取消订阅成功";
        }
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        // Clears the guard on success, just as subscribeError does on failure.
        isSubscribe = false;
    }

}
