/*
 * Holds the eleven views of the topic screen as final fields and gives static ways to create the
 * binding. The inflate overloads pair up: the shorter ones pick the default component and forward
 * to the longer ones, which pass the topic layout id to inflateInternal, while bind wraps a view
 * tree that already exists. All fields are assigned once by the subclass constructor that maps the
 * views.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.KMoveLine;

/**
 * Typed holder for R.layout.group_topic_activity_layout: the collapsing topic header, the
 * tabs with their pager, and the title bar laid over them.
 */
public abstract class GroupTopicActivityLayoutBinding extends ViewDataBinding {
  /**
   * appBarLayout holds the collapsing header; headView, topicTv and topicJoinCountTv are separate
   * fields, so each can be reached without searching the tree.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIb;

  @NonNull
  public final LinearLayout headView;

  /**
   * Typed as the app's own widget class, so that class's methods can be called without a cast.
   */
  @NonNull
  public final KMoveLine moveLine;

  /**
   * Kept as a plain View with no narrower type.
   */
  @NonNull
  public final View spitLine;

  /**
   * tbList and viewPager are separate fields; nothing in this binding connects the tabs to the
   * pager.
   */
  @NonNull
  public final TabLayout tbList;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView topicJoinCountTv;

  @NonNull
  public final TextView topicTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters come in alphabetical field order, which differs from the layout order the subclass
   * reads its slots in.
   */
  protected GroupTopicActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backIb, LinearLayout headView,
      KMoveLine moveLine, View spitLine, TabLayout tbList, LinearLayout titleLl,
      TextView topicJoinCountTv, TextView topicTv, TextView tvTitle, ViewPager viewPager) {
    // Passes the observed-field count on; the subclass gives 0 since nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIb = backIb;
    this.headView = headView;
    this.moveLine = moveLine;
    this.spitLine = spitLine;
    this.tbList = tbList;
    this.titleLl = titleLl;
    this.topicJoinCountTv = topicJoinCountTv;
    this.topicTv = topicTv;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static GroupTopicActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupTopicActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params.
    return ViewDataBinding.<GroupTopicActivityLayoutBinding>inflateInternal(inflater, R.layout.group_topic_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroupTopicActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupTopicActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view has no parent layout params yet.
    return ViewDataBinding.<GroupTopicActivityLayoutBinding>inflateInternal(inflater, R.layout.group_topic_activity_layout, null, false, component);
  }

  public static GroupTopicActivityLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated topic screen using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupTopicActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of group_topic_activity_layout, or the cast to this type fails.
    return (GroupTopicActivityLayoutBinding)bind(component, view, R.layout.group_topic_activity_layout);
  }
}
