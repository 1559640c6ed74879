/*
 * Declares the typed holder for the item_rich_text layout. It exposes the layout's RichTextWebView
 * as wvRichText and has no bindable variables. Every inflate and bind factory resolves to
 * ViewDataBinding with R.layout.item_rich_text. The overloads without a component pass
 * DataBindingUtil's default component, and inflate without a parent passes a null root with
 * attachToRoot false.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.RichTextWebView;

public abstract class ItemRichTextBinding extends ViewDataBinding {
  @NonNull
  public final RichTextWebView wvRichText;

  /**
   * The subclass passes the web view found in the inflated hierarchy, so the field is set once and
   * never reassigned.
   */
  protected ItemRichTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RichTextWebView wvRichText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvRichText = wvRichText;
  }

  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRichTextBinding>inflateInternal(inflater, R.layout.item_rich_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRichTextBinding>inflateInternal(inflater, R.layout.item_rich_text, null, false, component);
  }

  /**
   * Expects a view inflated from item_rich_text, because the lookup behind the cast is keyed by
   * that layout id.
   */
  public static ItemRichTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRichTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRichTextBinding)bind(component, view, R.layout.item_rich_text);
  }
}
