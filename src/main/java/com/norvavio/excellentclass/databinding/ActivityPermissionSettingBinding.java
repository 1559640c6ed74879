/*
 * Declares typed references to the seven views of the activity_permission_setting layout, and the
 * static factories that create a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Each bind overload hands an existing view
 * to ViewDataBinding.bind. The shorter overloads only supply DataBindingUtil.getDefaultComponent()
 * as the component.
 */
package com.norvavio.excellentclass.databinding;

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
import com.norvavio.excellentclass.widget.SlideButton;

public abstract class ActivityPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout commonTitleBarLayoutId;

  @NonNull
  public final TextView commonTitleBarLeftButtonNew;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutDb;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final SlideButton slideButton;

  @NonNull
  public final TextView tvSetting;

  /**
   * A subclass passes in views already cast from its lookup array, and each final field is
   * assigned once here. _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityPermissionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout commonTitleBarLayoutId,
      TextView commonTitleBarLeftButtonNew, ImageView ivBack, RelativeLayout layoutDb,
      RelativeLayout layoutSetting, SlideButton slideButton, TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleBarLayoutId = commonTitleBarLayoutId;
    this.commonTitleBarLeftButtonNew = commonTitleBarLeftButtonNew;
    this.ivBack = ivBack;
    this.layoutDb = layoutDb;
    this.layoutSetting = layoutSetting;
    this.slideButton = slideButton;
    this.tvSetting = tvSetting;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent and attachToRoot is false, the root is returned unattached and
    // gets no layout params from a parent.
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, null, false, component);
  }

  public static ActivityPermissionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated activity_permission_setting layout. The cast
    // assumes the binding found for it belongs to this layout.
    return (ActivityPermissionSettingBinding)bind(component, view, R.layout.activity_permission_setting);
  }
}
