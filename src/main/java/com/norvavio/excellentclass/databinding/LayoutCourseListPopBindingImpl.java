/*
 * Wires up the course-list pop-up layout and paints two fixed backgrounds on it: the inner
 * LinearLayout and the download-all label get shapes built by Drawables.setViewBackground from
 * constant arguments. The layout has no variables, so its only dirty bit, 0x1, is set by
 * invalidateAll, which the constructor calls last, and executeBindings clears that bit and applies
 * both backgrounds. The flags live in mDirtyFlags under a lock on this and are shared by
 * invalidateAll, hasPendingBindings and executeBindings. Because the arguments never change, each
 * later invalidateAll just repeats the same two background calls.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

import tech.ralvevan.android.drawable.Drawables;

public class LayoutCourseListPopBindingImpl extends LayoutCourseListPopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five views are located by id and take slots 3 to 7, while slots 0 to 2 are the tagged
        // views that the constructor casts to FrameLayout, LinearLayout and TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_close, 3);
        sViewsWithIds.put(R.id.fl_download_all, 4);
        sViewsWithIds.put(R.id.tv_storage_status, 5);
        sViewsWithIds.put(R.id.tv_storage_status2, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;

    public LayoutCourseListPopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: the three tagged views plus the five registered by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCourseListPopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Only the three views reached by tag have their tag reset, and the id-only views are left
        // as found.
        this.flParent.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDownloadAll.setTag(null);
        setRootTag(root);
        // invalidateAll must come after the fields are assigned, because the bind it schedules
        // writes backgrounds onto mboundView1 and tvDownloadAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables there is no data bit, so 0x1 is the full-refresh bit and the
                // only one that executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true between an invalidateAll and the next executeBindings, and false
            // afterwards, since nothing else in this class sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0 local fields, so
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so an invalidateAll during
            // binding sets 0x1 again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction, dirtyFlags is 0x1, so this test passes and both
        // backgrounds are built, while a second executeBindings with no invalidateAll in between
        // sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // These are boxed locals, so the same null values can be passed for every nullable
            // Integer, Float and Drawable parameter of the background call.
            Integer whiteColor = 0xffffffff;
            Integer nullColor = null;
            Float nullFloat = null;
            Drawable nullDrawable = null;

            // shape backgrounds declared in the layout; only the first attribute group is set
            Drawables.setViewBackground(this.mboundView1,
                0, whiteColor, 0, nullColor, 0f, 0f, 0f, 14f, 0f, 14f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable);
            // The argument list has the same shape as the mboundView1 call. Only the first group
            // differs, with another fill value and 3f in its seventh slot, where the other call
            // has 14f in the eighth and tenth slots.
            Drawables.setViewBackground(this.tvDownloadAll,
                0, 0xffebebeb, 0, nullColor, 0f, 0f, 3f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                0, nullColor, 0, nullColor, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                nullColor, nullColor, nullColor, 0, 0, nullFloat, nullFloat, 0f,
                nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullColor, nullFloat, nullColor, nullFloat,
                nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
