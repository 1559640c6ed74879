/*
 * Abstract binding for the exclusive_radio_head_view layout that exposes five of its views as
 * public final fields and offers static ways to create one. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in the
 * library's bind(component, view, layoutId). Overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;

/**
 * Abstract: ExclusiveRadioHeadViewBindingImpl finds the views and handles rebinding.
 */
public abstract class ExclusiveRadioHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final RoundImageViewV10 headImageView;

  @NonNull
  public final TextView operationTitleView;

  @NonNull
  public final TextView subscribeBt;

  @NonNull
  public final TextView titleView;

  /**
   * The subclass passes in views it has already located; each field is assigned once here and
   * never reassigned.
   */
  protected ExclusiveRadioHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTv, RoundImageViewV10 headImageView, TextView operationTitleView,
      TextView subscribeBt, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.headImageView = headImageView;
    this.operationTitleView = operationTitleView;
    this.subscribeBt = subscribeBt;
    this.titleView = titleView;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioHeadViewBinding>inflateInternal(inflater, R.layout.exclusive_radio_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static ExclusiveRadioHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioHeadViewBinding>inflateInternal(inflater, R.layout.exclusive_radio_head_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ExclusiveRadioHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExclusiveRadioHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the base type, so the result is cast to this class.
    return (ExclusiveRadioHeadViewBinding)bind(component, view, R.layout.exclusive_radio_head_view);
  }
}
