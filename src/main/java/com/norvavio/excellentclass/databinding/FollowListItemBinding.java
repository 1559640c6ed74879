/*
 * Abstract binding for follow_list_item that holds three views as final fields and a bindable
 * FollowBean, which the concrete FollowListItemBindingImpl turns into view state. Callers create
 * it through the inflate or bind factories, which reach the data binding library with that layout
 * id, and then pass a bean to setBean. getBean returns the last bean stored.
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
import android.widget.Button;
import android.widget.ImageView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.usercenter.FollowBean;

public abstract class FollowListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivUserLabel;

  @Bindable
  protected FollowBean mBean;

  protected FollowListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFollow, ImageView ivAvatar, ImageView ivUserLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivUserLabel = ivUserLabel;
  }

  /**
   * Abstract because storing the bean is not enough: the subclass also marks it dirty and requests
   * a rebind.
   */
  public abstract void setBean(@Nullable FollowBean bean);

  /**
   * Null until setBean is first called.
   */
  @Nullable
  public FollowBean getBean() {
    return mBean;
  }

  @NonNull
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FollowListItemBinding>inflateInternal(inflater, R.layout.follow_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so attachToRoot is passed as false.
    return ViewDataBinding.<FollowListItemBinding>inflateInternal(inflater, R.layout.follow_list_item, null, false, component);
  }

  public static FollowListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base ViewDataBinding that the library returns.
    return (FollowListItemBinding)bind(component, view, R.layout.follow_list_item);
  }
}
