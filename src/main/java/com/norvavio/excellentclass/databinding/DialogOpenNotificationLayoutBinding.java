/*
 * Holds typed references to the confirm button and close image of the
 * dialog_open_notification_layout layout, and offers static factories that produce the binding.
 * Each inflate overload reaches ViewDataBinding.inflateInternal with that layout id. The shorter
 * overloads first supply DataBindingUtil.getDefaultComponent(). bind wraps a tree that was already
 * inflated from the same layout. Concrete views come in through the protected constructor from a
 * subclass.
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
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class DialogOpenNotificationLayoutBinding
    extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView closeImage;

  /**
   * Lets the base class record the component, root and observable-field count, and then keeps the
   * TextView and ImageView supplied by the subclass.
   */
  protected DialogOpenNotificationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConfirm, ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.closeImage = closeImage;
  }

  @NonNull
  public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogOpenNotificationLayoutBinding)ViewDataBinding.<DialogOpenNotificationLayoutBinding>inflateInternal(inflater, R.layout.dialog_open_notification_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and its
    // layout params are not resolved against a parent.
    return (DialogOpenNotificationLayoutBinding)ViewDataBinding.<DialogOpenNotificationLayoutBinding>inflateInternal(inflater, R.layout.dialog_open_notification_layout, null, false, component);
  }

  public static DialogOpenNotificationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOpenNotificationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on ViewDataBinding's static bind to produce or look up the binding for this layout
    // id, then casts the result to this type.
    return (DialogOpenNotificationLayoutBinding)bind(component, view, R.layout.dialog_open_notification_layout);
  }
}
