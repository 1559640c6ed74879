/*
 * Concrete binding for the article-content row: it keeps a dirty-flag word and copies mContent
 * into tvArticleContentLink when bindings run. setContent and invalidateAll set bits under the
 * object's lock and request a rebind. executeBindings later reads and clears those bits under the
 * same lock and writes the text when either bit is set. setVariable accepts only variable id 11.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemArticleDetailContentLayoutBindingImpl extends ItemArticleDetailContentLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, with every bit set, so a pending binding is reported even before invalidateAll
     * narrows it to 0x2. Bit 0x1 marks a content change and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;
    public ItemArticleDetailContentLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped; with no includes and no id map, slot 0 holds the single view
        // that is cast to TopicLinkTextView below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemArticleDetailContentLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norvavio.excellentclass.ui.article.view.TopicLinkTextView) bindings[0]
            );
        this.tvArticleContentLink.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, and 0x2 alone still makes
                // executeBindings write the current text.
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
        // Any id other than 11 returns false, so the caller knows this binding has no such
        // variable.
        if (11 == variableId) {

            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is set before observers are notified and before the rebind request, so the pass
        // that follows sees the change.
        notifyPropertyChanged(11);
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
            // Reading and zeroing under one lock means a setContent that runs during a pass sets a
            // new bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        // Example: after only setContent the flags are 0x1, and 0x1 & 0x3 = 1, so the text is
        // written; in a pass with flags 0, the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleContentLink, content);
        }
    }
}
