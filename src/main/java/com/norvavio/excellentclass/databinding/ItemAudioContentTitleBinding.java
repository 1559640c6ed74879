/*
 * Binding type for the audio course title row item_audio_content_title. It exposes the teacher
 * avatar ImageView and the teacher-name TextView, and holds one bindable
 * CourseAudioContentTitleBean. Callers create it through inflate or bind and then pass a bean
 * through setBean, which the concrete subclass implements. The overloads without a component
 * argument delegate with DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseAudioContentTitleBean;

public abstract class ItemAudioContentTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Null until setBean runs; getBean returns the reference as stored, without copying it.
   */
  @Bindable
  protected CourseAudioContentTitleBean mBean;

  protected ItemAudioContentTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTeacherAvatar, TextView tvTeacherName) {
    // Both view references are final and are assigned once, right after the superclass constructor
    // has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.tvTeacherName = tvTeacherName;
  }

  public abstract void setBean(@Nullable CourseAudioContentTitleBean bean);

  @Nullable
  public CourseAudioContentTitleBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemAudioContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so these factories always build the audio title row's view tree.
    return ViewDataBinding.<ItemAudioContentTitleBinding>inflateInternal(inflater, R.layout.item_audio_content_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view unattached for the caller to place.
    return ViewDataBinding.<ItemAudioContentTitleBinding>inflateInternal(inflater, R.layout.item_audio_content_title, null, false, component);
  }

  public static ItemAudioContentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioContentTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from item_audio_content_title, because bind
    // resolves the binding by that id.
    return (ItemAudioContentTitleBinding)bind(component, view, R.layout.item_audio_content_title);
  }
}
