/*
 * Shows a paged list of audio briefings grouped under date headings and ties each row to a small
 * audio player bar. requestData fetches one page into mNewsletterBeans, then posts message 2 on
 * success or 1 on failure, and handleMessage hands that page to NewsletterAdapter. On the first
 * page it puts a header row in front, loads the whole list and registers the player listener.
 * Later pages are appended, paged by startTime. playingPostion and isPlaying are shared between
 * the player callbacks and NormalCardHolder, which highlights the row at that position and picks
 * its play or pause icon.
 */
package com.norvavio.excellentclass;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.norvavio.excellentclass.course.basemvp.BaseRecyclerHolder;
import com.norvavio.excellentclass.course.firstpagebean.NewsletterBean;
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
 * 课程详情页
 */
public class NewsletterDetailsActivty extends BaseActivity implements Handler.Callback {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NewsletterAdapter newsletterAdapter;
    private AudioSnackBarView mAudioSnackBarView;
    private View progressbar;
    /**
     * Sent as the "days" query parameter on every page request.
     */
    private int days = 5;
    /**
     * Paging cursor: 0 on the first request, then replaced by the response's "nextStart" before
     * each later request.
     */
    private long startTime;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity, and handleMessage runs there. Message 1 means failure and 2 means a page is ready.
     */
    private final Handler mHandler = new Handler(this);
    /**
     * Holds only the most recent page, because it is cleared at the start of each successful
     * response.
     */
    private ArrayList<NewsletterBean> mNewsletterBeans = new ArrayList<>();
    /**
     * Server-reported count of course items, compared with normalItem to decide whether load-more
     * stays on.
     */
    private int total;
    /**
     * Running count of course rows across all pages, never reset, so it grows with each appended
     * page.
     */
    private int normalItem;

