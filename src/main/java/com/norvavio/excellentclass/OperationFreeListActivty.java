/*
 * Shows a free-zone list of audio entries grouped by day under a banner image, loaded page by page
 * from the server. requestData sends the day count, the start cursor and columnId, then parses the
 * reply into date-header beans (type 1) and entry beans (type 2) in mNewsletterBeans. It reports
 * success or failure to mHandler as message 2 or 1. handleMessage fills the adapter on the first
 * page, putting a banner bean (type 3) first, appends later pages, and enables load-more while
 * counted entries stay below total. Tapping an entry plays it in the audio snack bar, whose state
 * callbacks set playingPostion and isPlaying, which NormalCardHolder reads to highlight the
 * current row.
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
import com.norvavio.excellentclass.course.view.RoundImageViewV10;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the callback of its own mHandler, so every outcome of requestData ends in handleMessage:
 * what 2 means a parsed page and what 1 means an HTTP error, a non-success code or a parse
 * exception.
 */
public class OperationFreeListActivty extends BaseActivity implements Handler.Callback {
    //返回的总个数
    private int total;
    /**
     *一般新闻，明确条目数，用于分页
     */
    private int normalItem;
    //每次获取的天数，默认5天
    private int days = 5;
    /**
     * Built during field initialization with this activity as callback, so messages are handled on
     * the thread that constructs the activity.
     */
    private Handler mHandler = new Handler(this);
    private NewsletterAdapter newsletterAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Paging cursor sent as "start". It is 0 for the first request and is replaced by the server's
     * nextStart after each successful reply, so the next load-more asks for the following days.
     */
    private long startTime;
    /**
     * Banner URL from the latest reply, read by ImageCardHolder when the banner row binds.
     */
    private String headImageUrl;
    //是否正在播放
    private boolean isPlaying;
    private View progressbar;
    private AudioSnackBarView mAudioSnackBarView;
    /**
     * Index into the adapter's list, not into mNewsletterBeans, because onMediaPlaying searches
     * the adapter's list. NormalCardHolder compares it with the bound position.
     */
    private int playingPostion = 1;
    /**
     * Chooses the row layout from each bean's type field: 1 is a date header, 2 is an audio entry,
     * and anything else is the banner image.
     */
    class NewsletterAdapter extends RecyclerView.Adapter<BaseRecyclerHolder<NewsletterBean>> {
        private class DateCardHolder extends BaseRecyclerHolder<NewsletterBean> {
            private TextView dateTextView;

            public DateCardHolder(View view) {
                super(view);
                dateTextView = view.findViewById(R.id.dateTextView);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean bean) {
                dateTextView.setText(bean.date);
                // requestData replaces today's date with "今天", so only today's header gets the
                // larger 17 sp text, and the other headers get 15 sp.
                if ("今天".equals(bean.date)) {
                    dateTextView.setTextSize(17);
                } else {
                    dateTextView.setTextSize(15);
                }
            }
        }

        private class NormalCardHolder extends BaseRecyclerHolder<NewsletterBean> {
            private TextView durationTextView;
            private TextView newTitleTv;
            private TextView happenTimeTv;
            private TextView learnCountTv;
            private ImageView playStateIcon;
            private View itemView;

            public NormalCardHolder(View itemView) {
                super(itemView);
                playStateIcon = (ImageView) itemView.findViewById(R.id.playStateIcon);
                durationTextView = itemView.findViewById(R.id.durationTextView);
                newTitleTv = itemView.findViewById(R.id.newTitleTv);
                happenTimeTv = itemView.findViewById(R.id.happenTimeTv);
                learnCountTv = itemView.findViewById(R.id.learnCountTv);
                this.itemView = itemView;
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean model) {
                newTitleTv.setText(model.title);
                // The update time is shown only for entries under today's header, and is hidden
                // again on reuse so a recycled row cannot keep it.
                if (model.isToday) {
                    happenTimeTv.setVisibility(View.VISIBLE);
                    happenTimeTv.setText(Utils.parseHappenTime(model.happenTime) + "更新");
                } else {
                    happenTimeTv.setVisibility(View.GONE);
                }
                // Duration is in milliseconds here, because requestData multiplies the server's
                // seconds by 1000: 90 becomes 90000.
                durationTextView.setText(Utils.parseAudioTime(model.duration));
                learnCountTv.setText(model.learnCount + "人已收听");
                // Set again on every bind, so a recycled view always plays the bean it currently
                // shows. If the snack bar is hidden, it is brought back before playback starts.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAudioSnackBarView.isHide())
                            mAudioSnackBarView.startAnimation(true);
                        mAudioSnackBarView.playAudio(model);
                    }
                });
                // Both branches set every color, the bold state and the icon, because holders are
                // reused. Without the else branch, a row that once showed the playing entry would
                // stay highlighted after scrolling. The icon in the highlighted row follows
                // isPlaying.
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
         * Banner row. It loads headImageUrl through Glide only when Utils.isNull2 rejects it, so
         * without a URL the view keeps whatever the layout gives it.
         */
        private class ImageCardHolder extends BaseRecyclerHolder<NewsletterBean> {
            private RoundImageViewV10 mRoundImageViewV10;

