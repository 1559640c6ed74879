/*
 * Holds, as public final fields, the refresh container, list, no-data block with its tip and start
 * texts, no-network image and progress bar of tan_zhi_group_person_center_layout. There are no
 * data variables, so any change of state goes through the fields directly. The inflate overloads
 * build the layout, and bind adopts a root that is already inflated. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads that call
 * ViewDataBinding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for R.layout.tan_zhi_group_person_center_layout, the user space screen: the
 * title bar over the same list and states as tan_zhi_group_follow_layout.
 */
public abstract class TanZhiGroupPersonCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noDataLl;

  @NonNull
  public final ImageView noNetIv;

  @NonNull
  public final ProgressBar progressbarIv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Arguments arrive in field-name order, not slot order, and the concrete binding maps each one
   * from its lookup slot; adding a view means changing this signature and that call together.
   */
  protected TanZhiGroupPersonCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout noDataLl, ImageView noNetIv, ProgressBar progressbarIv,
      RecyclerView recycler, SmartRefreshLayout refreshLayout, TextView startTv, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLl = noDataLl;
    this.noNetIv = noNetIv;
    this.progressbarIv = progressbarIv;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.startTv = startTv;
    this.tipTv = tipTv;
  }

  @NonNull
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root at once; the binding is returned
    // either way.
    return ViewDataBinding.<TanZhiGroupPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.tan_zhi_group_person_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TanZhiGroupPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the file's root element are not applied.
    return ViewDataBinding.<TanZhiGroupPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.tan_zhi_group_person_center_layout, null, false, component);
  }

  public static TanZhiGroupPersonCenterLayoutBinding bind(@NonNull View view) {
    // The view must already be inflated from this layout so that its root tag matches.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TanZhiGroupPersonCenterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of tan_zhi_group_person_center_layout, or the cast to this type fails.
    return (TanZhiGroupPersonCenterLayoutBinding)bind(component, view, R.layout.tan_zhi_group_person_center_layout);
  }
}
