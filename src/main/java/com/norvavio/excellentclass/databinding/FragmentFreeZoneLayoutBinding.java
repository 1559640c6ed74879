/*
 * Declares the typed handle for the free-zone layout: the refresh layout and its recycler view as
 * final view fields, plus a hasNet value whose setter a subclass supplies. Every inflate overload
 * ends in inflateInternal with this layout id, and the bind overloads wrap a root that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component
 * on.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for R.layout.fragment_free_zone_layout. hasNet switches between the list and
 * the no-network hint.
 */
public abstract class FragmentFreeZoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Read by the subclass's executeBindings to choose the visible view; it stays false until
   * setHasNet runs.
   */
  @Bindable
  protected boolean mHasNet;

  protected FragmentFreeZoneLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the visibility change
   * shows only when the next binding pass runs.
   */
  public abstract void setHasNet(boolean hasNet);

  public boolean getHasNet() {
    return mHasNet;
  }

  @NonNull
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id here must name the layout this class
    // belongs to.
    return ViewDataBinding.<FragmentFreeZoneLayoutBinding>inflateInternal(inflater, R.layout.fragment_free_zone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreeZoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root is returned detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentFreeZoneLayoutBinding>inflateInternal(inflater, R.layout.fragment_free_zone_layout, null, false, component);
  }

  public static FragmentFreeZoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreeZoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_free_zone_layout, or the cast to this type fails.
    return (FragmentFreeZoneLayoutBinding)bind(component, view, R.layout.fragment_free_zone_layout);
  }
}
