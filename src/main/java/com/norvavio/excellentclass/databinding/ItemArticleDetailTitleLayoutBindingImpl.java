/*
 * Concrete binding for the article-title row, whose root is itself the TextView that receives
 * mTitle. setTitle and invalidateAll mark bits in mDirtyFlags under the object's lock and request
 * a rebind. executeBindings then takes and clears those bits under the same lock and writes the
 * title when either bit is set. setVariable accepts only variable id 9.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemArticleDetailTitleLayoutBindingImpl extends ItemArticleDetailTitleLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    /**
     * -1 sets every bit, so a pending binding is reported before the constructor's invalidateAll
     * leaves only 0x2. 0x1 flags a title change and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;
    public ItemArticleDetailTitleLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped; with neither includes nor an id map, slot 0 holds the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemArticleDetailTitleLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is cast straight to TextView, so a layout whose root is any other view type
        // would throw ClassCastException here.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x2 on its own makes the next pass write
                // the current title.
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
        // Ids other than 9 return false, so the caller learns this binding has no such variable.
        if (9 == variableId) {

            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the title property are told after the bit is set, and the rebind then
        // schedules executeBindings.
        notifyPropertyChanged(9);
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
            // Zeroing inside the lock lets a setTitle that runs during a pass set a new bit and
            // get a pass of its own.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the title is
        // written even if it is still null; a pass with flags 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, title);
        }
    }
}
