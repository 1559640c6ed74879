/*
 * Shows the user's coupons in a RecyclerView fed by WalletViewModel, either as a plain viewer or
 * as a picker that returns one coupon to its caller. jump opens the viewer, which adds an exchange
 * button to the title bar. jumpWithResult sets the "result" extra, which hides that button and
 * makes taps on available coupons close the screen with the coupon's value and id. The list is
 * requested once in onCreate. The empty text appears when the list is null or empty, or when the
 * request fails.
 */
package com.norvavio.excellentclass.ui.wallet;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.MyExchangeActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ActivityCouponListLayoutBinding;
import com.norvavio.excellentclass.databinding.ItemCouponListLayoutBinding;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerAdapter;
import com.norvavio.excellentclass.mvpsupport.BaseRecyclerHolder;
import com.norvavio.excellentclass.ui.wallet.bean.CouponData;

public class CouponListActivity extends BaseActivity {
    private ActivityCouponListLayoutBinding binding;

    private CouponListAdapter listAdapter;
    private WalletViewModel viewModel;
    /**
     * Read once from the "result" extra in onCreate; while false, taps on items do nothing.
     */
    private boolean withResult = false;//是否需要返回数据

    public static void jump(Context context) {
        context.startActivity(new Intent(context, CouponListActivity.class));
    }

    /**
     * The picked coupon reaches the caller's onActivityResult under this request code, with
     * RESULT_OK and the "coupon_price" and "coupon_id" extras.
     */
    public static void jumpWithResult(Activity activity) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("result", true);
        activity.startActivityForResult(intent, 0x1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_list_layout);
        setTitle("优惠券列表");

        withResult = getIntent().getBooleanExtra("result", false);
        // The exchange shortcut is only added in viewer mode.
        if (!withResult) {
            View btnExchange = new ButtonBuilder(this)
                    .setText("兑换", Color.parseColor("#FF333333"))
                    .build();
            btnExchange.setOnClickListener(v -> startActivity(new Intent(CouponListActivity.this,
                    MyExchangeActivity.class)));
            addRightTools(btnExchange);
        }

        listAdapter = new CouponListAdapter(this);
        binding.couponRv.setAdapter(listAdapter);

        viewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        // The request may finish before observe is called; LiveData still hands its latest value
        // to the observer once it becomes active.
        viewModel.getCouponListData();
        viewModel.getCouponListLiveData().observe(this, couponList -> {
            // An empty result only shows the placeholder; the adapter keeps whatever rows it
            // already held.
            if (couponList == null || couponList.isEmpty()) {
                binding.tvNoCoupon.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoCoupon.setVisibility(View.GONE);
                listAdapter.setData(couponList);
            }
        });
        // Any error posted to the shared error LiveData shows the placeholder but leaves existing
        // rows in place.
        viewModel.getErrorLiveData().observe(this, e -> binding.tvNoCoupon.setVisibility(View.VISIBLE));

        // A tap returns a result only when the item is non-null, the screen was opened for a
        // result, and the coupon reports itself available.
        listAdapter.setItemClickListener(data -> {
            if (data == null) {
                return;
            }
            if (!withResult) {
                return;
            }
            if (!data.isAvailable()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("coupon_price", data.getValue());
            intent.putExtra("coupon_id", data.getId());
            // setResult must run before finish() so the caller receives the extras.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Binds CouponData rows through data binding and forwards row taps to the one listener the
     * activity sets.
     */
    private class CouponListAdapter extends BaseRecyclerAdapter<CouponData> {

        /**
         * May be null, in which case rows ignore taps.
         */
        private OnItemClickListener<CouponData> itemClickListener;

        public void setItemClickListener(OnItemClickListener<CouponData> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public CouponListAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseRecyclerHolder<CouponData> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_coupon_list_layout, parent, false);
            return new CouponItemHolder(itemView);
        }

        private class CouponItemHolder extends BaseRecyclerHolder<CouponData> {

            private ItemCouponListLayoutBinding binding;

            public CouponItemHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }

            @Override
            public void onBind(@NonNull int position, @NonNull CouponData data) {
                // executePendingBindings applies the new data at once, so a recycled row does not
                // briefly show its previous coupon.
                binding.setData(data);
                binding.executePendingBindings();
                // The listener is replaced on each bind so it captures the coupon now shown in
                // this row, not one from the row's earlier use.
                itemView.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(data);
                    }
                });
            }
        }
    }

    private interface OnItemClickListener<T> {
        void onItemClick(T data);
    }
}
