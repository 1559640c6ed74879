/*
 * Wraps publish_button, whose root is its only view, so the binding holds no view fields and no
 * variables. Instances come from the inflate overloads, which build the layout, or from bind,
 * which adopts a root that is already inflated. The overloads without a component forward
 * DataBindingUtil's default component.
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

/**
 * Typed holder for R.layout.publish_button, the publish action of the article editor. Its
 * only view is the root.
 */
public abstract class PublishButtonBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the observable-field count reach the base class; the concrete
   * binding passes a count of 0.
   */
  protected PublishButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PublishButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters for the new view, but the
    // caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublishButtonBinding>inflateInternal(inflater, R.layout.publish_button, root, attachToRoot, component);
  }

  @NonNull
  public static PublishButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PublishButtonBinding>inflateInternal(inflater, R.layout.publish_button, null, false, component);
  }

  public static PublishButtonBinding bind(@NonNull View view) {
    // Expects the root view of publish_button; the returned binding exposes that view through
    // getRoot.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of publish_button, or the cast to this type fails.
    return (PublishButtonBinding)bind(component, view, R.layout.publish_button);
  }
}
