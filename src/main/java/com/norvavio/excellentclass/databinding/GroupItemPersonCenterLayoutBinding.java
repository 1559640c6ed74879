/*
 * Exposes the nine views of the user head card as final fields and offers static factories that
 * return the binding. The short inflate overloads fill in the default component and forward to the
 * long ones, which hand the layout id to inflateInternal; bind wraps a view tree that was already
 * inflated. The subclass sets every field once in its constructor, and they never change after
 * that.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.group_item_person_center_layout, the head card of a user space:
 * avatar, name, learning time and the follow, fans and praise counts.
 */
public abstract class GroupItemPersonCenterLayoutBinding extends ViewDataBinding {
  /**
   * Follow, fans and praise each have a LinearLayout field and a count TextView field; the user's
   * own avatar, name and learning time have one field each.
   */
  @NonNull
  public final TextView followCountTv;

  @NonNull
  public final LinearLayout followLl;

  @NonNull
  public final TextView funCountTv;

  @NonNull
  public final LinearLayout funLl;

  @NonNull
  public final ImageView useImageIv;

  @NonNull
  public final TextView useLearnTv;

  @NonNull
  public final TextView useNickTv;

  @NonNull
  public final TextView zanCountTv;

  @NonNull
  public final LinearLayout zanLl;

  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0
   * because the layout declares no variables.
   */
  protected GroupItemPersonCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView followCountTv, LinearLayout followLl, TextView funCountTv,
      LinearLayout funLl, ImageView useImageIv, TextView useLearnTv, TextView useNickTv,
      TextView zanCountTv, LinearLayout zanLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followCountTv = followCountTv;
    this.followLl = followLl;
    this.funCountTv = funCountTv;
    this.funLl = funLl;
    this.useImageIv = useImageIv;
    this.useLearnTv = useLearnTv;
    this.useNickTv = useNickTv;
    this.zanCountTv = zanCountTv;
    this.zanLl = zanLl;
  }

  @NonNull
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has set one through DataBindingUtil, so this
    // call usually passes null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is returned
    // unattached; with true it is also added to root.
    return ViewDataBinding.<GroupItemPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.group_item_person_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupItemPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root gets no parent layout params until it is added to a
    // container.
    return ViewDataBinding.<GroupItemPersonCenterLayoutBinding>inflateInternal(inflater, R.layout.group_item_person_center_layout, null, false, component);
  }

  /**
   * Looks up or creates the binding for a view tree already inflated from this layout, using the
   * default component.
   */
  public static GroupItemPersonCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemPersonCenterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of group_item_person_center_layout, or the cast to this type fails.
    return (GroupItemPersonCenterLayoutBinding)bind(component, view, R.layout.group_item_person_center_layout);
  }
}
