/*
 * Wraps the article-title row layout item_article_detail_title_layout with one bindable title
 * string and no public view fields, and supplies static inflate and bind entry points. Each
 * overload without a component argument delegates with DataBindingUtil's default component, and
 * the concrete subclass implements setTitle.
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

public abstract class ItemArticleDetailTitleLayoutBinding extends ViewDataBinding {
  /**
   * Read through getTitle; it is null until a setTitle implementation stores a value.
   */
  @Bindable
  protected String mTitle;

  protected ItemArticleDetailTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // There are no view fields to store, so only the component, the root and the observable-field
    // count reach the superclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every instance from these factories has this title row's view
    // tree.
    return ViewDataBinding.<ItemArticleDetailTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view unattached, and the caller adds it
    // to a parent.
    return ViewDataBinding.<ItemArticleDetailTitleLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_title_layout, null, false, component);
  }

  public static ItemArticleDetailTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view belongs to item_article_detail_title_layout, since bind looks
    // up the binding by that id.
    return (ItemArticleDetailTitleLayoutBinding)bind(component, view, R.layout.item_article_detail_title_layout);
  }
}
