/*
 * Declares the typed binding for the empty-comment placeholder. Its image view is a public final
 * field that the constructor sets once, and it declares no bindable variables. The inflate
 * overloads create the layout's views through the library, and the bind overloads wrap views
 * already inflated from it. The overloads that take no component pass the default one.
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

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.item_empty_comment, the placeholder shown when there are no
 * comments.
 */
public abstract class ItemEmptyCommentBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, so callers can hold on to it for the
   * binding's lifetime.
   */
  @NonNull
  public final ImageView ivEmpty;

  protected ItemEmptyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
  }

  @NonNull
  public static ItemEmptyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new views stay detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyCommentBinding>inflateInternal(inflater, R.layout.item_empty_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyCommentBinding>inflateInternal(inflater, R.layout.item_empty_comment, null, false, component);
  }

  public static ItemEmptyCommentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_empty_comment, or the cast to this type fails.
    return (ItemEmptyCommentBinding)bind(component, view, R.layout.item_empty_comment);
  }
}
