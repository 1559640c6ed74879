/*
 * Fills the comment item's typed fields from an inflated tree and runs an empty binding pass. A
 * static table numbers six ids from 1 to 6, mapBindings collects the matching views into a 7-slot
 * array, and the private constructor casts each slot into the parent's field. One dirty bit,
 * guarded by this object's lock, tells hasPendingBindings whether a pass is due; invalidateAll
 * sets it, executeBindings clears it.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds item_article_detail_comment_layout. It has no variables, so executeBindings only clears the dirty flag.
 */
public class ItemArticleDetailCommentLayoutBindingImpl extends ItemArticleDetailCommentLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_article_comment_head, 1);
        sViewsWithIds.put(R.id.tv_article_comment_title, 2);
        sViewsWithIds.put(R.id.tv_article_comment_content, 3);
        sViewsWithIds.put(R.id.ll_article_comment_reply, 4);
        sViewsWithIds.put(R.id.tv_article_comment_time, 5);
        sViewsWithIds.put(R.id.btn_article_comment_reply, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemArticleDetailCommentLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids. A missing id leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemArticleDetailCommentLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow field order, not slot order: bindings[6], btn_article_comment_reply, goes
        // first, and bindings[3], tv_article_comment_content, must be a FolderTextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.norvavio.excellentclass.ui.article.view.FolderTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root slot is kept only so its tag can be cleared next.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Frees the root's tag, which the binding machinery used to locate it, before the binding
        // itself is stored there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Scheduled last so the pass starts on a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        // Defers the pass to a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the initial all-ones value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set while keeping nothing, as no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a concurrent invalidateAll is either consumed now or
            // left pending.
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
