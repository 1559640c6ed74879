/*
 * Maps the topic screen's view tree into the typed fields and runs an empty binding pass. The
 * static table gives each of the eleven ids a slot from 1 to 11, mapBindings walks the tree once
 * to fill a 12-slot array, and the private constructor casts the slots into the parent's fields. A
 * single dirty bit tracks whether a pass is pending: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds group_topic_activity_layout. It has no variables, so executeBindings only clears the dirty flag.
 */
public class GroupTopicActivityLayoutBindingImpl extends GroupTopicActivityLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Numbers follow the views' order in the layout, starting at 1 because slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.head_view, 2);
        sViewsWithIds.put(R.id.topic_tv, 3);
        sViewsWithIds.put(R.id.topic_join_count_tv, 4);
        sViewsWithIds.put(R.id.tb_list, 5);
        sViewsWithIds.put(R.id.move_line, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.title_ll, 8);
        sViewsWithIds.put(R.id.back_ib, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.spit_line, 11);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public GroupTopicActivityLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root's slot 0 plus eleven ids; with sIncludes null no included layouts are
        // expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupTopicActivityLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout: bindings[6], move_line, becomes
        // KMoveLine and bindings[11], spit_line, only View; a mismatch throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.norvavio.excellentclass.widget.KMoveLine) bindings[6]
            , (android.view.View) bindings[11]
            , (android.support.design.widget.TabLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[7]
            );
        // Slot 0 holds the CoordinatorLayout root, kept here only so its tag can be cleared.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so bind on that view later returns it.
        setRootTag(root);
        // Called after all fields are set, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so setting it marks the whole layout for the next pass.
                mDirtyFlags = 0x1L;
        }
        // Requests a pass on a later frame instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keep hasPendingBindings and invalidateAll
            // consistent with this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
