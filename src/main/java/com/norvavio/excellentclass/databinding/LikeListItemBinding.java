/*
 * Exposes the three image views of a like list row as public final fields and holds the bound
 * LikeBean; the concrete binding supplies the setter. Callers get an instance through inflate,
 * which builds the row from like_list_item, or through bind, which attaches to a row that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component on
 * to the deprecated overloads, which call into ViewDataBinding.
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

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.usercenter.LikeBean;

/**
 * Typed holder for R.layout.like_list_item. The bindable LikeBean drives the name, the
 * user label and the content preview (an image for content type 2, text otherwise).
 */
public abstract class LikeListItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the concrete binding passes the view it found for the avatar id.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivUserLabel;

  /**
   * May be null; the bindings then show an empty row.
   */
  @Bindable
  protected LikeBean mBean;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete binding
   * passes 0.
   */
  protected LikeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivContent, ImageView ivUserLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivUserLabel = ivUserLabel;
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind, so the views update on a
   * later frame rather than during this call.
   */
  public abstract void setBean(@Nullable LikeBean bean);

  @Nullable
  public LikeBean getBean() {
    // Returns the last value passed to setBean, or null before the first call.
    return mBean;
  }

  @NonNull
  public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LikeListItemBinding>inflateInternal(inflater, R.layout.like_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row comes back unattached, and the inflater
    // does not apply layout parameters declared on its root element.
    return ViewDataBinding.<LikeListItemBinding>inflateInternal(inflater, R.layout.like_list_item, null, false, component);
  }

  public static LikeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LikeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of like_list_item, or the cast to this type fails.
    return (LikeListItemBinding)bind(component, view, R.layout.like_list_item);
  }
}
