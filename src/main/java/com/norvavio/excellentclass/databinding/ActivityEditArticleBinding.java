/*
 * Declares the typed handle for the article editing layout. It exposes nine views by id: six
 * LinearLayouts, a ScrollView, the title EditText and a plain View for the title bar. It holds no
 * bindable data, so these fields are its only contents. The static factories either inflate the
 * layout or wrap an inflated view, and the data binding library supplies the concrete subclass.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.norvavio.excellentclass.R;

public abstract class ActivityEditArticleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnCancel;
    @NonNull
    public final LinearLayout btnInsertPic;
    @NonNull
    public final LinearLayout btnKeyboardDown;
    @NonNull
    public final LinearLayout btnLayout;
    @NonNull
    public final LinearLayout btnRestore;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final EditText title;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View titleBar;

    /**
     * Stores each view once; the order of these parameters, not the order in the layout, decides
     * which view fills which field.
     */
    protected ActivityEditArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout btnCancel, LinearLayout btnInsertPic, LinearLayout btnKeyboardDown
            , LinearLayout btnLayout, LinearLayout btnRestore, LinearLayout content
            , ScrollView scrollView, EditText title, View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnInsertPic = btnInsertPic;
        this.btnKeyboardDown = btnKeyboardDown;
        this.btnLayout = btnLayout;
        this.btnRestore = btnRestore;
        this.content = content;
        this.scrollView = scrollView;
        this.title = title;
        this.titleBar = titleBar;
    }

    /**
     * attachToRoot true adds the new root view to root, as with LayoutInflater.
     */
    @NonNull
    public static ActivityEditArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityEditArticleBinding) ViewDataBinding.<ActivityEditArticleBinding>inflateInternal(inflater, R.layout.activity_edit_article, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityEditArticleBinding) ViewDataBinding.<ActivityEditArticleBinding>inflateInternal(inflater, R.layout.activity_edit_article, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view inflated from activity_edit_article, using the default binding
     * component.
     */
    public static ActivityEditArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditArticleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEditArticleBinding) bind(bindingComponent, view, R.layout.activity_edit_article);
    }
}
