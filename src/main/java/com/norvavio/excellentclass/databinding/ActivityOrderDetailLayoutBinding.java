/*
 * Exposes six views of activity_order_detail_layout and one bindable TradeData. The views are
 * final fields fixed in the constructor. The data is written only through the subclass's setData
 * and read back with getData, so the subclass decides how a new value reaches the views. The
 * static inflate and bind methods create instances, with the short overloads handing
 * DataBindingUtil's default component to the long ones.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.wallet.bean.TradeData;

/**
 * Typed holder for R.layout.activity_order_detail_layout. It also holds the bindable
 * TradeData that fills the order details.
 */
public abstract class ActivityOrderDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCopyTradeId;

  @NonNull
  public final ImageView ivOrderDetailPic;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View linePlaceholder;

  /**
   * A container, so hiding it hides every view inside it at once.
   */
  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final TextView tvOrderDetailDiscountPrice;

  @NonNull
  public final TextView tvOrderDetailTitle;

  /**
   * Written only through setData in the subclass. It may be null.
   */
  @Bindable
  protected TradeData mData;

  /**
   * _localFieldCount is the number of observed fields the binding tracks; the views arrive in the
   * same order as the fields.
   */
  protected ActivityOrderDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCopyTradeId, ImageView ivOrderDetailPic,
      View linePlaceholder, RelativeLayout rlDiscount, TextView tvOrderDetailDiscountPrice,
      TextView tvOrderDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyTradeId = btnCopyTradeId;
    this.ivOrderDetailPic = ivOrderDetailPic;
    this.linePlaceholder = linePlaceholder;
    this.rlDiscount = rlDiscount;
    this.tvOrderDetailDiscountPrice = tvOrderDetailDiscountPrice;
    this.tvOrderDetailTitle = tvOrderDetailTitle;
  }

  /**
   * Declared abstract: the code that stores mData and updates the views lives in the subclass.
   */
  public abstract void setData(@Nullable TradeData data);

  @Nullable
  public TradeData getData() {
    // Returns what setData stored last, or null before the first call or after setData(null).
    return mData;
  }

  @NonNull
  public static ActivityOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id, so the inflated tree and the returned binding always belong to
    // activity_order_detail_layout.
    return ViewDataBinding.<ActivityOrderDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_order_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityOrderDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_order_detail_layout, null, false, component);
  }

  public static ActivityOrderDetailLayoutBinding bind(@NonNull View view) {
    // For an order detail layout already inflated elsewhere; mData starts null until setData is
    // called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_order_detail_layout, or the cast to this type fails.
    return (ActivityOrderDetailLayoutBinding)bind(component, view, R.layout.activity_order_detail_layout);
  }
}
