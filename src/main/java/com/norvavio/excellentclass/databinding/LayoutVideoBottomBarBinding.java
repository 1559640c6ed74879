/*
 * Binds the views of the video bottom bar layout, exposing its one named text view as tvLeftText
 * and holding a VideoBottomBarBean in mBean for the subclass to bind. All the inflate and bind
 * factories resolve to the data-binding library with the same layout resource. setBean is
 * abstract, so the subclass stores the bean and schedules the rebind, while getBean returns the
 * last stored value, or null before any call.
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
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.VideoBottomBarBean;

public abstract class LayoutVideoBottomBarBinding extends ViewDataBinding {

  /**
   * This is null until setBean is first called.
   */
  @Bindable protected VideoBottomBarBean mBean;

  @NonNull
  public final TextView tvLeftText;

  protected LayoutVideoBottomBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLeftText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeftText = tvLeftText;
  }

  public abstract void setBean(@Nullable VideoBottomBarBean bean);

  @Nullable
  public VideoBottomBarBean getBean() {
    return mBean;
  }

  @NonNull
  public static LayoutVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This default-component overload hands off to the deprecated form, which performs the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutVideoBottomBarBinding>inflateInternal(inflater, R.layout.layout_video_bottom_bar, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is built with no parent and is not attached, so the caller must add it to a
    // container.
    return ViewDataBinding.<LayoutVideoBottomBarBinding>inflateInternal(inflater, R.layout.layout_video_bottom_bar, null, false, bindingComponent);
  }
  public static LayoutVideoBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutVideoBottomBarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutVideoBottomBarBinding)bind(bindingComponent, view, R.layout.layout_video_bottom_bar);
  }
}
