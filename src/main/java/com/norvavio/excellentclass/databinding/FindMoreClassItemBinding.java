/*
 * Abstract binding for the find_more_class_item layout, holding six of its views as public final
 * fields set once in the constructor. The inflate and bind factories all reach the data binding
 * library with that layout id, and the overloads without a component supply DataBindingUtil's
 * default one. FindMoreClassItemBindingImpl extends it and fills the fields from the views it
 * maps.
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
import com.norvavio.excellentclass.course.view.RoundImageViewV10;

public abstract class FindMoreClassItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageViewV10 ivWpsCourseInfoTeacherHead;

  /**
   * Of these views, this is the only one FindMoreClassItemBindingImpl changes: it draws a
   * background on it.
   */
  @NonNull
  public final TextView tvDiscountMark;

  @NonNull
  public final TextView tvWpsCourseInfoCount;

  @NonNull
  public final TextView tvWpsCourseInfoDes;

  @NonNull
  public final TextView tvWpsCourseInfoName;

  @NonNull
  public final TextView tvWpsCourseInfoPrice;

  /**
   * The subclass passes the views already cast from its mapped array, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FindMoreClassItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageViewV10 ivWpsCourseInfoTeacherHead, TextView tvDiscountMark,
      TextView tvWpsCourseInfoCount, TextView tvWpsCourseInfoDes, TextView tvWpsCourseInfoName,
      TextView tvWpsCourseInfoPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWpsCourseInfoTeacherHead = ivWpsCourseInfoTeacherHead;
    this.tvDiscountMark = tvDiscountMark;
    this.tvWpsCourseInfoCount = tvWpsCourseInfoCount;
    this.tvWpsCourseInfoDes = tvWpsCourseInfoDes;
    this.tvWpsCourseInfoName = tvWpsCourseInfoName;
    this.tvWpsCourseInfoPrice = tvWpsCourseInfoPrice;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or root only lends layout
   * params.
   */
  @NonNull
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindMoreClassItemBinding>inflateInternal(inflater, R.layout.find_more_class_item, root, attachToRoot, component);
  }

  @NonNull
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FindMoreClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FindMoreClassItemBinding>inflateInternal(inflater, R.layout.find_more_class_item, null, false, component);
  }

  /**
   * Binds to an existing view from this layout rather than inflating.
   */
  public static FindMoreClassItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindMoreClassItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns a base ViewDataBinding.
    return (FindMoreClassItemBinding)bind(component, view, R.layout.find_more_class_item);
  }
}
