/*
 * Wraps the course-info item layout for the data binding library, with no view fields and no
 * variables. The inflate and bind overloads without a component pass DataBindingUtil's default one
 * on to the deprecated forms. Those forms call inflateInternal or the library's bind with this
 * layout id.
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

/**
 * Typed holder for R.layout.wps_item_course_info_layout. Its user reads the views by id, so
 * it declares no view fields.
 */
public abstract class WpsItemCourseInfoLayoutBinding extends ViewDataBinding {
  /**
   * Only subclasses construct it. Since nothing is observed, the subclass passes 0 for
   * _localFieldCount.
   */
  protected WpsItemCourseInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with it false, root only
    // supplies layout params.
    return ViewDataBinding.<WpsItemCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_course_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WpsItemCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the XML root are dropped until the view is
    // added to a container.
    return ViewDataBinding.<WpsItemCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_course_info_layout, null, false, component);
  }

  public static WpsItemCourseInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WpsItemCourseInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of wps_item_course_info_layout, or the cast to this type fails.
    return (WpsItemCourseInfoLayoutBinding)bind(component, view, R.layout.wps_item_course_info_layout);
  }
}
