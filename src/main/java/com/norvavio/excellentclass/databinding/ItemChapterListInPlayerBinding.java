/*
 * Binding type for a chapter row in the player list, item_chapter_list_in_player. It exposes the
 * download container, the play icon, the download progress view and the chapter title TextView. It
 * holds three bindable values: whether the chapter is current, whether it is published, and its
 * title. The concrete subclass implements the three setters, and the getters return the stored
 * fields. Static inflate and bind factories create or attach instances; the overloads without a
 * component argument delegate with DataBindingUtil's default component.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.DownloadProgressView;

public abstract class ItemChapterListInPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivIconPlay;

  @NonNull
  public final DownloadProgressView progressBar;

  @NonNull
  public final TextView tvChapterTitle;

  /**
   * A primitive, so it starts as false and getIsCurrent can never return null.
   */
  @Bindable
  protected boolean mIsCurrent;

  /**
   * Boxed, unlike mIsCurrent: it is null before any setIsPublished call and may be set to null
   * again, so unboxing getIsPublished directly can throw NullPointerException.
   */
  @Bindable
  protected Boolean mIsPublished;

  /**
   * Null until a setTitle implementation stores a value.
   */
  @Bindable
  protected String mTitle;

  protected ItemChapterListInPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flDownload, ImageView ivIconPlay,
      DownloadProgressView progressBar, TextView tvChapterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // All four views are final and are stored once, right after the superclass constructor.
    this.flDownload = flDownload;
    this.ivIconPlay = ivIconPlay;
    this.progressBar = progressBar;
    this.tvChapterTitle = tvChapterTitle;
  }

  public abstract void setIsCurrent(boolean isCurrent);

  public abstract void setIsPublished(@Nullable Boolean isPublished);

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public boolean getIsCurrent() {
    return mIsCurrent;
  }

  @Nullable
  public Boolean getIsPublished() {
    return mIsPublished;
  }

  @NonNull
  public static ItemChapterListInPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChapterListInPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every instance from these factories has the chapter row's view
    // tree.
    return ViewDataBinding.<ItemChapterListInPlayerBinding>inflateInternal(inflater, R.layout.item_chapter_list_in_player, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChapterListInPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChapterListInPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the row unattached, and the caller must add it to
    // a parent.
    return ViewDataBinding.<ItemChapterListInPlayerBinding>inflateInternal(inflater, R.layout.item_chapter_list_in_player, null, false, component);
  }

  public static ItemChapterListInPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChapterListInPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view from item_chapter_list_in_player, because bind looks up
    // the binding by that layout id.
    return (ItemChapterListInPlayerBinding)bind(component, view, R.layout.item_chapter_list_in_player);
  }
}
