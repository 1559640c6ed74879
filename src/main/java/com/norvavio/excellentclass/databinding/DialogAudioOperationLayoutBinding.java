/*
 * Gives typed access to the playback-speed sheet's radio group and cancel text, and offers the
 * ways to get one. A caller can inflate a new view tree, with or without a parent, or bind a tree
 * already inflated from the same layout. Each overload that takes no component fills in
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin hands the
 * layout id to the library, which picks the concrete binding class and calls the protected
 * constructor.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.dialog_audio_operation_layout, the playback-speed sheet. Its
 * radio buttons are read through their ids (media_speed_75x to media_speed_200x).
 */
public abstract class DialogAudioOperationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup audioSpeedMenu;

  @NonNull
  public final TextView mediaSpeedCancel;

  /**
   * Only the concrete binding calls this, passing views it has already found in the tree;
   * _localFieldCount is the number of observed fields, which that subclass passes as zero.
   */
  protected DialogAudioOperationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup audioSpeedMenu, TextView mediaSpeedCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSpeedMenu = audioSpeedMenu;
    this.mediaSpeedCancel = mediaSpeedCancel;
  }

  @NonNull
  public static DialogAudioOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the matching binding in one step, so the fields
    // are set before this returns.
    return ViewDataBinding.<DialogAudioOperationLayoutBinding>inflateInternal(inflater, R.layout.dialog_audio_operation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAudioOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the XML root are not applied until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here matches the parentless overload above.
    return ViewDataBinding.<DialogAudioOperationLayoutBinding>inflateInternal(inflater, R.layout.dialog_audio_operation_layout, null, false, component);
  }

  /**
   * Use when the view tree already exists, for example one a dialog inflated; no new views are
   * created.
   */
  public static DialogAudioOperationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioOperationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_audio_operation_layout, or the cast to this type fails.
    return (DialogAudioOperationLayoutBinding)bind(component, view, R.layout.dialog_audio_operation_layout);
  }
}
