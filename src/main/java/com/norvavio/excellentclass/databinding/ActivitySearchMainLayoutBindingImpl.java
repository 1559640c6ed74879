/*
 * Concrete binding for the search layout. It collects five views, passes three to the base fields,
 * and keeps the root and an inner LinearLayout private. Its only bound work is setting a
 * background on that inner layout. invalidateAll sets dirty bit 0x1 and requests a rebind, and
 * executeBindings applies the background only when it finds that bit. No variable or field change
 * sets the bit, so the background is applied after construction and again only after a later
 * invalidateAll.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

public class ActivitySearchMainLayoutBindingImpl extends ActivitySearchMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 come from view ids. Slots 0 and 1 of the 5-slot array hold the root and the
        // inner layout that gets the background, both found without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySearchMainLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchMainLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Kept as a private field because executeBindings needs it and the base class holds no
        // reference to it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so this single assignment marks everything for the
                // next pass.
                mDirtyFlags = 0x1L;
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
            // Reports true for every id and stores nothing, since this class has no variable
            // field.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed together under the lock. An invalidateAll during the pass
        // therefore sets the bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x1 was set, which means invalidateAll has run since the last pass.
        if ((dirtyFlags & 0x1L) != 0) {
            // rounded background with a light grey solid color and a corner radius of 3
            tech.ralvevan.android.drawable.Drawables.setViewBackground(this.mboundView1, 0, 0xffefefef, 0, null, 0, 0, 3, 0, 0, 0, 0, null, null, null, 0, 0, (java.lang.Float) null, (java.lang.Float) null, 0, null, null, null, null, null, null, null, (java.lang.Float) null, null, (java.lang.Float) null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 0, (java.lang.Float) null, (java.lang.Float) null, 0, null, null, null, null, null, null, null, (java.lang.Float) null, null, (java.lang.Float) null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 0, (java.lang.Float) null, (java.lang.Float) null, 0, null, null, null, null, null, null, null, (java.lang.Float) null, null, (java.lang.Float) null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 0, (java.lang.Float) null, (java.lang.Float) null, 0, null, null, null, null, null, null, null, (java.lang.Float) null, null, (java.lang.Float) null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 0, (java.lang.Float) null, (java.lang.Float) null, 0, null, null, null, null, null, null, null, (java.lang.Float) null, null, (java.lang.Float) null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 0, (java.lang.Float) null, (java.lang.Float) null, 0, null, null, null, null, null, null, null, (java.lang.Float) null, null, (java.lang.Float) null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, null, null, null, 0, 0, (java.lang.Float) null, (java.lang.Float) null, 0, null, null, null, null, null, null, null, (java.lang.Float) null, null, (java.lang.Float) null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
