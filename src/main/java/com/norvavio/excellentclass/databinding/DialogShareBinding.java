/*
 * Exposes the ShareAnimationLayout of the dialog_share layout as llShare and supplies static
 * factories for the binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * dialog_share. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). bind wraps a tree that was already inflated from that
 * layout.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.comui.ShareAnimationLayout;

public abstract class DialogShareBinding
    extends ViewDataBinding {
  @NonNull
  public final ShareAnimationLayout llShare;

  /**
   * Passes the component, root and field count to the base class, then keeps the layout view
   * supplied by the subclass.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShareAnimationLayout llShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShare = llShare;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DialogShareBinding)ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the returned root is detached.
    return (DialogShareBinding)ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Lets ViewDataBinding's static bind create or find the binding for dialog_share, then casts
    // it.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
