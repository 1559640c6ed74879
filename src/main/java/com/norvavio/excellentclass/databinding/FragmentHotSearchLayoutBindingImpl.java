/*
 * Turns the two Boolean flags into VISIBLE or GONE on the hot-search and search-history rows. Each
 * setter stores its value, sets its bit in mDirtyFlags under the object's lock and requests a
 * rebind. executeBindings later swaps the flags out to zero and updates only the rows whose bit,
 * or the invalidate-all bit, is set. The constructor wires the located views into the parent's
 * fields and ends with invalidateAll, so the first pass sets both rows.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

public class FragmentHotSearchLayoutBindingImpl extends FragmentHotSearchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. The three ids below fill slots 3 to
        // 5, while slots 0 to 2 are the root and the two rows whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_clear_histroy, 3);
        sViewsWithIds.put(R.id.history_search_tag_flow_layout, 4);
        sViewsWithIds.put(R.id.hot_search_tag_flow_layout, 5);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentHotSearchLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns six slots; their order must match the
        // indexes read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHotSearchLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched; updates come only from
        // the setters.
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[4]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clearing the tags removes the binding markers once these views have been found.
        this.llHotRoot.setTag(null);
        this.llSearchRoot.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view is stored, so the first rebind has all its targets in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for everything. It overlaps both masks 0x5 and 0x6 read in
                // executeBindings, so both rows are refreshed, and it replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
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
        // 4: hasHotData, 15: hasSearchData
        if (4 == variableId) {
            setHasHotData((Boolean) variable);
        }
        else if (15 == variableId) {
            setHasSearchData((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasHotData(@Nullable Boolean HasHotData) {
        this.mHasHotData = HasHotData;
        synchronized(this) {
            // Bit 0x1 marks only the hot flag; notifyPropertyChanged(4) then tells listeners the
            // same id that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setHasSearchData(@Nullable Boolean HasSearchData) {
        this.mHasSearchData = HasSearchData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a setter running meanwhile sets its bit
        // for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasHotData = mHasHotData;
        java.lang.Boolean hasSearchData = mHasSearchData;
        boolean safeUnboxHasHotData = false;
        boolean safeUnboxHasSearchData = false;
        int ViewVISIBLEViewGONEHasSearchDataViewVISIBLEViewGONE = 0;

        // Example: after setHasHotData(true) alone the flags are 0x1. Since 0x1 & 0x5 is nonzero,
        // this block runs, while 0x1 & 0x6 is zero and the search row is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset flag hides the row.
                safeUnboxHasHotData = android.databinding.ViewDataBinding.safeUnbox(hasHotData);
            if((dirtyFlags & 0x5L) != 0) {
                if(safeUnboxHasHotData) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                safeUnboxHasSearchData = android.databinding.ViewDataBinding.safeUnbox(hasSearchData);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxHasSearchData) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // search history area is shown only when there is search data
                ViewVISIBLEViewGONEHasSearchDataViewVISIBLEViewGONE = ((safeUnboxHasSearchData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // hot search area is shown only when there is hot data
            this.llHotRoot.setVisibility(((safeUnboxHasHotData) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.llSearchRoot.setVisibility(ViewVISIBLEViewGONEHasSearchDataViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x4 before any
     * bindings run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
