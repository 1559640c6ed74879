/*
 * Holds typed references to the cancel button and message text of the dialog_memory_unavailable
 * layout, and supplies static factories that create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component argument
 * first fill in DataBindingUtil.getDefaultComponent(). bind attaches the binding to a view tree
 * that was already inflated from the same layout. A subclass supplies the concrete view instances
 * through the protected constructor.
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

public abstract class DialogMemoryUnavailableBinding
    extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView dialogMessage;

  /**
   * The base class records the component, root and observable-field count first, and then the two
   * views passed in by the subclass are stored.
   */
  protected DialogMemoryUnavailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView dialogMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dialogMessage = dialogMessage;
  }

  @NonNull
  public static DialogMemoryUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, so the binding uses whatever component is
    // current at inflation time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMemoryUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogMemoryUnavailableBinding)ViewDataBinding.<DialogMemoryUnavailableBinding>inflateInternal(inflater, R.layout.dialog_memory_unavailable, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMemoryUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMemoryUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree. The layout params of its root
    // are not resolved against any parent.
    return (DialogMemoryUnavailableBinding)ViewDataBinding.<DialogMemoryUnavailableBinding>inflateInternal(inflater, R.layout.dialog_memory_unavailable, null, false, component);
  }

  public static DialogMemoryUnavailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMemoryUnavailableBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding's static bind, which builds or looks up the binding
    // for this view, and then narrows the result to this type.
    return (DialogMemoryUnavailableBinding)bind(component, view, R.layout.dialog_memory_unavailable);
  }
}
