/*
 * Wraps the single count TextView of the comment header and offers static ways to get the binding.
 * The short inflate overloads take the default component and forward to the long ones, which pass
 * the header layout id to inflateInternal; bind attaches to a header view that already exists. The
 * field is set once by the subclass constructor.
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
 * Typed holder for R.layout.item_article_detail_comment_title_layout, the comment count
 * header.
 */
public abstract class ItemArticleDetailCommentTitleLayoutBinding extends ViewDataBinding {
  /**
   * The only view exposed; the header's root is reached through getRoot.
   */
  @NonNull
  public final TextView tvArticleCommentCount;

  /**
   * Takes just one view after the standard three arguments.
   */
  protected ItemArticleDetailCommentTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvArticleCommentCount) {
    // Passes the observed-field count, which the subclass gives as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArticleCommentCount = tvArticleCommentCount;
  }

  @NonNull
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless set by the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the header to root; false only uses root's layout params.
    return ViewDataBinding.<ItemArticleDetailCommentTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so no layout params from a container are applied yet.
    return ViewDataBinding.<ItemArticleDetailCommentTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_title_layout, null, false, component);
  }

  public static ItemArticleDetailCommentTitleLayoutBinding bind(@NonNull View view) {
    // Binds an existing header view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailCommentTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_article_detail_comment_title_layout, or the cast to this type fails.
    return (ItemArticleDetailCommentTitleLayoutBinding)bind(component, view, R.layout.item_article_detail_comment_title_layout);
  }
}
