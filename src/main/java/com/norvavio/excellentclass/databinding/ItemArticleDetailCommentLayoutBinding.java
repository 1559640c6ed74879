/*
 * Holds six views of an article comment item as final fields and offers inflate and bind
 * factories. Each short overload fills in the default component and forwards to a long one, which
 * passes the comment layout id to inflateInternal, so every route builds from the same layout. The
 * subclass constructor sets the fields once and they are never reassigned.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.article.view.FolderTextView;

/**
 * Typed holder for R.layout.item_article_detail_comment_layout, one comment with its
 * replies.
 */
public abstract class ItemArticleDetailCommentLayoutBinding extends ViewDataBinding {
  /**
   * btnArticleCommentReply is a TextView, so it takes text and click listeners like any TextView.
   */
  @NonNull
  public final TextView btnArticleCommentReply;

  @NonNull
  public final ImageView ivArticleCommentHead;

  /**
   * A LinearLayout field, separate from the comment text, so reply views can be reached as its
   * children.
   */
  @NonNull
  public final LinearLayout llArticleCommentReply;

  /**
   * Typed as the app's own FolderTextView, so its own methods are callable without a cast.
   */
  @NonNull
  public final FolderTextView tvArticleCommentContent;

  @NonNull
  public final TextView tvArticleCommentTime;

  @NonNull
  public final TextView tvArticleCommentTitle;

  /**
   * Parameters arrive in alphabetical field order; the subclass reorders its slots to fit.
   */
  protected ItemArticleDetailCommentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnArticleCommentReply, ImageView ivArticleCommentHead,
      LinearLayout llArticleCommentReply, FolderTextView tvArticleCommentContent,
      TextView tvArticleCommentTime, TextView tvArticleCommentTitle) {
    // Passes the observed-field count, which the subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArticleCommentReply = btnArticleCommentReply;
    this.ivArticleCommentHead = ivArticleCommentHead;
    this.llArticleCommentReply = llArticleCommentReply;
    this.tvArticleCommentContent = tvArticleCommentContent;
    this.tvArticleCommentTime = tvArticleCommentTime;
    this.tvArticleCommentTitle = tvArticleCommentTitle;
  }

  @NonNull
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row gets root's layout params but is not added; with true it is
    // added.
    return ViewDataBinding.<ItemArticleDetailCommentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row has no parent layout params until it is added somewhere.
    return ViewDataBinding.<ItemArticleDetailCommentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_layout, null, false, component);
  }

  public static ItemArticleDetailCommentLayoutBinding bind(@NonNull View view) {
    // Wraps a comment row that was already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_article_detail_comment_layout, or the cast to this type fails.
    return (ItemArticleDetailCommentLayoutBinding)bind(component, view, R.layout.item_article_detail_comment_layout);
  }
}
