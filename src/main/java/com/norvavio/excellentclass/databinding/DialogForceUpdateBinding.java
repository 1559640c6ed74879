/*
 * Declares the binding type for the dialog_force_update layout. It holds eight view references for
 * progress, buttons and text, plus two bindable values: an AppUpdateBean and an int progress.
 * Callers push data through the abstract setBean and setProgress, which the implementation class
 * provides. They read data back through getBean and getProgress, which return the protected fields
 * directly. The inflate and bind overloads use R.layout.dialog_force_update and fill in
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.bean.AppUpdateBean;

public abstract class DialogForceUpdateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llProgressView;
    @NonNull
    public final LinearLayout llUpdateButtonBar;
    @NonNull
    public final ProgressBar pbDownload;
    @NonNull
    public final TextView tvBackgroundDownload;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvUpdate;
    /**
     * Only the implementation's setBean writes this field, so getBean returns null until a bean is
     * stored.
     */
    @Bindable
    protected AppUpdateBean mBean;
    /**
     * Stays 0 until the implementation's setProgress stores a value; getProgress returns it as is.
     */
    @Bindable
    protected int mProgress;

    /**
     * Each view argument is stored in the field of the same name. Several arguments share the
     * TextView type, so the subclass must pass them in exactly this order or the fields will point
     * at the wrong views.
     */
    protected DialogForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llProgressView, LinearLayout llUpdateButtonBar, ProgressBar pbDownload, TextView tvBackgroundDownload, TextView tvCancel
        , TextView tvContent, TextView tvProgress, TextView tvUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llProgressView = llProgressView;
        this.llUpdateButtonBar = llUpdateButtonBar;
        this.pbDownload = pbDownload;
        this.tvBackgroundDownload = tvBackgroundDownload;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvProgress = tvProgress;
        this.tvUpdate = tvUpdate;
    }
    /**
     * Left abstract so the implementation class decides how the value is stored and applied to the
     * views; getBean only sees what it puts in mBean.
     */
    public abstract void setBean(@Nullable AppUpdateBean bean);
    @Nullable
    public AppUpdateBean getBean() {
        return mBean;
    }
    public abstract void setProgress(int progress);
    public int getProgress() {
        return mProgress;
    }
    @NonNull
    public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogForceUpdateBinding>inflateInternal(inflater, R.layout.dialog_force_update, root, attachToRoot, component);
    }
    @NonNull
    public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place the root in a
        // container or dialog itself.
        return ViewDataBinding.<DialogForceUpdateBinding>inflateInternal(inflater, R.layout.dialog_force_update, null, false, component);
    }
    public static DialogForceUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogForceUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a dialog_force_update layout.
        return (DialogForceUpdateBinding)bind(component, view, R.layout.dialog_force_update);
    }
}
