/*
 * Exposes the episode row's five text views and play-state icon as final fields and provides
 * static factories for its layout. Overloads without a component forward DataBindingUtil's default
 * component; those with one call inflateInternal with this layout id, and bind attaches or
 * recovers the binding for a view already inflated from it.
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
import android.widget.TextView;

import com.norvavio.excellentclass.R;

/**
 * Typed holder for R.layout.exclusive_radio_details_normal_item, one episode row of the
 * exclusive radio list.
 */
public abstract class ExclusiveRadioDetailsNormalItemBinding extends ViewDataBinding {
  /**
   * The Impl subclass fills this from array slot 6.
   */
  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView happenTimeTv;

  @NonNull
  public final TextView learnCountTv;

  @NonNull
  public final TextView newSignTv;

  @NonNull
  public final TextView newTitleTv;

  /**
   * Filled from slot 1, the first id the Impl maps.
   */
  @NonNull
  public final ImageView playStateIcon;

  /**
   * Five of the six parameters share the TextView type, so passing two of them in swapped order
   * still compiles but leaves fields pointing at the wrong views.
   */
  protected ExclusiveRadioDetailsNormalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView durationTextView, TextView happenTimeTv,
      TextView learnCountTv, TextView newSignTv, TextView newTitleTv, ImageView playStateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTextView = durationTextView;
    this.happenTimeTv = happenTimeTv;
    this.learnCountTv = learnCountTv;
    this.newSignTv = newSignTv;
    this.newTitleTv = newTitleTv;
    this.playStateIcon = playStateIcon;
  }

  @NonNull
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root makes the inflater ignore attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsNormalItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_normal_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExclusiveRadioDetailsNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExclusiveRadioDetailsNormalItemBinding>inflateInternal(inflater, R.layout.exclusive_radio_details_normal_item, null, false, component);
  }

  public static ExclusiveRadioDetailsNormalItemBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExclusiveRadioDetailsNormalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of exclusive_radio_details_normal_item, or the cast to this type fails.
    return (ExclusiveRadioDetailsNormalItemBinding)bind(component, view, R.layout.exclusive_radio_details_normal_item);
  }
}
