package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.wallet.bean.CouponData;

/**
 * Base type for item_coupon_list_layout. It exposes the price TextView and the CouponData
 * variable; the subclass stores and applies it.
 */
public abstract class ItemCouponListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCouponItemPrice;

  @Bindable
  protected CouponData mData;

  protected ItemCouponListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCouponItemPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponItemPrice = tvCouponItemPrice;
  }

  /**
   * Implementations store the value in mData and request a rebind. getData only returns what was
   * stored, so it may be null.
   */
  public abstract void setData(@Nullable CouponData data);

  @Nullable
  public CouponData getData() {
    return mData;
  }

  @NonNull
  public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * android.databinding library to pass the DataBindingComponent. The desired
   * DataBindingComponent interface can be found in the provided component variable.
   *
   * @param component the DataBindingComponent (or null)
   */
  @Deprecated
  @NonNull
  public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponListLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes are not
    // applied until it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * android.databinding library to pass the DataBindingComponent. The desired
   * DataBindingComponent interface can be found in the provided component variable.
   *
   * @param component the DataBindingComponent (or null)
   */
  @Deprecated
  @NonNull
  public static ItemCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCouponListLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_list_layout, null, false, component);
  }

  public static ItemCouponListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * android.databinding library to pass the DataBindingComponent. The desired
   * DataBindingComponent interface can be found in the provided component variable.
   *
   * @param component the DataBindingComponent (or null)
   */
  @Deprecated
  public static ItemCouponListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_coupon_list_layout for this cast to hold.
    return (ItemCouponListLayoutBinding)bind(component, view, R.layout.item_coupon_list_layout);
  }
}
