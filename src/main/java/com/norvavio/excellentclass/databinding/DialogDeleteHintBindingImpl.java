/*
 * Connects the delete-hint dialog layout to code: the public constructor collects its views into a
 * five-slot array, hands three TextViews to the superclass and keeps the root FrameLayout and
 * content LinearLayout itself. It ends with invalidateAll, which sets bit 0 of mDirtyFlags and
 * requests a rebind. executeBindings later reads and clears that bit under the lock on this and,
 * if it was set, passes both buttons and the content layout to Drawables.setViewBackground with
 * fixed argument lists. No variable or observed field feeds the binding, so every invalidation
 * repeats the same pass, and mDirtyFlags is the only state these methods share.
 */
package com.norvavio.excellentclass.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

public class DialogDeleteHintBindingImpl extends DialogDeleteHintBinding  {

    /**
     * Null means there are no included layouts, so mapBindings creates no child bindings and
     * hasPendingBindings has none to ask about.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id R.id.dialog_message goes to slot 4, which the private constructor
        // passes to the superclass as its third TextView; the table is built once and shared by
        // every instance.
        sViewsWithIds.put(R.id.dialog_message, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * executeBindings passes this layout to setViewBackground, whereas rootLayout is used only to
     * clear its tag in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public DialogDeleteHintBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: slots 0 to 3 take the root FrameLayout, the content LinearLayout
        // and the two button TextViews, and slot 4 takes the message view named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogDeleteHintBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are watched; a view of another
        // widget type in any slot fails the cast here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears each tag-mapped view's tag once its slot is known, so the tag that mapBindings
        // read does not stay on the view.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Records this binding on the root view so it can be found again from that view, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // Comes after every field is assigned because it requests the rebind that uses them; it
        // also narrows mDirtyFlags from its all-ones starting value to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag executeBindings tests; the lock keeps this write from
                // landing between the copy and the clear there.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; several invalidations before the next pass still lead to one
        // pass, since each only sets the same bit.
        requestRebind();
    }

    /**
     * Any nonzero value counts as pending, including the all-ones value the field holds before the
     * constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId, whatever variable is passed, null
     * included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so an invalidateAll arriving while
        // backgrounds are being set leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x1, so this pass sets all three
        // backgrounds and leaves 0; a second call before another invalidateAll skips the block.
        if ((dirtyFlags & 0x1L) != 0) {
            // typed nulls for the attributes the layout leaves unset
            Integer unsetInteger = null;
            // The box types give each null argument below a declared type of Integer, Float or
            // Drawable rather than an untyped null literal.
            Float unsetFloat = null;
            Drawable unsetDrawable = null;

            // Each call passes the view, then seven groups of 29 values and seven Drawables, and
            // in every call here only the first group departs from 0, 0.0f and the nulls. For
            // cancelButton that group leaves its second value null, sets -19200, -749824 and 7 as
            // its 12th, 14th and 15th values, and 4.0f as its seventh.
            tech.ralvevan.android.drawable.Drawables.setViewBackground(this.cancelButton,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    -19200, unsetInteger, -749824, 7, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable);
            // confirmButton gets -3223858 as the second value of its first group and the same 4.0f
            // seventh value as cancelButton, but keeps the 12th to 15th values at null and 0.
            tech.ralvevan.android.drawable.Drawables.setViewBackground(this.confirmButton,
                    0, -3223858, 0, unsetInteger, 0.0f, 0.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable);
            // The content layout's first group sets -1 as its second value and 5.0f as its
            // seventh; the rest of its arguments match the confirm call.
            tech.ralvevan.android.drawable.Drawables.setViewBackground(this.contentLayout,
                    0, -1, 0, unsetInteger, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, 0, 0, unsetFloat, unsetFloat, 0.0f,
                    unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger, unsetInteger,
                    unsetFloat, unsetInteger, unsetFloat,
                    unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
