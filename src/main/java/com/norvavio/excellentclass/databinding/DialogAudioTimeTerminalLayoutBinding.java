/*
 * Gives typed access to the sleep-timer sheet's radio group and cancel text, and creates or
 * attaches such a binding. The inflate overloads build a fresh tree from the layout, either alone
 * or against a parent. The bind overloads wrap a tree that was inflated earlier. Overloads without
 * a component argument supply DataBindingUtil's default component and then call the deprecated
 * form, which passes the layout id to the library. The library selects the concrete binding and
 * runs the protected constructor.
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
 * Typed holder for R.layout.dialog_audio_time_terminal_layout, the sleep-timer sheet. Its
 * radio buttons are read through their ids (terminal_stop, terminal_current_stop,
 * terminal_10_min_after and so on).
 */
public abstract class DialogAudioTimeTerminalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup audioTimerMenu;

  @NonNull
  public final TextView terminalCancel;

  /**
   * Called only by the concrete binding with views already located; the field count it passes is
   * zero because nothing is observed.
   */
  protected DialogAudioTimeTerminalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup audioTimerMenu, TextView terminalCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTimerMenu = audioTimerMenu;
    this.terminalCancel = terminalCancel;
  }

  @NonNull
  public static DialogAudioTimeTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, the parent only provides layout parameters; the returned root is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioTimeTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout inflation and the construction of the typed binding happen together inside the
    // library call.
    return ViewDataBinding.<DialogAudioTimeTerminalLayoutBinding>inflateInternal(inflater, R.layout.dialog_audio_time_terminal_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAudioTimeTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout parameters take effect only once the view is
    // placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioTimeTerminalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag make this the parentless form of the four-argument
    // overload.
    return ViewDataBinding.<DialogAudioTimeTerminalLayoutBinding>inflateInternal(inflater, R.layout.dialog_audio_time_terminal_layout, null, false, component);
  }

  /**
   * Wraps an already-inflated tree without creating views; the view must be that tree's root.
   */
  public static DialogAudioTimeTerminalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through to the library unchanged.
   */
  @Deprecated
  public static DialogAudioTimeTerminalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_audio_time_terminal_layout, or the cast to this type fails.
    return (DialogAudioTimeTerminalLayoutBinding)bind(component, view, R.layout.dialog_audio_time_terminal_layout);
  }
}
