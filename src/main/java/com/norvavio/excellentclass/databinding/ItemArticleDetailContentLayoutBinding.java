/*
 * Holds the view and one bindable text for the article-content row layout, and provides static
 * factories that either inflate item_article_detail_content_layout or attach to a view already
 * inflated from it. Callers get an instance through inflate or bind and then pass text with
 * setContent; the concrete subclass decides how that text reaches tvArticleContentLink. Each
 * overload without a component argument delegates with DataBindingUtil's default component.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.article.view.TopicLinkTextView;

public abstract class ItemArticleDetailContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TopicLinkTextView tvArticleContentLink;

  @Bindable
  protected String mContent;

  protected ItemArticleDetailContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopicLinkTextView tvArticleContentLink) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view reference is final, so it is set once, right after the superclass constructor, and
    // never replaced.
    this.tvArticleContentLink = tvArticleContentLink;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static ItemArticleDetailContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleDetailContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so every instance made by these factories has this content
    // row's view tree.
    return ViewDataBinding.<ItemArticleDetailContentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleDetailContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view without a parent, so the caller must
    // add it to one.
    return ViewDataBinding.<ItemArticleDetailContentLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_layout, null, false, component);
  }

  public static ItemArticleDetailContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view comes from item_article_detail_content_layout, because bind
    // looks up the binding by that layout id.
    return (ItemArticleDetailContentLayoutBinding)bind(component, view, R.layout.item_article_detail_content_layout);
  }
}
