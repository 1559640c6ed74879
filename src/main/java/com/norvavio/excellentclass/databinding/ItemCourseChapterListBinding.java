package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseScheduleView;

/**
 * Base type for item_course_chapter_list. Its root view is the CourseScheduleView, and it has no
 * bindable variables.
 */
public abstract class ItemCourseChapterListBinding extends ViewDataBinding {
  @NonNull
  public final CourseScheduleView scheduleView;

  protected ItemCourseChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CourseScheduleView scheduleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleView = scheduleView;
  }

  @NonNull
  public static ItemCourseChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * android.databinding library to pass the DataBindingComponent. The desired
   * DataBindingComponent interface can be found in the provided component variable.
   *
   * @param component the DataBindingComponent (or null)
   */
  @Deprecated
  @NonNull
  public static ItemCourseChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseChapterListBinding>inflateInternal(inflater, R.layout.item_course_chapter_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * android.databinding library to pass the DataBindingComponent. The desired
   * DataBindingComponent interface can be found in the provided component variable.
   *
   * @param component the DataBindingComponent (or null)
   */
  @Deprecated
  @NonNull
  public static ItemCourseChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes are not
    // applied until it is added to a parent.
    return ViewDataBinding.<ItemCourseChapterListBinding>inflateInternal(inflater, R.layout.item_course_chapter_list, null, false, component);
  }

  public static ItemCourseChapterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * android.databinding library to pass the DataBindingComponent. The desired
   * DataBindingComponent interface can be found in the provided component variable.
   *
   * @param component the DataBindingComponent (or null)
   */
  @Deprecated
  public static ItemCourseChapterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_course_chapter_list for this cast to hold.
    return (ItemCourseChapterListBinding)bind(component, view, R.layout.item_course_chapter_list);
  }
}
