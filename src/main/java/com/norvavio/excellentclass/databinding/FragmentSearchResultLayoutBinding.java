/*
 * Abstract binding for the search-result layout, holding the result RecyclerView and its
 * SmartRefreshLayout wrapper. It declares no bindable variables, so callers work through these two
 * fields. The static factories either inflate R.layout.fragment_search_result_layout or attach to
 * an existing view, and return the concrete subclass.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvavio.excellentclass.R;

public abstract class FragmentSearchResultLayoutBinding extends ViewDataBinding {

    /**
     * Both fields are final and non-null once constructed.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores the views found by the subclass and passes the component, root and field count on to
     * ViewDataBinding.
     */
    protected FragmentSearchResultLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Picks the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static FragmentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_layout, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static FragmentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchResultLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_result_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and with attachToRoot false, leaving it to the caller to attach
     * the root.
     */
    @NonNull
    public static FragmentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_layout, null, false, component)
     */
    @Deprecated
    @NonNull
    public static FragmentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchResultLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_result_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentSearchResultLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentSearchResultLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
        // The cast assumes the binding returned for this layout id is of this type.
        return (FragmentSearchResultLayoutBinding)bind(component, view, R.layout.fragment_search_result_layout);
    }
}
