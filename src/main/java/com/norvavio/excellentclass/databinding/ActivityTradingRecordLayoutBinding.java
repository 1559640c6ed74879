/*
 * Declares typed references to the trading record screen's refresh layout, record list and
 * no-record text, plus static factories that inflate activity_trading_record_layout or bind an
 * existing view of it. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Inflate paths end in ViewDataBinding.inflateInternal with this layout's id, and bind paths end
 * in ViewDataBinding.bind.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvavio.excellentclass.R;

public abstract class ActivityTradingRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tradingRv;

  @NonNull
  public final TextView tvNoRecord;

  /**
   * A subclass supplies the views already cast and each is assigned once. _localFieldCount is
   * handed to the base class to size its tracking of observed fields.
   */
  protected ActivityTradingRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView tradingRv,
      TextView tvNoRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.tradingRv = tradingRv;
    this.tvNoRecord = tvNoRecord;
  }

  @NonNull
  public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTradingRecordLayoutBinding>inflateInternal(inflater, R.layout.activity_trading_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityTradingRecordLayoutBinding>inflateInternal(inflater, R.layout.activity_trading_record_layout, null, false, component);
  }

  public static ActivityTradingRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTradingRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_trading_record_layout layout.
    return (ActivityTradingRecordLayoutBinding)bind(component, view, R.layout.activity_trading_record_layout);
  }
}
