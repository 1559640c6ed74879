/*
 * Abstract view holder for the article publish dialog layout, exposing its confirm button and
 * message text views as final fields. The static inflate and bind methods are the entry points.
 * The short overloads add DataBindingUtil's default component and delegate to the deprecated ones,
 * which pass R.layout.dialog_article_publish to the library to build the concrete subclass.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class DialogArticlePublishBinding extends ViewDataBinding {

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView dialogMessage;

    /**
     * Called only by subclasses once both views have been located.
     */
    protected DialogArticlePublishBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView confirmButton, TextView dialogMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.dialogMessage = dialogMessage;
    }

    @NonNull
    public static DialogArticlePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogArticlePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the new view is added to it.
        return ViewDataBinding.<DialogArticlePublishBinding>inflateInternal(inflater, R.layout.dialog_article_publish, root, attachToRoot, component);
    }

    @NonNull
    public static DialogArticlePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogArticlePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false mean the view is returned detached.
        return ViewDataBinding.<DialogArticlePublishBinding>inflateInternal(inflater, R.layout.dialog_article_publish, null, false, component);
    }

    public static DialogArticlePublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogArticlePublishBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of this dialog layout.
        return (DialogArticlePublishBinding)bind(component, view, R.layout.dialog_article_publish);
    }
}
