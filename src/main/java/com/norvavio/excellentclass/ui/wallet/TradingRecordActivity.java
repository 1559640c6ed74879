/*
 * Shows the user's trade records as a paged list with load-more, plus a footer row once no further
 * page is expected. loadTradingList asks TradeViewModel for page PAGE_NO of PAGE_SIZE items. The
 * list LiveData feeds inflateListData, which appends the page, switches between the list and the
 * empty text, and lets checkCanLoadMore decide whether load-more stays on. PAGE_NO is the shared
 * state: the load-more listener increments it before each request, and the display code reads it
 * to tell the first page from later ones. The adapter mixes TradeData rows and a footer marker,
 * telling them apart by getItemType.
 */
package com.norvavio.excellentclass.ui.wallet;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ActivityTradingRecordLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemTradingRecordLayoutBinding;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerAdapter;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.wallet.bean.TradeData;

import java.util.List;

public class TradingRecordActivity extends BaseActivity {
    private ActivityTradingRecordLayoutBinding binding;
    private TradeViewModel tradeViewModel;
    private TradingAdapter tradingAdapter;

    /**
     * Values returned by getItemType; onCreateViewHolder inflates the record layout for
     * TRADE_ITEM_TYPE and the footer layout for any other type.
     */
    public static final int TRADE_ITEM_TYPE = 1;
    public static final int NOMORE_ITEM_TYPE = 2;
    /**
     * PAGE_NO starts at 1 and only grows; PAGE_SIZE is both the requested size and the full-page
     * threshold in checkCanLoadMore.
     */
    private int PAGE_NO = 1, PAGE_SIZE = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trading_record_layout);
        setTitle("交易记录");

        tradingAdapter = new TradingAdapter(this);
        binding.tradingRv.setAdapter(tradingAdapter);

        tradeViewModel = ViewModelProviders.of(this).get(TradeViewModel.class);
        // A list kept from before a configuration change is skipped; the list reloads from page one.
        final Object[] replayed = {tradeViewModel.getTradeRecordListLiveData().getValue()};
        tradeViewModel.getTradeRecordListLiveData().observe(this, tradeRecordList -> {
            // The comparison is by identity and the marker is cleared after one match, so only the
            // first delivery of that exact list object is dropped.
            if (replayed[0] != null && tradeRecordList == replayed[0]) {
                replayed[0] = null;
                return;
            }
            // Load-more is finished for every delivery, including an empty or null page, so the
            // load-more indicator stops either way.
            binding.refreshLayout.finishLoadmore();
            inflateListData(tradeRecordList);
        });
        // An error hides the whole list behind the empty text, even when earlier pages are shown.
        tradeViewModel.getErrorLiveData().observe(this, throwable -> {
            binding.refreshLayout.finishLoadmore();
            updateDataView(false);
        });

        // Pull-to-refresh is off; only load-more fetches further data.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // The page number is raised before the request so its result is handled as a later
            // page.
            PAGE_NO++;
            loadTradingList();
        });
        // First request, for page 1.
        loadTradingList();
    }

    private void inflateListData(List<TradeData> tradeDataList) {
        // An empty first page shows the empty text; on later pages hasInitialData is always true,
        // so an empty later page still reaches checkCanLoadMore.
        if (!hasInitialData(tradeDataList)) {
            updateDataView(false);
            return;
        }
        updateDataView(true);
        // A later page is inserted as a range starting at the old size, e.g. 20 existing rows plus
        // 20 new ones are announced as positions 20 to 39.
        if (PAGE_NO > 1) {
            if (tradeDataList != null) {
                int start = tradingAdapter.getDatas().size();
                tradingAdapter.getDatas().addAll(tradeDataList);
                tradingAdapter.notifyItemRangeInserted(start, tradeDataList.size());
                tradingAdapter.notifyItemRangeChanged(start, tradeDataList.size());
            }
        } else {
            // The first page is appended to the current data and the whole list is redrawn.
            tradingAdapter.getDatas().addAll(tradeDataList);
            tradingAdapter.notifyDataSetChanged();
        }
        checkCanLoadMore(tradeDataList);
    }

    private void updateDataView(boolean isData) {
        if (isData) {
            binding.tvNoRecord.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoRecord.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True on any page after the first; on the first page only for a non-null, non-empty list.
     */
    private boolean hasInitialData(List<? extends CourseMultipleType> newData) {
        return PAGE_NO > 1 || (newData != null && !newData.isEmpty());
    }

    /**
     * On the first page, fewer than PAGE_SIZE items means there is no next page. On later pages
     * the adapter count, which already includes this page, must reach PAGE_NO * PAGE_SIZE.
     * Example: with 20 items listed, an empty page 2 gives 20 < 40, so load-more is disabled and
     * the footer is added.
     */
    private void checkCanLoadMore(List<? extends CourseMultipleType> newData) {
        // A null page counts as zero items, so it is handled like an empty one.
        int newDataSize = newData == null ? 0 : newData.size();
        if (PAGE_NO <= 1) {
            if (newDataSize < PAGE_SIZE) {
                binding.refreshLayout.setEnableLoadmore(false);
                addNoMoreData();
            } else {
                binding.refreshLayout.setEnableLoadmore(true);
            }
        } else {
            int nextPageStart = PAGE_NO * PAGE_SIZE;
            if (tradingAdapter.getDatas().size() < nextPageStart) {
                binding.refreshLayout.setEnableLoadmore(false);
                addNoMoreData();
            } else {
                binding.refreshLayout.setEnableLoadmore(true);
            }
        }
    }

    /**
     * Appends an anonymous CourseMultipleType whose only role is to report NOMORE_ITEM_TYPE, which
     * the adapter renders as the footer row at the old list size.
     */
    private void addNoMoreData() {
        int start = tradingAdapter.getDatas().size();
        tradingAdapter.getDatas().add(new CourseMultipleType() {
            @Override
            public int getItemType() {
                return NOMORE_ITEM_TYPE;
            }
        });
        tradingAdapter.notifyItemInserted(start);
        tradingAdapter.notifyItemChanged(start);
    }

    private void loadTradingList() {
        tradeViewModel.getTradeRecordList(PAGE_NO, PAGE_SIZE);
    }

    /**
     * Typed on CourseMultipleType so TradeData rows and the footer marker share one data list.
     */
    private class TradingAdapter extends BaseRecyclerAdapter<CourseMultipleType> {
        public TradingAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // With an empty list the base class picks the type; otherwise each item's own
            // getItemType is used.
            if (!getDatas().isEmpty()) {
                CourseMultipleType multipleType = getDatas().get(position);
                return multipleType.getItemType();
            }
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public BaseRecyclerHolder<CourseMultipleType> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Any view type other than TRADE_ITEM_TYPE, including the base class default, gets the
            // footer layout.
            if (viewType == TRADE_ITEM_TYPE) {
                View itemView = inflater.inflate(R.layout.item_trading_record_layout, parent, false);
                return new TradingItemHolder(itemView);
            } else {
                View itemView = inflater.inflate(R.layout.item_trading_nomore_layout, parent, false);
                return new TradingNoMoreHolder(itemView);
            }
        }

        private class TradingItemHolder extends BaseRecyclerHolder<CourseMultipleType> {
            private ItemTradingRecordLayoutBinding binding;

            public TradingItemHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull CourseMultipleType multipleType) {
                // The cast relies on only TradeData items reporting TRADE_ITEM_TYPE.
                final TradeData data = (TradeData) multipleType;
                binding.setData(data);
                GlideApp.with(binding.ivTradingItemPic)
                        .load(data.getImage())
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(15)))
                        .into(binding.ivTradingItemPic);
                // A tap opens OrderDetailActivity with this record's trade id and type, the pair
                // the detail request sends.
                itemView.setOnClickListener(v -> OrderDetailActivity.jump(itemView.getContext(), data.getTradeId(),
                        data.getType()));
                // Pending bindings are flushed at the end so the row shows its new data before it
                // is drawn.
                binding.executePendingBindings();
            }
        }

        /**
         * The footer has nothing to bind; its content comes entirely from
         * item_trading_nomore_layout.
         */
        private class TradingNoMoreHolder extends BaseRecyclerHolder<CourseMultipleType> {
            public TradingNoMoreHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull CourseMultipleType multipleType) {

            }
        }
    }
}
