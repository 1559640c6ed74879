/*
 * Gives typed access to the community tab's views. The static inflate and bind methods create an
 * instance through the data binding library, and the concrete subclass fills the five final view
 * fields from the mapped view tree. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms that take one, so every path ends in inflateInternal
 * or in the library's bind.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.KMoveLine;

/**
 * Typed holder for R.layout.tanzhi_group_fragment_layout, the community tab: two tab
 * titles with their indicator, the pager, and the write button.
 */
public abstract class TanzhiGroupFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager fragmentViewPage;

  @NonNull
  public final KMoveLine moveLine;

  @NonNull
  public final TextView tabItemFollow;

  @NonNull
  public final TextView tabItemRecommend;

  @NonNull
  public final ImageView wirteIm;

  /**
   * Called only by the subclass constructor, which passes the views it found. _localFieldCount is
   * the number of observable fields the binding watches, and the subclass passes zero for this
   * layout.
   */
  protected TanzhiGroupFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager fragmentViewPage, KMoveLine moveLine, TextView tabItemFollow,
      TextView tabItemRecommend, ImageView wirteIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentViewPage = fragmentViewPage;
    this.moveLine = moveLine;
    this.tabItemFollow = tabItemFollow;
    this.tabItemRecommend = tabItemRecommend;
    this.wirteIm = wirteIm;
  }

  @NonNull
  public static TanzhiGroupFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and adds the view to it when attachToRoot is true. When attachToRoot is
    // false, root still supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TanzhiGroupFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TanzhiGroupFragmentLayoutBinding>inflateInternal(inflater, R.layout.tanzhi_group_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TanzhiGroupFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TanzhiGroupFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<TanzhiGroupFragmentLayoutBinding>inflateInternal(inflater, R.layout.tanzhi_group_fragment_layout, null, false, component);
  }

  public static TanzhiGroupFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TanzhiGroupFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of tanzhi_group_fragment_layout, or the cast to this type fails.
    return (TanzhiGroupFragmentLayoutBinding)bind(component, view, R.layout.tanzhi_group_fragment_layout);
  }
}
