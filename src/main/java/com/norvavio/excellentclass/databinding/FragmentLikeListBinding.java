/*
 * Abstract binding for the like-list layout. It exposes the no-network view, the empty-record
 * layout, a progress view, the list and its SmartRefreshLayout wrapper. It declares no bindable
 * variables, so all state lives in the views, which callers reach through the public fields.
 * Instances come from the static inflate or bind factories, which resolve
 * R.layout.fragment_like_list and return the concrete subclass.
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
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvavio.excellentclass.R;

public abstract class FragmentLikeListBinding extends ViewDataBinding {

    /**
     * noNet and progressbar are typed as plain View, so only View methods such as setVisibility
     * are available without a cast.
     */
    @NonNull
    public final View noNet;
    @NonNull
    public final LinearLayout noRecordLayout;
    @NonNull
    public final View progressbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only stores the views the subclass found in the inflated tree; no variables are set up here.
     */
    protected FragmentLikeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View noNet, LinearLayout noRecordLayout, View progressbar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNet = noNet;
        this.noRecordLayout = noRecordLayout;
        this.progressbar = progressbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Uses the default binding component; the four-argument form takes an explicit one.
     */
    @NonNull
    public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_like_list, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLikeListBinding>inflateInternal(inflater, R.layout.fragment_like_list, root, attachToRoot, component);
    }

    /**
     * No parent is given and attachToRoot is false, so the caller attaches the returned root view.
     */
    @NonNull
    public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_like_list, null, false, component)
     */
    @Deprecated
    @NonNull
    public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<FragmentLikeListBinding>inflateInternal(inflater, R.layout.fragment_like_list, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of creating a new one.
     */
    public static FragmentLikeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentLikeListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLikeListBinding)bind(component, view, R.layout.fragment_like_list);
    }
}
