/*
 * Connects the edit-article exit dialog layout to code: the public constructor gathers six views
 * into a slot array, gives the superclass cancelButton, closeButton, confirmButton and
 * dialogMessage, and keeps the root and content LinearLayouts itself. Its closing invalidateAll
 * sets bit 0 of mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the lock on this and, if bit 0 was set, passes both buttons and the content layout to
 * Drawables.setViewBackground with fixed arguments. No variables are stored and no fields are
 * observed, so every invalidation repeats that same pass.
 */
package com.norvavio.excellentclass.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

public class DialogEditArticleExitBindingImpl extends DialogEditArticleExitBinding  {

    /**
     * No included layouts, so mapBindings builds no child bindings and hasPendingBindings consults
     * only mDirtyFlags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-to-slot entries for mapBindings: R.id.dialog_message fills slot 4 and
        // R.id.close_button slot 5, which become dialogMessage and closeButton in the superclass.
        sViewsWithIds.put(R.id.dialog_message, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Only contentLayout is styled in executeBindings; rootLayout is kept just to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public DialogEditArticleExitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 root LinearLayout, 1 content LinearLayout, 2 confirmButton, 3 cancelButton, 4
        // dialogMessage, 5 closeButton; these indexes must agree with sViewsWithIds and the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogEditArticleExitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the superclass parameter order, so bindings[3] becomes cancelButton
        // and bindings[2] confirmButton; a slot holding another widget type throws
        // ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the four views mapped without sViewsWithIds; closeButton and
        // dialogMessage, mapped by id, are left as they are.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so lookups from that view, such as
        // DataBindingUtil.getBinding, return it.
        setRootTag(root);
        // Must stay last: all fields are set before the rebind request, and the all-ones starting
        // flags become 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings reads; writing it under the lock keeps it
                // from being lost between the copy and the clear there.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock; requestRebind schedules executeBindings, and invalidations made before
        // that runs are served by the one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones initial value; there are no child
            // bindings whose pending work would also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for every variableId and any variable, null
        // included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (local field count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step: an invalidateAll racing with the
        // background calls sets bit 0 again for the following pass rather than having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x1 from the constructor run the three calls once and leave 0; any later
        // call finds 0 and does nothing until invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // typed nulls for the attributes the layout leaves unset
            Integer unsetInteger = null;
            // Typed locals give each null argument a declared type of Integer, Float or Drawable
            // instead of a bare null literal.
            Float unsetFloat = null;
            Drawable unsetDrawable = null;

            // As in every call here, the view is followed by seven groups of 29 values and seven
            // Drawables, and only the first group is not all 0, 0.0f and nulls. cancelButton's
            // first group has -3223858 second and 19.0f seventh, which is the confirm button's set
            // in DialogDeleteHintBindingImpl with 19.0f in place of 4.0f.
            tech.ralvevan.android.drawable.Drawables.setViewBackground(this.cancelButton,
                    0, -3223858, 0, unsetInteger, 0.0f, 0.0f, 19.0f, 0.0f, 0.0f, 0.0f, 0.0f,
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
            // confirmButton's first group leaves its second value null and sets -19200, -749824
            // and 7 as its 12th, 14th and 15th values, with 19.0f seventh.
            tech.ralvevan.android.drawable.Drawables.setViewBackground(this.confirmButton,
                    0, unsetInteger, 0, unsetInteger, 0.0f, 0.0f, 19.0f, 0.0f, 0.0f, 0.0f, 0.0f,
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
            // Identical to the content-layout call in DialogDeleteHintBindingImpl: -1 second and
            // 5.0f seventh in the first group.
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
