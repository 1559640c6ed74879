/*
 * Declares the typed binding for the free tip card: a public picture view and one bindable data
 * object. A subclass implements the abstract setter to store the object and schedule a rebind, and
 * the getter returns the stored field. The static inflate overloads create the layout's views
 * through the library, and the bind overloads wrap an existing root of this layout. Each casts the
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
import android.widget.ImageView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.freezone.bean.FreeZoneSkillData;

/**
 * Typed holder for R.layout.item_free_skill_layout, the free tip video card.
 */
public abstract class ItemFreeSkillLayoutBinding extends ViewDataBinding {
  /**
   * Public so that code outside the binding can load the card's picture; the binding's own pass
   * writes nothing into it.
   */
  @NonNull
  public final ImageView ivFreeSkillPic;

  /**
   * Null until setData runs. Until then the title is written as null.
   */
  @Bindable
  protected FreeZoneSkillData mData;

  protected ItemFreeSkillLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFreeSkillPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFreeSkillPic = ivFreeSkillPic;
  }

  public abstract void setData(@Nullable FreeZoneSkillData data);

  @Nullable
  public FreeZoneSkillData getData() {
    return mData;
  }

  @NonNull
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component; the non-deprecated three-argument overload supplies the default
    // one.
    return ViewDataBinding.<ItemFreeSkillLayoutBinding>inflateInternal(inflater, R.layout.item_free_skill_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates detached views with no parent, ready to be added to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeSkillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFreeSkillLayoutBinding>inflateInternal(inflater, R.layout.item_free_skill_layout, null, false, component);
  }

  public static ItemFreeSkillLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view passed in must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeSkillLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_free_skill_layout, or the cast to this type fails.
    return (ItemFreeSkillLayoutBinding)bind(component, view, R.layout.item_free_skill_layout);
  }
}
