/*
 * Declares the typed handle for the group item layout: fourteen final view fields, each assigned
 * once by the constructor. They cover useIv and useName, the identity sign row and icon, the
 * title, content and publication time, the image RecyclerView, the browse text, and the message
 * and zan rows with their views. The inflate overloads create the layout through inflateInternal
 * with its layout id, and the bind overloads wrap an existing root. The forms without a component
 * pass DataBindingUtil's default component. No bindable variables are declared, so nothing in this
 * class writes to these views.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.group_item_fragment_layout, one article card of the community
 * feed.
 */
public abstract class GroupItemFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleContantTv;

  @NonNull
  public final TextView articlePublicationTimeTv;

  @NonNull
  public final TextView articleTitleTv;

  @NonNull
  public final TextView browseTv;

  @NonNull
  public final ImageView identitySignIcon;

  @NonNull
  public final LinearLayout identitySignLl;

  @NonNull
  public final RecyclerView imageRecyclerRv;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView useIv;

  @NonNull
  public final TextView useName;

  @NonNull
  public final ImageView zanIv;

  @NonNull
  public final LinearLayout zanLl;

  @NonNull
  public final TextView zanTv;

  /**
   * Parameters come in alphabetical field order, and a subclass must cast its slots in that order;
   * swapping two views of the same type, such as two TextViews, would still compile but give each
   * field the wrong view.
   */
  protected GroupItemFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView articleContantTv, TextView articlePublicationTimeTv,
      TextView articleTitleTv, TextView browseTv, ImageView identitySignIcon,
      LinearLayout identitySignLl, RecyclerView imageRecyclerRv, LinearLayout messageLl,
      TextView messageTv, ImageView useIv, TextView useName, ImageView zanIv, LinearLayout zanLl,
      TextView zanTv) {
    // The superclass keeps the component, the root and the observed-field count; the subclass
    // passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleContantTv = articleContantTv;
    this.articlePublicationTimeTv = articlePublicationTimeTv;
    this.articleTitleTv = articleTitleTv;
    this.browseTv = browseTv;
    this.identitySignIcon = identitySignIcon;
    this.identitySignLl = identitySignLl;
    this.imageRecyclerRv = imageRecyclerRv;
    this.messageLl = messageLl;
    this.messageTv = messageTv;
    this.useIv = useIv;
    this.useName = useName;
    this.zanIv = zanIv;
    this.zanLl = zanLl;
    this.zanTv = zanTv;
  }

  @NonNull
  public static GroupItemFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupItemFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id must name the layout this class belongs
    // to.
    return ViewDataBinding.<GroupItemFragmentLayoutBinding>inflateInternal(inflater, R.layout.group_item_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GroupItemFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupItemFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root comes back detached.
    return ViewDataBinding.<GroupItemFragmentLayoutBinding>inflateInternal(inflater, R.layout.group_item_fragment_layout, null, false, component);
  }

  public static GroupItemFragmentLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupItemFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of group_item_fragment_layout, or the cast to this type fails.
    return (GroupItemFragmentLayoutBinding)bind(component, view, R.layout.group_item_fragment_layout);
  }
}
