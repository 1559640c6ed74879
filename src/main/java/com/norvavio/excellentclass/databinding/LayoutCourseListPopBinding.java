/*
 * Binds the views of the course-list pop-up layout: seven named views are exposed as public final
 * fields, and no data variable is declared, so callers have nothing to set. The static inflate and
 * bind overloads all reach the data-binding library with the same layout resource, and the
 * default-component overloads forward to the deprecated ones that take an explicit binding
 * component. The concrete subclass hands the view references to the protected constructor, which
 * only stores them.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class LayoutCourseListPopBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flDownloadAll;

  /**
   * The subclass fills this field from slot 0 of its mapped views and clears its tag before
   * binding.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Of the fields here, this is the only one the subclass gives a shape background at bind time.
   */
  @NonNull
  public final TextView tvDownloadAll;

  @NonNull
  public final TextView tvStorageStatus;

  @NonNull
  public final TextView tvStorageStatus2;

  protected LayoutCourseListPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flClose, FrameLayout flDownloadAll, FrameLayout flParent,
      RecyclerView recyclerView, TextView tvDownloadAll, TextView tvStorageStatus,
      TextView tvStorageStatus2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flClose = flClose;
    this.flDownloadAll = flDownloadAll;
    this.flParent = flParent;
    this.recyclerView = recyclerView;
    this.tvDownloadAll = tvDownloadAll;
    this.tvStorageStatus = tvStorageStatus;
    this.tvStorageStatus2 = tvStorageStatus2;
  }

  @NonNull
  public static LayoutCourseListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This default-component overload forwards to the deprecated four-argument form instead of
    // repeating the inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutCourseListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutCourseListPopBinding>inflateInternal(inflater, R.layout.layout_course_list_pop, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutCourseListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutCourseListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the returned view hierarchy has no parent, and the
    // caller must add it to a container.
    return ViewDataBinding.<LayoutCourseListPopBinding>inflateInternal(inflater, R.layout.layout_course_list_pop, null, false, bindingComponent);
  }
  public static LayoutCourseListPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutCourseListPopBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutCourseListPopBinding)bind(bindingComponent, view, R.layout.layout_course_list_pop);
  }
}
