/*
 * Holds typed references to the cancel button, confirm button and message text of the
 * dialog_wifi_hint layout, and provides static factories for the binding. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with that layout id. The overloads without a component
 * first insert DataBindingUtil.getDefaultComponent(). bind attaches the binding to a tree already
 * inflated from dialog_wifi_hint. The three views are supplied by a subclass through the protected
 * constructor.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class DialogWifiHintBinding
    extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dialogMessage;

  /**
   * The base class records the component, root and observable-field count, and then the three
   * TextViews passed in are kept.
   */
  protected DialogWifiHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, TextView dialogMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogMessage = dialogMessage;
  }

  @NonNull
  public static DialogWifiHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogWifiHintBinding)ViewDataBinding.<DialogWifiHintBinding>inflateInternal(inflater, R.layout.dialog_wifi_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWifiHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached.
    return (DialogWifiHintBinding)ViewDataBinding.<DialogWifiHintBinding>inflateInternal(inflater, R.layout.dialog_wifi_hint, null, false, component);
  }

  public static DialogWifiHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWifiHintBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on ViewDataBinding's static bind to build or find the binding for this layout id,
    // then casts it to this type.
    return (DialogWifiHintBinding)bind(component, view, R.layout.dialog_wifi_hint);
  }
}
