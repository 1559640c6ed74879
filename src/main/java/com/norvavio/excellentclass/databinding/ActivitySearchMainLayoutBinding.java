/*
 * Declares typed references to the search screen's container, search field and cancel text, plus
 * static factories that inflate activity_search_main_layout or bind an existing view of it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). Every inflate path
 * ends in ViewDataBinding.inflateInternal with this layout's id.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class ActivitySearchMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final TextView tvCancel;

  /**
   * A subclass calls this with views already cast from its lookup array, and the three final
   * fields never change afterwards.
   */
  protected ActivitySearchMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, AppCompatEditText etSearch, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.etSearch = etSearch;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchMainLayoutBinding>inflateInternal(inflater, R.layout.activity_search_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached for the caller to
    // place.
    return ViewDataBinding.<ActivitySearchMainLayoutBinding>inflateInternal(inflater, R.layout.activity_search_main_layout, null, false, component);
  }

  public static ActivitySearchMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_search_main_layout layout.
    return (ActivitySearchMainLayoutBinding)bind(component, view, R.layout.activity_search_main_layout);
  }
}
