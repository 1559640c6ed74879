/*
 * Binds a dialog layout of five views: a FrameLayout root, a LinearLayout, and three TextViews,
 * one held as cancelButton. The constructor maps the views, clears their binding tags and calls
 * invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings later
 * takes and clears that bit under the instance lock, then paints fixed backgrounds on the cancel
 * view and the LinearLayout through Drawables.setViewBackground. No variables or observable fields
 * feed these bindings, so every pass draws the same backgrounds.
 */
package com.norvavio.excellentclass.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

import tech.ralvevan.android.drawable.Drawables;

public class DialogEnsureBuytBindingImpl extends DialogEnsureBuytBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 3 and 4 are filled from these ids, and
     * slots 0 to 2 come from binding tags, which is why mapBindings is asked for five slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_message, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1 of the bindings array; executeBindings sets its background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a five-slot array, which the private constructor then
     * unpacks by index.
     */
    public DialogEnsureBuytBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogEnsureBuytBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared. The TextViews go to the parent in the order
        // slot 2, slot 4 (confirm_button) and slot 3 (dialog_message), so any change to the id map
        // must keep these indices in step.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that was used to locate the view during mapping; the root gets the
        // binding's own tag from setRootTag below.
        this.cancelButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass applies the backgrounds.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts as all ones, but only bit 0x1 is ever tested. This resets the flags to
     * exactly that bit before asking the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the all-ones start value, until
        // executeBindings zeroes it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored; the result is true for any id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The switch has no cases because the parent was told there are zero local fields, so this
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. An invalidateAll that runs after this
        // point sets the bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets this bit, so the backgrounds are redrawn once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            // #FFCECECE
            java.lang.Integer cancelSolidColor = 0xFFCECECE;
            // unset shape attributes are passed as null
            java.lang.Integer noColor = null;
            java.lang.Float noFloat = null;
            Drawable noDrawable = null;
            // Apart from the target view, the leading arguments differ from the next call in two
            // places: the second (0xFFCECECE here, -1 there) and the seventh (22.0F here, 5.0F
            // there).
            Drawables.setViewBackground(this.cancelButton, 0, cancelSolidColor, 0, noColor, 0.0F, 0.0F, 22.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor, noColor, noColor, noColor,
                    noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor, noColor, noColor,
                    noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor, noColor,
                    noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0, noColor, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor,
                    noColor, noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0,
                    noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F,
                    noColor, noColor, noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor,
                    0, noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat,
                    0.0F, noColor, noColor, noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0,
                    noColor, 0, noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0,
                    noFloat, noFloat, 0.0F, noColor, noColor, noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat,
                    noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable);
            // Same call shape, applied to the inner LinearLayout in slot 1 after the cancel view.
            Drawables.setViewBackground(this.mboundView1, 0, -1, 0, noColor, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor, noColor, noColor, noColor, noColor,
                    noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor, noColor, noColor, noColor,
                    noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor, noColor, noColor,
                    noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0, noColor, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor, noColor,
                    noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0, noColor, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F, noColor,
                    noColor, noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor, 0,
                    noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat, 0.0F,
                    noColor, noColor, noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat, 0, noColor,
                    0, noColor, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noColor, noColor, noColor, 0, 0, noFloat, noFloat,
                    0.0F, noColor, noColor, noColor, noColor, noColor, noColor, noColor, noFloat, noColor, noFloat,
                    noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable);
        }
    }
}
