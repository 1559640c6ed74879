/*
 * Shows the wallet balance and a grid of top-up amounts, starts payment for the chosen amount, and
 * reloads after a purchase succeeds. WalletViewModel delivers the wallet detail, and each delivery
 * rewrites the balance text and rebuilds the grid, which clears the selection. currentBean and
 * balanceItemView carry the chosen amount and its checked cell from grid taps to the recharge
 * button. A receiver registered in onCreate and unregistered in onDestroy calls loadData on the
 * "wps_buy_success" action, which runs the same refresh path.
 */
package com.norvavio.excellentclass.ui.wallet;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.ActivityMyWalletLayoutBinding;
import com.norvavio.excellentclass.ui.wallet.bean.WalletDetailData;
import com.norvavio.excellentclass.ui.wallet.widget.BalanceItemView;
import com.norvavio.excellentclass.ui.wallet.widget.WalletBalanceGridLayout;
import com.norvavio.excellentclass.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class MyWalletActivity extends BaseActivity {
    private ActivityMyWalletLayoutBinding binding;
    private WalletViewModel viewModel;

    /**
     * Null until a grid cell is tapped and reset on every rebuild; the recharge button shows a
     * toast instead of paying while it is null.
     */
    private WalletDetailData.ListBean currentBean;
    /**
     * The currently checked cell, kept so the next tap can uncheck it.
     */
    private BalanceItemView balanceItemView;
    private BuyResultReceiver buyResultReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_wallet_layout);
        setTitle("我的钱包");
        ButtonBuilder builder = new ButtonBuilder(this);
        builder.setText("交易记录", Color.parseColor("#FF333333"));
        View btnTradingRecord = builder.build();
        btnTradingRecord.setOnClickListener(v -> startActivity(new Intent(MyWalletActivity.this,
                TradingRecordActivity.class)));
        addRightTools(btnTradingRecord);

        viewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        // Null deliveries are ignored, leaving the previous balance and grid on screen.
        viewModel.getWalletDetailDataMutableLiveData().observe(this, walletData -> {
            if (walletData != null) {
                // The "0.00" pattern gives exactly two decimals and at least one integer digit,
                // e.g. 5 becomes 5.00 and 0.5 becomes 0.50.
                binding.tvWalletLeftBalance.setText(new DecimalFormat("0.00").format(walletData.getBalance()));
                createBalanceGridItemView(walletData.getList());
            }
        });
        loadData();

        binding.btnWalletRecharge.setOnClickListener(v -> {
            if (currentBean == null) {
                Toast.makeText(MyWalletActivity.this, "请选择充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // The chosen item's id is handed to Utils.startPay; this screen learns of a successful
            // purchase through the broadcast receiver below.
            Utils.startPay(MyWalletActivity.this, currentBean.getId(), "12");
        });
        buyResultReceiver = new BuyResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wps_buy_success");
        // The receiver lives from here until onDestroy, so purchases refresh the wallet only while
        // this activity exists.
        registerReceiver(buyResultReceiver, intentFilter);
    }

    private void loadData() {
        viewModel.getMyWalletDetailData();
    }

    /**
     * A null or empty list leaves the existing grid and selection untouched.
     */
    private void createBalanceGridItemView(final List<WalletDetailData.ListBean> list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        // The grid is set to three columns and two rows, room for six amounts.
        binding.gridLayout.setColumnCount(3);
        binding.gridLayout.setRowCount(2);
        // The selection is cleared because the new adapter replaces the old cells, so the stored
        // cell and item would no longer match what is shown.
        currentBean = null;
        balanceItemView = null;
        binding.gridLayout.setAdapter(new WalletBalanceGridLayout.Adapter() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public View getView(int position, ViewGroup parent) {
                BalanceItemView itemView = new BalanceItemView(parent.getContext());
                WalletDetailData.ListBean data = list.get(position);
                itemView.inflateContent(data.getTitle(), data.getPrice() + "元");
                return itemView;
            }

            @Override
            public void onItemClick(int position, View view) {
                // Single selection: the previous cell is unchecked before the tapped one is
                // checked and recorded along with its item.
                if (balanceItemView != null) {
                    balanceItemView.setChecked(false);
                }
                BalanceItemView itemView = (BalanceItemView) view;
                itemView.setChecked(true);
                balanceItemView = itemView;
                currentBean = list.get(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unregisterReceiver, which throws for a receiver that is
        // not registered, from running a second time.
        if (buyResultReceiver != null) {
            unregisterReceiver(buyResultReceiver);
            buyResultReceiver = null;
        }
    }

    private class BuyResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A match re-requests the wallet detail, and the observer in onCreate then redraws the
            // balance and grid.
            if ("wps_buy_success".equals(action)) {
                loadData();
            }
        }
    }
}
