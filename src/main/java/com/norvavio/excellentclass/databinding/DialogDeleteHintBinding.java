/*
 * Exposes three TextViews of the delete-confirmation dialog layout as final fields, with static
 * methods that inflate R.layout.dialog_delete_hint or bind a view already inflated from it. A
 * concrete subclass supplies the views through the constructor. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, so every path
 * reaches inflateInternal or ViewDataBinding.bind with this one layout id.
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

public abstract class DialogDeleteHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Callers pass views already cast; being final, the three fields cannot be reassigned after this
   * constructor.
   */
  protected DialogDeleteHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, TextView dialogMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogMessage = dialogMessage;
  }

  @NonNull
  public static DialogDeleteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteHintBinding>inflateInternal(inflater, R.layout.dialog_delete_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // window or ViewGroup.
    return ViewDataBinding.<DialogDeleteHintBinding>inflateInternal(inflater, R.layout.dialog_delete_hint, null, false, component);
  }

  public static DialogDeleteHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_delete_hint, since the layout id decides
    // which binding class the library creates.
    return (DialogDeleteHintBinding)bind(component, view, R.layout.dialog_delete_hint);
  }
}
