/*
 * Declares the typed binding for one free column: a public list container and one bindable data
 * object. A subclass implements the abstract setter to store the object and schedule a rebind, and
 * the getter reads the stored field back. The static inflate overloads create the layout's views
 * through the library, and the bind overloads wrap an existing root of this layout. Both cast the
 * result to this type.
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
import android.widget.LinearLayout;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneColumnData;

/**
 * Typed holder for R.layout.item_free_columns_layout, one free column: its title and the
 * list its holder fills with the column's entries.
 */
public abstract class ItemFreeColumnsLayoutBinding extends ViewDataBinding {
  /**
   * Public so that code outside the binding can add child views to it; the binding's own pass
   * writes nothing into it.
   */
  @NonNull
  public final LinearLayout freeColumnListLayout;

  /**
   * Null until setData runs. While it is null the title is written as null, because the subclass
   * skips the getter.
   */
  @Bindable
  protected FreeZoneColumnData mData;

  protected ItemFreeColumnsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout freeColumnListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeColumnListLayout = freeColumnListLayout;
  }

  public abstract void setData(@Nullable FreeZoneColumnData data);

  @Nullable
  public FreeZoneColumnData getData() {
    return mData;
  }

  @NonNull
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root right away; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemFreeColumnsLayoutBinding>inflateInternal(inflater, R.layout.item_free_columns_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFreeColumnsLayoutBinding>inflateInternal(inflater, R.layout.item_free_columns_layout, null, false, component);
  }

  public static ItemFreeColumnsLayoutBinding bind(@NonNull View view) {
    // Uses the default binding component; the view passed in must already be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeColumnsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_free_columns_layout, or the cast to this type fails.
    return (ItemFreeColumnsLayoutBinding)bind(component, view, R.layout.item_free_columns_layout);
  }
}
