/*
 * Implements the chip binding with a bit mask of the inputs that changed since the last pass. Each
 * setter stores its value, sets its bit under the object's lock, announces the change under its id
 * and requests a rebind; setVariable sends ids 20, 5 and 17 to those setters. executeBindings then
 * swaps the mask out, works out the text color from both flags, and writes only the views whose
 * inputs changed.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one chapter chip: the name, in orange when selected, dark otherwise, and grey while
 * the chapter is not published.
 */
public class ItemCourseScheduleInVideoPlayerBindingImpl extends ItemCourseScheduleInVideoPlayerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by id, so both views are reached only through their slot in the
        // bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemCourseScheduleInVideoPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array: slot 0 holds the root frame and slot 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCourseScheduleInVideoPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x8, a bit that both view masks in executeBindings test, so the first
        // pass writes both the text and the color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 on its own already selects every view
                // update.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (20 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setIsPublished((boolean) variable);
        }
        else if (17 == variableId) {
            setIsSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        // The lock guards the mask against executeBindings, which reads and clears it under the
        // same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setIsPublished(boolean IsPublished) {
        this.mIsPublished = IsPublished;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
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
            // Because the mask is cleared inside the lock, a setter that runs during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        boolean isPublished = mIsPublished;
        boolean isSelected = mIsSelected;
        int isSelectedColor = 0;
        int isPublishedColor = 0;

        // 0xe joins the isPublished, isSelected and full-rebind bits, so a change to the text
        // alone (0x1) skips the color work.
        if ((dirtyFlags & 0xeL) != 0) {
            if((dirtyFlags & 0xeL) != 0) {
                if(isPublished) {
                        // Bits 0x10 and 0x20 live only in this local copy and record which branch
                        // of the color choice was taken.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: published and not selected sets 0x20, so isSelectedColor becomes 0xff333333
            // and that becomes the text color. When unpublished, it stays 0 and is never used.
            if ((dirtyFlags & 0x20L) != 0) {
                    // read isSelected ? 0xfff48f00 : 0xff333333
                    isSelectedColor = ((isSelected) ? (0xfff48f00) : (0xff333333));
            }
                // a chapter that is not published is always grey
                isPublishedColor = ((isPublished) ? (isSelectedColor) : (0xff999999));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Reached when the mask has the text bit or the full-rebind bit (0x9).
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setTextColor(isPublishedColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): isPublished
        flag 2 (0x4L): isSelected
        flag 3 (0x8L): null
        flag 4 (0x10L): isPublished ? isSelected ? 0xfff48f00 : 0xff333333 : 0xff999999
        flag 5 (0x20L): isPublished ? isSelected ? 0xfff48f00 : 0xff333333 : 0xff999999
    flag mapping end*/
}