            public ImageCardHolder(View view) {
                super(view);
                mRoundImageViewV10 = (RoundImageViewV10) view.findViewById(R.id.detailImageview);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull NewsletterBean bean) {
                if (!Utils.isNull2(headImageUrl)) {
                    GlideApp.with(OperationFreeListActivty.this).load(headImageUrl).into(mRoundImageViewV10);
                }
            }
        }

        /**
         * Rows the RecyclerView shows. handleMessage also appends to it directly through getList.
         */
        private ArrayList<NewsletterBean> list = new ArrayList<>();

        public NewsletterAdapter() {
        }

        @NonNull
        @Override
        public BaseRecyclerHolder<NewsletterBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than 1 or 2 falls through to the banner layout, so only the bean that
            // handleMessage tags with type 3 is expected to reach it.
            if (viewType == 1) {
                View view = LayoutInflater.from(OperationFreeListActivty.this).inflate(R.layout.news_letter_details_date_item, parent, false);
                return new DateCardHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(OperationFreeListActivty.this).inflate(R.layout.news_letter_details_normal_item, parent, false);
                return new NormalCardHolder(view);
            } else {
                View view = LayoutInflater.from(OperationFreeListActivty.this).inflate(R.layout.news_letter_details_image_item, parent, false);
                return new ImageCardHolder(view);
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
         * Null or empty input is ignored and the current rows stay. Otherwise the contents are
         * replaced and every row is rebound.
         */
        public void setData(List<NewsletterBean> list) {
            if (list == null || list.size() == 0)
                return;
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Returns the adapter's own list, not a copy, so a caller that changes it must send the
         * matching notify call itself, as handleMessage does.
         */
        public List<NewsletterBean> getList() {
            return list;
        }
    }

    /**
     * Holds only the most recent page. onResponse clears it before parsing, and handleMessage
     * copies it into the adapter.
     */
    private ArrayList<NewsletterBean> mNewsletterBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_letter_detail_layout);
        setTitle("免费专区");
        addRightTools(new ButtonBuilder(this)
                .setIcon(R.drawable.icon_consumer_service)
                .setOnItemClickListener(v -> clickConsumerService(null))
                .build());
        initView();
        // Read before requestData because the first request sends it. A missing extra gives 0.
        columnId = getIntent().getIntExtra("columnId", 0);
        requestData();
    }

    private int columnId;

    /**
     * Builds the query on top of Utils.createCommonParams, with all values sent as strings. For
     * example, the first call sends days=5, start=0 and the received columnId.
     */
    private void requestData() {
        HashMap param = new HashMap(Utils.createCommonParams(this));
        param.put("days", "" + days);
        param.put("start", "" + startTime);
        param.put("columnId", "" + columnId);
        String url = "http://api.example/API_V2/operation/free/page";
        OkHttpUtils.get().url(url).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject contextOb = jsonObject.optJSONObject("data");
                    // A reply counts only when code is 1 and a data object exists. Anything else
                    // is reported as message 1 without touching the cursor or the counts.
                    if (contextOb != null && jsonObject.optInt("code") == 1) {
                        mNewsletterBeans.clear();
                        startTime = contextOb.optLong("nextStart");
                        total = contextOb.optInt("total");
                        headImageUrl = contextOb.optString("bannerImage");
                        JSONArray dayArray = contextOb.optJSONArray("list");
                        if (dayArray != null && dayArray.length() > 0) {
                            for (int position = 0; position < dayArray.length(); position++) {
                                JSONObject dayObject = dayArray.optJSONObject(position);
                                // A day whose list is missing or empty is skipped entirely, with
                                // no date header added for it.
                                JSONArray itemArray = dayObject.optJSONArray("list");
                                if (itemArray != null && itemArray.length() > 0) {
                                    NewsletterBean dateBean = new NewsletterBean();
                                    dateBean.type = 1;
                                    dateBean.date = dayObject.optString("date");
                                    // The check runs before the label is replaced, so the original
                                    // date is tested and the result is also copied into each entry
                                    // of that day.
                                    boolean isToday = Utils.isToday(dateBean.date);
                                    if (isToday) {
                                        dateBean.date = "今天";
                                    }
                                    mNewsletterBeans.add(dateBean);
                                    for (int itemPostion = 0; itemPostion < itemArray.length(); itemPostion++) {
                                        JSONObject itemObject = itemArray.optJSONObject(itemPostion);
                                        NewsletterBean bean = new NewsletterBean();
                                        bean.type = 2;
                                        bean.duration = itemObject.optLong("duration") * 1000L;
                                        bean.happenTime = itemObject.optLong("happenTime");
                                        bean.id = itemObject.optString("id");
                                        bean.image = itemObject.optString("image");
                                        bean.learnCount = itemObject.optInt("learnCount");
                                        bean.learnLength = itemObject.optLong("learnLength");
                                        bean.nextId = itemObject.optString("nextId");
                                        bean.previewId = itemObject.optString("previewId");
                                        bean.title = itemObject.optString("title");
                                        bean.url = itemObject.optString("url");
                                        bean.url = itemObject.optString("url");
                                        bean.isToday = isToday;
                                        bean.setAlbumId(String.valueOf(columnId));
                                        bean.setAudioType("audio_none_type");
                                        mNewsletterBeans.add(bean);
                                        // Counts entry rows over all pages, never date headers, so
                                        // handleMessage can compare it with total.
                                        normalItem++;
                                    }
                                }
                            }
                        }
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Pull-to-refresh and load-more both start disabled. handleMessage later enables load-more
     * while pages remain, and pulling up then calls requestData with the saved cursor.
     */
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
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // Returning false lets the RecyclerView perform its normal fling. The vertical velocity
        // only decides the snack bar animation.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                showBottomAudioSheetAnim(velocityY);
                return false;
            }
        });
    }

    /**
     * Called from handleMessage when the first page fills an empty adapter, so the listener is in
     * place once there are rows to highlight.
     */
    private void initStateChangedListener() {
        if (mAudioSnackBarView != null) {
            mAudioSnackBarView.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
                @Override
                public void onMediaPlaying(String audiotId) {
                    try {
                        if (newsletterAdapter != null) {
                            List<NewsletterBean> list = newsletterAdapter.getList();
                            if (list != null && list.size() > 0) {
                                // The search matches on the bean id. If no row matches,
                                // playingPostion keeps its previous value.
                                for (int i = 0; i < list.size(); i++) {
                                    if (audiotId.equals(list.get(i).id)) {
                                        playingPostion = i;
                                        break;
                                    }
                                }
                                // Every row is rebound so the row that was highlighted before
                                // loses its color. The rebinding happens in a later layout pass,
                                // so it still sees isPlaying set to true below.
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
                public void onMediaPausedOrStopped(String currentId) {
                    try {
                        if (recyclerView != null && newsletterAdapter != null && playingPostion != -1) {
                            isPlaying = false;
                            // Only the current row is rebound, and its icon switches to the paused
                            // image because isPlaying is now false.
                            newsletterAdapter.notifyItemChanged(playingPostion, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both loaders are finished for success and failure alike, so no spinner keeps running
        // after an error.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (msg.what == 2) {
            // An empty adapter means this is the first page. The banner bean goes in at index 0 so
            // it sits above the first date header.
            if (newsletterAdapter != null && newsletterAdapter.getItemCount() == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                NewsletterBean bean = new NewsletterBean();
                bean.type = 3;
                mNewsletterBeans.add(0, bean);
                newsletterAdapter.setData(mNewsletterBeans);
                initStateChangedListener();
            } else {
                // The size is read before addAll so the inserted range starts at the old end. With
                // 12 rows and 7 new beans, positions 12 to 18 are inserted.
                int size = newsletterAdapter.getList().size();
                newsletterAdapter.getList().addAll(mNewsletterBeans);
                newsletterAdapter.notifyItemRangeInserted(size, mNewsletterBeans.size());
                newsletterAdapter.notifyItemRangeChanged(size, mNewsletterBeans.size());
            }

            // Once the counted entries reach the reported total, load-more is turned off. For
            // example, with total 20, load-more stops when normalItem reaches 20.
            boolean noMoreData = normalItem >= total;
            refreshLayout.setEnableLoadmore(!noMoreData);
        }
        // Hidden for failures too, so the first screen never stays on the spinner.
        progressbar.setVisibility(View.GONE);
        return false;
    }

    /**
     * The view argument is not used, which is why the toolbar button can pass null.
     */
    public void clickConsumerService(View view) {
        Utils.startQiYu(this, getString(R.string.ai_service_title));
    }

    /**
     * Changes the TextView's own paint and lasts across binds, which is why the non-playing branch
     * calls cancleBold.
     */
    private void setBold(TextView titleTextView) {
        if (titleTextView != null) {
            TextPaint tp = titleTextView.getPaint();
            tp.setFakeBoldText(true);
        }
    }

    private void cancleBold(TextView titleTextView) {
        if (titleTextView != null) {
            TextPaint tp = titleTextView.getPaint();
            tp.setFakeBoldText(false);
        }
    }

    /**
     * Does nothing while the snack bar exists but is not visible. A positive velocityY calls
     * startAnimation(false), and any other value calls startAnimation(true), the same call the row
     * click uses to bring a hidden bar back.
     */
    public void showBottomAudioSheetAnim(int velocityY) {
        if (mAudioSnackBarView != null && mAudioSnackBarView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (mAudioSnackBarView != null) {
            if (velocityY > 0) {
                mAudioSnackBarView.startAnimation(false);
            } else {
                mAudioSnackBarView.startAnimation(true);
            }
        }
    }
}
