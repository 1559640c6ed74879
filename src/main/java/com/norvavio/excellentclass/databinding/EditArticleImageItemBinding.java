/*
 * Gives callers the row's text field and image view as final fields, set once by a subclass
 * constructor. The inflate overloads without a component pass DataBindingUtil's default component
 * on, and those that take one call inflateInternal with this layout's id; bind does the same
 * lookup for a view that is already inflated.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.edit_article_image_item, one editor row: an optional image above
 * the text field.
 */
public abstract class EditArticleImageItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  /**
   * Views arrive already looked up by the subclass; the field count is passed unchanged to
   * ViewDataBinding.
   */
  protected EditArticleImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
  }

  @NonNull
  public static EditArticleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, the inflater ignores attachToRoot and applies no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditArticleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditArticleImageItemBinding>inflateInternal(inflater, R.layout.edit_article_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditArticleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's parent layout attributes are not resolved until it is added
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditArticleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditArticleImageItemBinding>inflateInternal(inflater, R.layout.edit_article_image_item, null, false, component);
  }

  /**
   * Looks up or creates the binding for an already inflated row using the default component.
   */
  public static EditArticleImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditArticleImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of edit_article_image_item, or the cast to this type fails.
    return (EditArticleImageItemBinding)bind(component, view, R.layout.edit_article_image_item);
  }
}
