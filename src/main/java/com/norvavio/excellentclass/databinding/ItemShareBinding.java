/*
 * Declares the typed holder for the item_share layout. It exposes two LinearLayout rows, a loading
 * view and a cancel TextView as final fields, and declares no bindable variables. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.item_share. The simpler
 * overloads supply DataBindingUtil's default component, and inflate without a parent uses a null
 * root that is not attached. These fields are the only handles the class offers callers on the
 * layout's views.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class ItemShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llToComment;

  @NonNull
  public final LinearLayout llToFriend;

  /**
   * Typed as a plain View, so callers get View methods such as visibility without a cast.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final TextView tvCancel;

  /**
   * The concrete subclass supplies the views in this parameter order from its bindings array.
   */
  protected ItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llToComment, LinearLayout llToFriend, View loading, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llToComment = llToComment;
    this.llToFriend = llToFriend;
    this.loading = loading;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareBinding>inflateInternal(inflater, R.layout.item_share, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShareBinding>inflateInternal(inflater, R.layout.item_share, null, false, component);
  }

  /**
   * Finds or creates the binding for a view already inflated from item_share rather than inflating
   * a new one.
   */
  public static ItemShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShareBinding)bind(component, view, R.layout.item_share);
  }
}
