/*
 * Concrete binding for the course home type layout. The constructor maps the inflated tree into a
 * nine-slot array, slot 0 being the root RelativeLayout, and forwards the eight image views to the
 * superclass fields. Binding state is one dirty bit that invalidateAll sets and executeBindings
 * clears without touching any view.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvavio.excellentclass.R;

public class CourseHomeTypeLayoutBindingImpl extends CourseHomeTypeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table, not the digits in the ids: R.id.type_6 is slot 2 and
        // R.id.type_2 is slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_1, 1);
        sViewsWithIds.put(R.id.type_6, 2);
        sViewsWithIds.put(R.id.type_2, 3);
        sViewsWithIds.put(R.id.type_4, 4);
        sViewsWithIds.put(R.id.type_7, 5);
        sViewsWithIds.put(R.id.type_3, 6);
        sViewsWithIds.put(R.id.type_5, 7);
        sViewsWithIds.put(R.id.type_8, 8);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public CourseHomeTypeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CourseHomeTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each field reads the slot its id was mapped to, so type2 takes bindings[3] and type3
        // takes bindings[6]. Changing the table without these casts would hand the wrong image to
        // a field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Neither argument is read or stored, and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the zero local field count passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are only cleared; no view is updated afterwards.
            mDirtyFlags = 0;
        }
    }
}
