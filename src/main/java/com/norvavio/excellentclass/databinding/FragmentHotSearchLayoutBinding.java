/*
 * Holds typed references to the views of the hot-search layout: the search-history and hot-search
 * tag flows and their container rows. It also holds two nullable Boolean flags that decide which
 * area shows. Callers get an instance through the static inflate or bind factories, which resolve
 * R.layout.fragment_hot_search_layout through ViewDataBinding. The flags are written only through
 * the abstract setters, which the subclass implements to mark its state dirty and schedule a
 * rebind. The getters just read the stored fields back.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentHotSearchLayoutBinding extends ViewDataBinding {

    /**
     * View fields are final and set once at construction, so they point at the same view objects
     * for the life of the binding.
     */
    @NonNull
    public final TagFlowLayout historySearchTagFlowLayout;
    @NonNull
    public final TagFlowLayout hotSearchTagFlowLayout;
    @NonNull
    public final LinearLayout llClearHistroy;
    @NonNull
    public final LinearLayout llHotRoot;
    @NonNull
    public final LinearLayout llSearchRoot;

    /**
     * Both flags start null and stay null until a setter runs, so anything reading getHasHotData
     * or getHasSearchData must handle null.
     */
    @Bindable
    protected Boolean mHasHotData;
    @Bindable
    protected Boolean mHasSearchData;

    /**
     * The subclass passes views it has already located in the inflated tree; this constructor only
     * stores them and hands the component, root and observable-field count to ViewDataBinding.
     */
    protected FragmentHotSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout historySearchTagFlowLayout, TagFlowLayout hotSearchTagFlowLayout,
      LinearLayout llClearHistroy, LinearLayout llHotRoot, LinearLayout llSearchRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historySearchTagFlowLayout = historySearchTagFlowLayout;
        this.hotSearchTagFlowLayout = hotSearchTagFlowLayout;
        this.llClearHistroy = llClearHistroy;
        this.llHotRoot = llHotRoot;
        this.llSearchRoot = llSearchRoot;
    }

    /**
     * Implemented by the subclass so that storing the value also queues a view update; assigning
     * mHasSearchData directly would skip that update.
     */
    public abstract void setHasSearchData(@Nullable Boolean hasSearchData);

    @Nullable
    public Boolean getHasSearchData() {
        return mHasSearchData;
    }

    public abstract void setHasHotData(@Nullable Boolean hasHotData);

    @Nullable
    public Boolean getHasHotData() {
        return mHasHotData;
    }

    /**
     * Delegates to the four-argument overload with the default binding component from
     * DataBindingUtil.
     */
    @NonNull
    public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hot_search_layout, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHotSearchLayoutBinding>inflateInternal(inflater,
          R.layout.fragment_hot_search_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_hot_search_layout, null, false, component)
     */
    @Deprecated
    @NonNull
    public static FragmentHotSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<FragmentHotSearchLayoutBinding>inflateInternal(inflater, R.layout.fragment_hot_search_layout, null, false, component);
    }

    /**
     * Attaches to a view tree that already exists instead of inflating; the view must come from
     * this same layout resource.
     */
    public static FragmentHotSearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHotSearchLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
        return (FragmentHotSearchLayoutBinding)bind(component, view, R.layout.fragment_hot_search_layout);
    }
}
