/*
 * Wraps the one image view of an article image item and offers inflate and bind factories. The
 * shorter inflate overloads supply the default component and forward to the longer ones, which
 * pass the image layout id to inflateInternal; bind attaches to an already inflated image item.
 * The subclass constructor assigns the field once.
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
import com.norvavio.excellentclass.ui.article.view.AutoSizeImageView;

/**
 * Typed holder for R.layout.item_article_detail_content_img_layout, one image of an
 * article.
 */
public abstract class ItemArticleDetailContentImgLayoutBinding extends ViewDataBinding {
  /**
   * Typed as the app's own AutoSizeImageView, so its methods are callable without a cast.
   */
  @NonNull
  public final AutoSizeImageView ivArticleContentImg;

  /**
   * Takes the single image view after the standard three arguments.
   */
  protected ItemArticleDetailContentImgLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoSizeImageView ivArticleContentImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticleContentImg = ivArticleContentImg;
  }

  @NonNull
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the item gets root's layout params but stays unattached; true adds
    // it to root.
    return ViewDataBinding.<ItemArticleDetailContentImgLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_img_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailContentImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so no container layout params apply yet.
    return ViewDataBinding.<ItemArticleDetailContentImgLayoutBinding>inflateInternal(inflater, R.layout.item_article_detail_content_img_layout, null, false, component);
  }

  public static ItemArticleDetailContentImgLayoutBinding bind(@NonNull View view) {
    // Binds an image item that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailContentImgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_article_detail_content_img_layout, or the cast to this type fails.
    return (ItemArticleDetailContentImgLayoutBinding)bind(component, view, R.layout.item_article_detail_content_img_layout);
  }
}
