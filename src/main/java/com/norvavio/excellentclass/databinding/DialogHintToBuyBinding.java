/*
 * Holds the buy prompt's close image and buy button as typed fields, and offers ways to inflate or
 * attach one. Overloads without a component argument take DataBindingUtil's default and forward to
 * their deprecated forms. Those forms give the layout id to the library, which creates the
 * concrete binding and runs the protected constructor with views it has already found.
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

/**
 * Typed holder for R.layout.dialog_hint_to_buy: a close button and the buy button.
 */
public abstract class DialogHintToBuyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivToBuy;

  /**
   * Only the concrete binding calls this, passing zero for the observed-field count.
   */
  protected DialogHintToBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView ivToBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivToBuy = ivToBuy;
  }

  @NonNull
  public static DialogHintToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent lends only layout parameters; the caller adds the
    // root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHintToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the typed binding together.
    return ViewDataBinding.<DialogHintToBuyBinding>inflateInternal(inflater, R.layout.dialog_hint_to_buy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHintToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout parameters apply only after the view is placed
    // in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHintToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag make this equal to the parentless overload.
    return ViewDataBinding.<DialogHintToBuyBinding>inflateInternal(inflater, R.layout.dialog_hint_to_buy, null, false, component);
  }

  /**
   * Wraps an existing tree without inflating anything; the view must be that tree's root.
   */
  public static DialogHintToBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument goes through to the library unchanged.
   */
  @Deprecated
  public static DialogHintToBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_hint_to_buy, or the cast to this type fails.
    return (DialogHintToBuyBinding)bind(component, view, R.layout.dialog_hint_to_buy);
  }
}
