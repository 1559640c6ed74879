/*
 * Binds the comment dialog's layout to the five superclass view fields plus its own root
 * FrameLayout, and paints backgrounds on the cancel and confirm TextViews. mapBindings fills six
 * slots: slots 0 to 2 from binding tags, slots 3 to 5 by view id through sViewsWithIds. The
 * constructor passes those views to the superclass, clears tags, registers the binding on the
 * root, then invalidateAll sets bit 0x1 and requests a rebind. executeBindings consumes that bit
 * under the lock and applies Drawables.setViewBackground to both buttons.
 */
package com.norvavio.excellentclass.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

import tech.ralvevan.android.drawable.Drawables;

/**
 * The only state is mDirtyFlags, which starts at -1L so the binding is pending from creation;
 * invalidateAll, hasPendingBindings and executeBindings share it under synchronized(this).
 */
public class DialogCommentLayoutBindingImpl extends DialogCommentLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3, 4 and 5 sit after the tag-filled slots 0 to 2, so llCommentView, etComment and
        // tvLength are located by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_comment_view, 3);
        sViewsWithIds.put(R.id.et_comment, 4);
        sViewsWithIds.put(R.id.tv_length, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public DialogCommentLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the bindings array length and must exceed 5, the highest slot listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCommentLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: etComment comes from slot 4, llCommentView
        // from slot 3, the two buttons from slots 1 and 2, and tvLength from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Only the tag-located views (slots 0 to 2) have their tags cleared; the three views found
        // by id keep theirs.
        this.frameLayout.setTag(null);
        this.tvCancelComment.setTag(null);
        this.tvConfirmComment.setTag(null);
        setRootTag(root);
        // Placed after every assignment because the rebind it schedules reads tvCancelComment and
        // tvConfirmComment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit executeBindings tests, so several calls before a pass
                // produce one pass.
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
        // The argument is ignored; the result is true for any variableId or value.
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
            // Reading and clearing together under the lock keeps a concurrent invalidateAll from
            // being lost: its bit is set after this reset and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // background drawables generated from the layout's drawable attributes
            Integer noInteger = null;
            // Typed null locals fill the optional boxed slots so each null argument has an
            // explicit Integer, Float or Drawable type.
            Float noFloat = null;
            Drawable noDrawable = null;

            // Seven groups of 29 values and then seven Drawable slots; only the first group is
            // set, with -1 in its second position and 4f in its seventh.
            Drawables.setViewBackground(this.tvCancelComment,
                    0, -1, 0, noInteger, 0f, 0f, 4f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    0, noInteger, 0, noInteger, 0f, 0f, 0f, 0f, 0f, 0f, 0f, noInteger, noInteger, noInteger, 0, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
                    noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable, noDrawable);
            // Unlike the cancel button, the first group leaves its second position null and fills
            // positions 12, 14 and 15 with -19200, -749824 and 7, keeping 4f in position 7.
            Drawables.setViewBackground(this.tvConfirmComment,
                    0, noInteger, 0, noInteger, 0f, 0f, 4f, 0f, 0f, 0f, 0f, -19200, noInteger, -749824, 7, 0, noFloat, noFloat, 0f, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noInteger, noFloat, noInteger, noFloat,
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
