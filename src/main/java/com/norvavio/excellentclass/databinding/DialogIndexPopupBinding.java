/*
 * Holds the home-page popup's advert image, its loading spinner and its close button as typed
 * fields, and creates or attaches such a binding. The inflate overloads build a fresh tree, and
 * the bind overloads wrap an existing one. Variants that take no component pass DataBindingUtil's
 * default to the deprecated variant, whose layout id lets the library choose the concrete binding
 * and call the protected constructor.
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
import android.widget.ProgressBar;

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.dialog_index_popup: the advert image with its loading spinner,
 * and a close button.
 */
public abstract class DialogIndexPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar ydProgressbar;

  /**
   * Reached only from the concrete binding, which has located all three views and passes zero
   * observed fields.
   */
  protected DialogIndexPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivImage, ProgressBar ydProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ydProgressbar = ydProgressbar;
  }

  @NonNull
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent contributes layout parameters only, and the returned
    // root is not yet in it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and construction of the typed binding both happen inside this library call.
    return ViewDataBinding.<DialogIndexPopupBinding>inflateInternal(inflater, R.layout.dialog_index_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout parameters wait until the view is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIndexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the parentless form of the four-argument overload.
    return ViewDataBinding.<DialogIndexPopupBinding>inflateInternal(inflater, R.layout.dialog_index_popup, null, false, component);
  }

  /**
   * For an already-inflated tree; no new views are made, and the view must be the tree's root.
   */
  public static DialogIndexPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the library as it is.
   */
  @Deprecated
  public static DialogIndexPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_index_popup, or the cast to this type fails.
    return (DialogIndexPopupBinding)bind(component, view, R.layout.dialog_index_popup);
  }
}
