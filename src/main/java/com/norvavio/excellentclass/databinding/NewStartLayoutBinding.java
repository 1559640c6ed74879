/*
 * Exposes the statement text and the agree and decline buttons of new_start_layout as public final
 * fields; the layout has no bound variables. The static inflate overloads build the layout, and
 * bind wraps a root that is already inflated. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding.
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
 * Typed holder for R.layout.new_start_layout, the privacy statement shown at first launch.
 */
public abstract class NewStartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView notAgreeBtn;

  @NonNull
  public final TextView tipsTv;

  /**
   * Receives the views in the order agree, not-agree, tips; the concrete binding supplies them
   * from lookup indexes 3, 2 and 1, so both places must change together.
   */
  protected NewStartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeBtn, TextView notAgreeBtn, TextView tipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBtn = agreeBtn;
    this.notAgreeBtn = notAgreeBtn;
    this.tipsTv = tipsTv;
  }

  @NonNull
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root at once; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewStartLayoutBinding>inflateInternal(inflater, R.layout.new_start_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached instance; with no parent, the inflater ignores layout parameters
    // declared on the root element.
    return ViewDataBinding.<NewStartLayoutBinding>inflateInternal(inflater, R.layout.new_start_layout, null, false, component);
  }

  public static NewStartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewStartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of new_start_layout, or the cast to this type fails.
    return (NewStartLayoutBinding)bind(component, view, R.layout.new_start_layout);
  }
}
