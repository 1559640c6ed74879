/*
 * Binds the views of the trading-record item layout to callers: three named views become public
 * final fields, and a TradeData variable is kept in mData for a concrete subclass to push into the
 * views. Every static inflate and bind factory ends in the data-binding library's inflateInternal
 * or bind with the same layout resource, so callers get a subclass instance whose constructor has
 * already filled the view fields. setData is abstract because storing the value and scheduling a
 * rebind is the subclass's job, while getData only reads back whatever was last stored.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.wallet.bean.TradeData;

public abstract class ItemTradingRecordLayoutBinding extends ViewDataBinding {

  /**
   * Holds the last value passed to setData, which getData returns; it is null until the first
   * call.
   */
  @Bindable protected TradeData mData;

  @NonNull
  public final ImageView ivTradingItemPic;

  @NonNull
  public final View linePlaceholder;

  @NonNull
  public final TextView tvTradingItemTitle;

  protected ItemTradingRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTradingItemPic, View linePlaceholder, TextView tvTradingItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTradingItemPic = ivTradingItemPic;
    this.linePlaceholder = linePlaceholder;
    this.tvTradingItemTitle = tvTradingItemTitle;
  }

  public abstract void setData(@Nullable TradeData data);

  @Nullable
  public TradeData getData() {
    return mData;
  }

  @NonNull
  public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, which stays null unless the app installed one
    // with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemTradingRecordLayoutBinding>inflateInternal(inflater, R.layout.item_trading_record_layout, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is passed, so the root view is created unattached and without parent layout
    // params.
    return ViewDataBinding.<ItemTradingRecordLayoutBinding>inflateInternal(inflater, R.layout.item_trading_record_layout, null, false, bindingComponent);
  }
  public static ItemTradingRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemTradingRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemTradingRecordLayoutBinding)bind(bindingComponent, view, R.layout.item_trading_record_layout);
  }
}
