/*
 * Exposes five views of the comment dialog layout as final fields, with static methods that either
 * inflate R.layout.dialog_comment_layout or bind a view already inflated from it. The abstract
 * class only stores the views handed to its constructor; a concrete subclass supplies them and
 * runs the bindings. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, so every path ends in
 * inflateInternal or ViewDataBinding.bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class DialogCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llCommentView;

  @NonNull
  public final TextView tvCancelComment;

  @NonNull
  public final TextView tvConfirmComment;

  @NonNull
  public final TextView tvLength;

  /**
   * Subclasses pass each view already cast; because the fields are final, the references set here
   * last as long as the binding does.
   */
  protected DialogCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, LinearLayout llCommentView, TextView tvCancelComment,
      TextView tvConfirmComment, TextView tvLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.llCommentView = llCommentView;
    this.tvCancelComment = tvCancelComment;
    this.tvConfirmComment = tvConfirmComment;
    this.tvLength = tvLength;
  }

  @NonNull
  public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentLayoutBinding>inflateInternal(inflater, R.layout.dialog_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot mean the returned root is not added to any ViewGroup;
    // the caller must attach it.
    return ViewDataBinding.<DialogCommentLayoutBinding>inflateInternal(inflater, R.layout.dialog_comment_layout, null, false, component);
  }

  public static DialogCommentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_comment_layout; the layout id tells the library
    // which binding class to build.
    return (DialogCommentLayoutBinding)bind(component, view, R.layout.dialog_comment_layout);
  }
}
