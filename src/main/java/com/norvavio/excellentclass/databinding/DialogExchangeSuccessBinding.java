/*
 * Declares the binding type for the dialog_exchange_success layout and exposes one Button,
 * btnView. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id. The
 * bind overloads cast the result of the framework's bind lookup. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(), and the Impl subclass supplies the
 * binding logic.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvavio.excellentclass.R;

public abstract class DialogExchangeSuccessBinding extends ViewDataBinding {
    @NonNull
    public final Button btnView;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks; the
     * Impl passes 0.
     */
    protected DialogExchangeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnView = btnView;
    }
    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogExchangeSuccessBinding>inflateInternal(inflater, R.layout.dialog_exchange_success, root, attachToRoot, component);
    }
    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated unattached and gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogExchangeSuccessBinding>inflateInternal(inflater, R.layout.dialog_exchange_success, null, false, component);
    }
    public static DialogExchangeSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogExchangeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a dialog_exchange_success layout.
        return (DialogExchangeSuccessBinding)bind(component, view, R.layout.dialog_exchange_success);
    }
}