    /**
     * Read by NormalCardHolder to choose between the pause and play_pause icons on the highlighted
     * row.
     */
    private boolean isPlaying;
    /**
     * Adapter index of the highlighted row, counting the header and date rows.
     */
    private int playingPostion = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_letter_detail_layout);
        setTitle("课程详情");
        addRightTools(new BaseActivity.ButtonBuilder(this)
                        .setIcon(R.drawable.icon_consumer_service)
                        .setOnItemClickListener(view -> clickConsumerService(null))
                        .build()
        );
        initView();
        requestData();
    }

    /**
     * Runs once from onCreate and again on each load-more. It flattens each day's entries into one
     * date row followed by its course rows.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(this));
        // Concatenated into strings because the common params map only takes String values.
        params.put("days", "" + days);
        params.put("start", startTime + "");
        OkHttpUtils.get().url("https://edu-api.example/API_V2/super/briefing/list")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObj = object.optJSONObject("data");
                    int code = object.optInt("code");
                    // A missing "data" object or any code other than 1 counts as a failure, the
                    // same as a network error.
                    if (dataObj == null || code != 1) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // Cleared even before parsing succeeds, so a parse exception past this
                        // point leaves an empty page.
                        mNewsletterBeans.clear();
                        // Saved before the list is parsed, so the next load-more continues from
                        // here.
                        startTime = dataObj.optLong("nextStart");
                        total = dataObj.optInt("total");
                        //日期为今天时标题显示为今天
                        JSONArray jsonArray = dataObj.optJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                JSONArray contentArray = jsonObject.optJSONArray("list");
                                // Days with an empty or missing inner list add no date row, so no
                                // heading appears without courses under it.
                                if (contentArray != null && contentArray.length() > 0) {
                                    //1.日期title
                                    NewsletterBean dateBean = new NewsletterBean();
                                    dateBean.type = 1;
                                    dateBean.date = jsonObject.optString("date");
                                    boolean isToday = Utils.isToday(dateBean.date);
                                    if (isToday) {
                                        // The literal replaces the date string, and DateCardHolder
                                        // compares against this same text to enlarge it.
                                        dateBean.date = "今天";
                                    }
                                    mNewsletterBeans.add(dateBean);
                                    //2.课程列表内容
                                    for (int j = 0; j < contentArray.length(); j++) {
                                        JSONObject contentObj = contentArray.optJSONObject(j);
                                        NewsletterBean bean = new NewsletterBean();
                                        bean.type = 2;
                                        // Multiplied by 1000 before formatting, e.g. 90 becomes
                                        // 90000, which Utils.parseAudioTime later turns into
                                        // display text.
                                        bean.duration = contentObj.optLong("duration") * 1000;
                                        bean.happenTime = contentObj.optLong("happenTime");
                                        bean.id = contentObj.optString("id");
                                        bean.image = contentObj.optString("image");
                                        bean.learnCount = contentObj.optInt("learnCount");
                                        bean.learnLength = contentObj.optLong("learnLength");
                                        bean.nextId = contentObj.optString("nextId");
                                        bean.previewId = contentObj.optString("previewId");
                                        bean.title = contentObj.optString("title");
                                        bean.url = contentObj.optString("url");
                                        bean.url = contentObj.optString("url");
                                        // Copied from the date so that only today's rows show the
                                        // happen-time line in NormalCardHolder.
                                        bean.isToday = isToday;
                                        mNewsletterBeans.add(bean);
                                        normalItem++;
                                    }
                                }
                            }
                        }
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }

            }
        });


    }

    /**
     * Both refresh and load-more start disabled, and handleMessage enables load-more after the
     * first page if more items remain.
     */
    private void initView() {
        mAudioSnackBarView = findViewById(R.id.audio_player_small);
        mAudioSnackBarView.registerLifeCycle(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        progressbar = findViewById(R.id.progressbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        newsletterAdapter = new NewsletterAdapter();
        recyclerView.setAdapter(newsletterAdapter);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Returning false leaves RecyclerView to carry out the fling itself, so this listener only
        // reacts to its direction.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                showBottomAudioSheetAnim(velocityY);

                return false;
            }
        });
    }

    /**
     * Registered only after the first page is bound, so the id lookup always has rows to search.
     */
    private void initStateChangedListener() {
        if (mAudioSnackBarView != null) {
            mAudioSnackBarView.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
                @Override
                public void onMediaPlaying(String id) {
                    try {
                        //根据id查找位置
                        if (newsletterAdapter != null) {
                            List<NewsletterBean> list = newsletterAdapter.getList();
                            if (list != null && list.size() > 0) {
                                // Linear search by id. If nothing matches, playingPostion keeps
                                // its previous value and that row stays highlighted.
                                for (int index = 0; index < list.size(); index++) {
                                    if (id.equals(list.get(index).id)) {
                                        playingPostion = index;
                                        break;
                                    }
                                }
                                // Full rebind so that the previously highlighted row reverts and
                                // the new one is highlighted.
                                newsletterAdapter.notifyDataSetChanged();
                                if (playingPostion != -1) {
                                    recyclerView.smoothScrollToPosition(playingPostion);
                                }
                                isPlaying = true;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMediaPausedOrStopped(String id) {
                    try {
                        if (recyclerView != null && newsletterAdapter != null && playingPostion != -1) {
                            isPlaying = false;
                            // The payload is not handled by any onBindViewHolder override here, so
                            // the row is rebound in full and shows the play_pause icon because
                            // isPlaying is now false.
                            newsletterAdapter.notifyItemChanged(playingPostion, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Called for both outcomes. On failure (1) it only stops the refresh and load-more indicators
     * and hides the progress bar.
     */
    @Override
    public boolean handleMessage(Message msg) {
        //刷新界面
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (msg.what == 2) {
            // An empty adapter means this is the first page. Otherwise the page is appended.
            if (newsletterAdapter != null && newsletterAdapter.getItemCount() == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                //设置添加咨询ui头
                NewsletterBean headerBean = new NewsletterBean();
                headerBean.type = 3;
                // Type 3 falls through to ImageCardHolder, so index 0 is always the image header.
                // It also keeps setData from seeing an empty list.
                mNewsletterBeans.add(0, headerBean);
                newsletterAdapter.setData(mNewsletterBeans);
                initStateChangedListener();
            } else {
                // Appends directly to the adapter's backing list, then notifies the inserted range
                // starting at the old size. For example, a list of 20 plus a page of 8 inserts
                // rows 20 to 27.
                int positionStart = newsletterAdapter.getList().size();
                newsletterAdapter.getList().addAll(mNewsletterBeans);
                newsletterAdapter.notifyItemRangeInserted(positionStart, mNewsletterBeans.size());
                newsletterAdapter.notifyItemRangeChanged(positionStart, mNewsletterBeans.size());
            }
            //如果普通item完全结束就不再支持加载更多
            refreshLayout.setEnableLoadmore(normalItem < total ? true : false);
        }
        progressbar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Owns its own copy of the rows. The view type is each bean's type field: 1 is a date heading,
     * 2 is a course row, and any other value is the image header.
     */
    class NewsletterAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<NewsletterBean>> {
        private ArrayList<NewsletterBean> list = new ArrayList<>();

        @NonNull
        @Override
        public BaseRecyclerHolder<NewsletterBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View itemView = LayoutInflater.from(NewsletterDetailsActivty.this).inflate(R.layout.news_letter_details_date_item, parent, false);
                return new DateCardHolder(itemView);
            } else if (viewType == 2) {
                View itemView = LayoutInflater.from(NewsletterDetailsActivty.this).inflate(R.layout.news_letter_details_normal_item, parent, false);
                return new NormalCardHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(NewsletterDetailsActivty.this).inflate(R.layout.news_letter_details_image_item, parent, false);
                return new ImageCardHolder(itemView);

            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder<NewsletterBean> holder, int position) {
            holder.onBind(position, list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        /**
         * Ignores null or empty input, so an empty page leaves the current rows untouched.
         */
        public void setData(List<NewsletterBean> dataList) {
            if (dataList == null || dataList.size() == 0) return;
            list.clear();
            list.addAll(dataList);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list, and callers mutate it directly, so each change must be
         * followed by a notify call.
         */
        public List<NewsletterBean> getList() {
            return list;
        }

        private class DateCardHolder extends BaseRecyclerHolder<NewsletterBean> {
            private TextView dateTextView;

            public DateCardHolder(View itemView) {
                super(itemView);
                dateTextView = itemView.findViewById(R.id.dateTextView);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean data) {
                dateTextView.setText(data.date);
                // Matches the literal stored by requestData for today's date, giving that heading
                // 17sp instead of 15sp.
                if ("今天".equals(data.date)) {
                    dateTextView.setTextSize(17f);
                } else {
                    dateTextView.setTextSize(15f);
                }
            }
        }

        private class NormalCardHolder extends BaseRecyclerHolder<NewsletterBean> {

            private ImageView playStateIcon;
            private TextView durationTextView;
            private TextView newTitleTv;
            private TextView happenTimeTv;
            private TextView learnCountTv;
            /**
             * Kept so onBind can attach the click listener.
             */
            private View itemView;

            public NormalCardHolder(View itemView) {
                super(itemView);
                playStateIcon = itemView.findViewById(R.id.playStateIcon);
                durationTextView = itemView.findViewById(R.id.durationTextView);
                newTitleTv = itemView.findViewById(R.id.newTitleTv);
                happenTimeTv = itemView.findViewById(R.id.happenTimeTv);
                learnCountTv = itemView.findViewById(R.id.learnCountTv);
                this.itemView=itemView;
            }

            /**
             * Every style property is set in both branches so recycled holders don't keep the
             * previous row's highlight.
             */
            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean data) {
                newTitleTv.setText(data.title);
                if (data.isToday) {
                    happenTimeTv.setVisibility(View.VISIBLE);
                    happenTimeTv.setText(Utils.parseHappenTime(data.happenTime) + "更新");
                } else {
                    happenTimeTv.setVisibility(View.GONE);
                }
                durationTextView.setText(Utils.parseAudioTime(data.duration));
                learnCountTv.setText(data.learnCount + "人已收听");
                // A new listener is made on each bind so it captures the bean for this position.
                // The bar is shown first if hidden, then playback starts.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAudioSnackBarView.isHide()) {
                            mAudioSnackBarView.startAnimation(true);
                        }
                        mAudioSnackBarView.playAudio(data);
                    }
                });
                // Highlighting depends only on the index, so it moves to another row if rows
                // before it are inserted.
                if (playingPostion == position) {
                    durationTextView.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    newTitleTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    happenTimeTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    learnCountTv.setTextColor(getResources().getColor(R.color.news_letter_text_color_playing));
                    setBold(newTitleTv);
                    setBold(durationTextView);
                    if (isPlaying) {
                        playStateIcon.setImageResource(R.drawable.jianbao_pause);
                    } else {
                        playStateIcon.setImageResource(R.drawable.jianbao_play_pause);
                    }
                } else {
                    durationTextView.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    newTitleTv.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    happenTimeTv.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
                    learnCountTv.setTextColor(getResources().getColor(R.color.my_download_already_study_color));
                    playStateIcon.setImageResource(R.drawable.jianbao_play);
                    cancleBold(newTitleTv);
                    cancleBold(durationTextView);
                }
            }
        }

        /**
         * The header's layout is static, so bind has nothing to fill in.
         */
        private class ImageCardHolder extends BaseRecyclerHolder<NewsletterBean> {

            public ImageCardHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean data) {
            }

        }
    }

    /**
     * Takes a View so it can be wired as a click handler, and the toolbar button passes null.
     */
    public void clickConsumerService(View view) {
        Utils.startQiYu(this, getString(R.string.ai_service_title));
    }

    /**
     * Sets fake bold on the TextView's own paint, so cancleBold must reset it when the holder is
     * reused for another row.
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
     * Only continues when the bar is visible or the view is missing, and the second check then
     * skips the null case. A positive (downward-finger-content-up) velocity calls
     * startAnimation(false), and any other value calls startAnimation(true), the same argument the
     * row click uses when the bar is hidden.
     */
    public void showBottomAudioSheetAnim(int yVelocity) {
        if (mAudioSnackBarView != null && mAudioSnackBarView.getVisibility() == View.VISIBLE
                || mAudioSnackBarView == null) {
        } else {
            return;
        }
        if (mAudioSnackBarView != null) {
            if (yVelocity > 0) {
                mAudioSnackBarView.startAnimation(false);
            } else {
                mAudioSnackBarView.startAnimation(true);
            }
        }
    }

}
