/*
 * Binds the dialog layout's views to fields and paints the backgrounds of two of them. The public
 * constructor has mapBindings walk the inflated tree into a four-slot array. The private
 * constructor gives slots 2 and 3 to the superclass, keeps slots 0 and 1 itself, then calls
 * invalidateAll, which sets bit 0x1 of mDirtyFlags and requests a rebind. When executeBindings
 * later runs, it consumes that bit under the object lock and calls Drawables.setViewBackground on
 * btnCancel and linearLayout. Nothing else here sets a flag, so only invalidateAll schedules
 * another pass.
 */
package com.norvavio.excellentclass.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

import tech.ralvevan.android.drawable.Drawables;

/**
 * mDirtyFlags starts at -1L with all bits set, so the binding counts as pending from the moment it
 * exists; after construction every read or write of it is inside synchronized(this).
 */
public class DialogClearHistoryLayoutBindingImpl extends DialogClearHistoryLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array: btn_confirm is located by id and lands in
     * slot 3, after slots 0 to 2, which are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public DialogClearHistoryLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the length of the array mapBindings fills, so it must exceed 3, the highest
        // slot used here and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogClearHistoryLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers nothing observable, which is why onFieldChange can
        // return false; slots 2 and 3 fill the superclass's two TextView fields in that order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the binding tag on each tag-located view frees getTag for application use;
        // btn_confirm, found by id, keeps its tag.
        this.btnCancel.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Runs last because the rebind it schedules reads btnCancel and linearLayout, which must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial -1 to bit 0x1, the only bit executeBindings tests, so
                // repeated calls before a pass still yield a single pass.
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
        // The value is discarded and true is returned for every variableId, null included.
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
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so an invalidateAll arriving after
            // this sets the bit again and gets its own pass instead of being wiped; the drawing
            // below runs outside the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // background drawables generated from the layout's drawable attributes
            Integer noInteger = null;
            Float noFloat = null;
            Drawable noDrawable = null;

            // The arguments form seven groups of 29 values followed by seven Drawable slots; only
            // the first group holds anything but zeros and nulls, in its second position
            // (-3223858) and seventh position (4f).
            Drawables.setViewBackground(this.btnCancel,
                    0, -3223858, 0, noInteger, 0f, 0f, 4f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable);
            // Same argument shape as for btnCancel; the first group differs only in those two
            // positions, -1 and 5f.
            Drawables.setViewBackground(this.linearLayout,
                    0, -1, 0, noInteger, 0f, 0f, 5f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable);
        }
    }
}
