/*
 * Declares the typed view holder for the item_radio layout. It exposes four of the layout's views
 * as final fields and two bindable variables: an isLast flag and a RadioListBean. The variable
 * setters are abstract, so a subclass decides how each change reaches the views. All static
 * inflate and bind factories go through ViewDataBinding with R.layout.item_radio, and the shorter
 * overloads fill in DataBindingUtil's default component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.firstpagebean.RadioListBean;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;

public abstract class ItemRadioBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageViewV10 ivAvatar;

  @NonNull
  public final LinearLayout llPast;

  @NonNull
  public final TextView tvPast;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Holds the last value given to setIsLast; the getter returns this field directly and starts no
   * binding work.
   */
  @Bindable
  protected boolean mIsLast;

  @Bindable
  protected RadioListBean mBean;

  protected ItemRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageViewV10 ivAvatar, LinearLayout llPast, TextView tvPast, TextView tvTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llPast = llPast;
    this.tvPast = tvPast;
    this.tvTeacherName = tvTeacherName;
  }

  /**
   * Abstract so the concrete binding can mark isLast dirty and schedule a rebind, not just store
   * the value.
   */
  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setBean(@Nullable RadioListBean bean);

  @Nullable
  public RadioListBean getBean() {
    return mBean;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRadioBinding>inflateInternal(inflater, R.layout.item_radio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRadioBinding>inflateInternal(inflater, R.layout.item_radio, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_radio instead of inflating a new one.
   */
  public static ItemRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRadioBinding)bind(component, view, R.layout.item_radio);
  }
}
