/*
 * Drives the free-zone layout's visibility from hasNet. setHasNet, or setVariable with the
 * matching id, stores the value, sets bit 0x1 and requests a rebind. executeBindings later takes
 * and clears the flags under the lock. When bit 0x1 or 0x2 is set, it shows the refresh layout and
 * hides the TextView in slot 2 for true, and does the reverse for false. invalidateAll sets only
 * 0x2, which forces that same pass with the current value.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds fragment_free_zone_layout: with hasNet the refresh layout shows, without it the
 * no-network hint.
 */
public class FragmentFreeZoneLayoutBindingImpl extends FragmentFreeZoneLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only recycler_view is found by id; slots 0 to 2 hold views driven by expressions or
        // taken by the parent, and the constructor clears their tags.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentFreeZoneLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the recycler view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFreeZoneLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The parent constructor has already stored slot 1 in refreshLayout, so its tag is cleared
        // through the inherited field.
        this.refreshLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable; it only makes the next pass recompute every
                // expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setHasNet notifies with the same id. A non-Boolean value makes the cast throw, and null
        // fails the unboxing with a NullPointerException.
        if (6 == variableId) {
            setHasNet((boolean) variable);
        }
        else {
            // Returning false tells the caller that the id names no variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasNet(boolean HasNet) {
        this.mHasNet = HasNet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // This only schedules the pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasNet = mHasNet;
        int hasNetViewVISIBLEViewGONE = 0;
        int hasNetViewGONEViewVISIBLE = 0;

        // Example: hasNet true gives VISIBLE for the refresh layout and GONE for the hint, and
        // false gives GONE and VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(hasNet) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read hasNet ? View.VISIBLE : View.GONE
                hasNetViewVISIBLEViewGONE = ((hasNet) ? (View.VISIBLE) : (View.GONE));
                // read hasNet ? View.GONE : View.VISIBLE
                hasNetViewGONEViewVISIBLE = ((hasNet) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written from one value in the same pass, so after it exactly one of
            // them is visible.
            this.mboundView2.setVisibility(hasNetViewGONEViewVISIBLE);
            this.refreshLayout.setVisibility(hasNetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasNet
        flag 1 (0x2L): null
        flag 2 (0x4L): hasNet ? View.VISIBLE : View.GONE
        flag 3 (0x8L): hasNet ? View.VISIBLE : View.GONE
        flag 4 (0x10L): hasNet ? View.GONE : View.VISIBLE
        flag 5 (0x20L): hasNet ? View.GONE : View.VISIBLE
    flag mapping end*/
}
