/*
 * Exposes the three id-bearing views of activity_main as final fields, set once in the constructor
 * from views the subclass finds in the tree. An instance comes only from the static methods:
 * inflate builds the layout, and bind wraps a tree already built. The shorter overloads pass
 * DataBindingUtil's default component on to the longer ones.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ahbottomnavigation.AHBottomNavigation;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AudioSnackBarView;

/**
 * Typed holder for R.layout.activity_main: the tab pager, the bottom navigation and the
 * small audio bar above it.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so a reference taken from them
   * stays the same view for the binding's lifetime.
   */
  @NonNull
  public final AudioSnackBarView audioPlayerSmall;

  @NonNull
  public final AHBottomNavigation bottomNavigation;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observed fields tracked; the implementation passes 0, and
   * the views come in field order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioSnackBarView audioPlayerSmall, AHBottomNavigation bottomNavigation,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayerSmall = audioPlayerSmall;
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated tree to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a tree inflated without this class; the binding then looks up the three views in it.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_main, or the cast to this type fails.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
