/*
 * Declares the typed binding for one chapter chip. It keeps three bindable values, a chapter name
 * and two flags, in protected fields. A concrete subclass implements the abstract setters to store
 * each value and schedule a rebind, and the plain getters read the fields back. The static inflate
 * methods create this layout's views through the library, the bind methods wrap views already
 * inflated from it, and each casts the result to this type.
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

/**
 * Typed holder for R.layout.item_course_schedule_in_video_player, one chapter chip of the
 * video player. It holds the chapter name and whether it is published and selected.
 */
public abstract class ItemCourseScheduleInVideoPlayerBinding extends ViewDataBinding {
  /**
   * Null until setText runs; the chip is then empty.
   */
  @Bindable
  protected String mText;

  /**
   * False until setIsPublished runs, so a new chip counts as unpublished and its text takes the
   * unpublished color.
   */
  @Bindable
  protected boolean mIsPublished;

  /**
   * False until setIsSelected runs. The color choice reads it only while the chapter is published.
   */
  @Bindable
  protected boolean mIsSelected;

  /**
   * The subclass passes 0 as the local field count because it registers no observable fields.
   */
  protected ItemCourseScheduleInVideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setIsPublished(boolean isPublished);

  public boolean getIsPublished() {
    return mIsPublished;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemCourseScheduleInVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component and leaves the work to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseScheduleInVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseScheduleInVideoPlayerBinding>inflateInternal(inflater, R.layout.item_course_schedule_in_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseScheduleInVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new views are not attached and get no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseScheduleInVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseScheduleInVideoPlayerBinding>inflateInternal(inflater, R.layout.item_course_schedule_in_video_player, null, false, component);
  }

  public static ItemCourseScheduleInVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseScheduleInVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_course_schedule_in_video_player, or the cast to this type fails.
    return (ItemCourseScheduleInVideoPlayerBinding)bind(component, view, R.layout.item_course_schedule_in_video_player);
  }
}
