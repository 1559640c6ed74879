/*
 * Declares the typed handle for the history-search layout, with its TabLayout and ViewPager as
 * final fields that the constructor sets once. The inflate overloads create the layout through
 * inflateInternal with its layout id, and the bind overloads wrap a root that is already inflated.
 * The forms without a component argument pass DataBindingUtil's default component. No bindable
 * variables are declared.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.fragment_history_search_layout: the tabs and their pager.
 */
public abstract class FragmentHistorySearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentHistorySearchLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabs, ViewPager viewPager) {
    // The superclass keeps the component, the root and the observed-field count; the subclass
    // passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must name the layout this class belongs
    // to.
    return ViewDataBinding.<FragmentHistorySearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_history_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root comes back detached.
    return ViewDataBinding.<FragmentHistorySearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_history_search_layout, null, false, component);
  }

  public static FragmentHistorySearchLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistorySearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_history_search_layout, or the cast to this type fails.
    return (FragmentHistorySearchLayoutBinding)bind(component, view, R.layout.fragment_history_search_layout);
  }
}
