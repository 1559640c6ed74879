/*
 * Holds the clear-history dialog's cancel and confirm buttons as typed fields, and provides the
 * ways to create one. The four inflate overloads build a new view tree, and the two bind overloads
 * wrap an existing tree from the same layout. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated counterpart. That counterpart gives the
 * layout id to the library, which builds the concrete binding and calls the protected constructor.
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

/**
 * Typed holder for R.layout.dialog_clear_history_layout: the cancel and confirm buttons of
 * the clear-history dialog.
 */
public abstract class DialogClearHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Used only by the concrete binding, which has already found both views; it passes zero as the
   * observed-field count.
   */
  protected DialogClearHistoryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogClearHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent contributes layout parameters only, and attaching the
    // root is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClearHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the typed binding in a single step.
    return ViewDataBinding.<DialogClearHistoryLayoutBinding>inflateInternal(inflater, R.layout.dialog_clear_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClearHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters declared on the XML root are ignored until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClearHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attach, so it mirrors the parentless overload.
    return ViewDataBinding.<DialogClearHistoryLayoutBinding>inflateInternal(inflater, R.layout.dialog_clear_history_layout, null, false, component);
  }

  /**
   * For a view tree that already exists; the view passed must be its root, and no views are
   * inflated.
   */
  public static DialogClearHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the library as given.
   */
  @Deprecated
  public static DialogClearHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_clear_history_layout, or the cast to this type fails.
    return (DialogClearHistoryLayoutBinding)bind(component, view, R.layout.dialog_clear_history_layout);
  }
}
