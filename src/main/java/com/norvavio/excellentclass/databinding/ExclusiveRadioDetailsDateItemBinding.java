/*
 * Exposes the row's single date text view as a final field and supplies static factories for the
 * layout. Inflate overloads that omit the component pass DataBindingUtil's default component to
 * the ones that take it, which call inflateInternal with this layout id; bind recovers the binding
 * for a view already inflated from the layout.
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

/**
 * Typed holder for R.layout.exclusive_radio_details_date_item, the "new episodes" row.
 */
public abstract class ExclusiveRadioDetailsDateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextView;

  /**
   * The subclass supplies the looked-up text view; the field count goes straight to
   * ViewDataBinding.
   */
  protected ExclusiveRadioDetailsDateItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
  }

  @NonNull
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the inflater then ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsDateItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached and its parent layout params are left
    // unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExclusiveRadioDetailsDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsDateItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_date_item, null, false, component);
  }

  /**
   * Uses the default component; the overload below describes the root requirement.
   */
  public static ExclusiveRadioDetailsDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExclusiveRadioDetailsDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of exclusive_radio_details_date_item, or the cast to this type fails.
    return (ExclusiveRadioDetailsDateItemBinding)bind(component, view, R.layout.exclusive_radio_details_date_item);
  }
}
