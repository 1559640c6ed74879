/*
 * Wires the group item root to its typed binding. The static id table lets mapBindings collect
 * fourteen views into an array. The private constructor passes them to the parent in its parameter
 * order and clears the root's tag, then invalidateAll schedules a first pass. No variables are
 * bound, so mDirtyFlags, guarded by synchronizing on this, only records whether a pass is pending,
 * and executeBindings only resets it.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds group_item_fragment_layout. It has no variables, so executeBindings only clears the dirty flag.
 */
public class GroupItemFragmentLayoutBindingImpl extends GroupItemFragmentLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fourteen ids fill slots 1 to 14, and the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.use_iv, 1);
        sViewsWithIds.put(R.id.use_name, 2);
        sViewsWithIds.put(R.id.identity_sign_ll, 3);
        sViewsWithIds.put(R.id.identity_sign_icon, 4);
        sViewsWithIds.put(R.id.article_title_tv, 5);
        sViewsWithIds.put(R.id.article_contant_tv, 6);
        sViewsWithIds.put(R.id.image_recycler_rv, 7);
        sViewsWithIds.put(R.id.article_publication_time_tv, 8);
        sViewsWithIds.put(R.id.browse_tv, 9);
        sViewsWithIds.put(R.id.message_ll, 10);
        sViewsWithIds.put(R.id.message_tv, 11);
        sViewsWithIds.put(R.id.zan_ll, 12);
        sViewsWithIds.put(R.id.zan_iv, 13);
        sViewsWithIds.put(R.id.zan_tv, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GroupItemFragmentLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot plus one; a smaller count would make the constructor's casts
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GroupItemFragmentLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not slot order: slot 6
        // (article_contant_tv) comes first and slot 14 (zan_tv) last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so a first pass runs even though nothing was assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, the all-ones start included, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps a flag set from another thread from
        // landing between the two steps.
        synchronized(this) {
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
