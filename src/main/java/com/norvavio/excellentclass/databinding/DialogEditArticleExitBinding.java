/*
 * Exposes the four views of the dialog_edit_article_exit layout as final fields and offers static
 * factories that create the binding for that layout. inflate builds a new view tree together with
 * its binding, while bind wraps a tree already inflated from the layout. Each overload without a
 * component forwards to its counterpart with DataBindingUtil's default component.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class DialogEditArticleExitBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView dialogMessage;

    /**
     * A subclass passes the views in the order cancel, close, confirm, message; since three of
     * them are TextViews, swapping two of those compiles and silently puts the wrong view in a
     * field.
     */
    protected DialogEditArticleExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancelButton, ImageView closeButton, TextView confirmButton, TextView dialogMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.dialogMessage = dialogMessage;
    }

    @NonNull
    public static DialogEditArticleExitBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogEditArticleExitBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root; with false, root, if given, only
        // supplies layout parameters.
        return (DialogEditArticleExitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_article_exit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogEditArticleExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogEditArticleExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the tree comes back detached and its root
        // view gets no layout parameters from a parent.
        return (DialogEditArticleExitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_article_exit, null, false, bindingComponent);
    }
    public static DialogEditArticleExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogEditArticleExitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the superclass which binding to build for the view; the cast assumes
        // it matches this layout.
        return (DialogEditArticleExitBinding)bind(bindingComponent, view, R.layout.dialog_edit_article_exit);
    }
}
