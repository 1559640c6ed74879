/*
 * Shows one trade's detail, loaded by trade id and type through TradeViewModel, and lets the user
 * copy the trade id. jump passes the id and type as extras; onCreate reads them, observes the
 * detail LiveData, then starts the request. inflateContent stores the delivered TradeData, binds
 * it to the layout and loads its image. The copy button reads that stored object, so it does
 * nothing until a detail has arrived.
 */
package com.norvavio.excellentclass.ui.wallet;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ActivityOrderDetailLayoutBinding;
import com.norvavio.excellentclass.ui.wallet.bean.TradeData;
import com.norvavio.excellentclass.util.Utils;

public class OrderDetailActivity extends BaseActivity {
    private ActivityOrderDetailLayoutBinding binding;
    private String tradeId;
    /**
     * Defaults to 0 when the extra is missing; both id and type go unchanged into the request.
     */
    private int tradeType;
    private TradeViewModel viewModel;

    private TradeData tradeData;

    public static void jump(Context context, String tradeId, int tradeType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("tradeType", tradeType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail_layout);
        setTitle("订单详情");

        tradeId = getIntent().getStringExtra("tradeId");
        tradeType = getIntent().getIntExtra("tradeType", 0);

        viewModel = ViewModelProviders.of(this).get(TradeViewModel.class);
        viewModel.getTradeDetailLiveData().observe(this, tradeData -> OrderDetailActivity.this.inflateContent(tradeData));
        viewModel.getTradeDetailData(tradeId, tradeType);

        binding.btnCopyTradeId.setOnClickListener(view -> {
            // Before the first non-null delivery tradeData is null and the tap is ignored.
            if (tradeData != null) {
                Utils.setClipboard(Utils.getClipboard(OrderDetailActivity.this), tradeData.getTradeId(),
                        OrderDetailActivity.this, true);
            }
        });
    }

    private void inflateContent(TradeData tradeData) {
        // A null delivery, which the view model posts for a missing data object or a parse
        // failure, keeps whatever content is already shown.
        if (tradeData == null) {
            return;
        }
        this.tradeData = tradeData;
        binding.setData(tradeData);
        // CenterCrop runs before RoundedCorners(15), so the 15-pixel corners are cut on the
        // already cropped bitmap.
        GlideApp.with(binding.ivOrderDetailPic)
                .load(tradeData.getImage())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(15)))
                .into(binding.ivOrderDetailPic);
    }
}
