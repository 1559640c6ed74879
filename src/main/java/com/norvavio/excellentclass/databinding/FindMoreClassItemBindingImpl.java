/*
 * Concrete binding for find_more_class_item that gathers the layout's views into the base class
 * fields and draws a background on tvDiscountMark through Drawables.setViewBackground. The
 * constructor fills a seven-slot array with mapBindings, clears the mapping tags, stores itself on
 * the root and calls invalidateAll. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings takes and clears the flags before applying the background when that bit is set.
 * setVariable handles no variable, so this background is the only work a pass does.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.view.RoundImageViewV10;

import tech.ralvevan.android.drawable.Drawables;

public class FindMoreClassItemBindingImpl extends FindMoreClassItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are slots in the mapBindings array: 0 is the root and 1 is tvDiscountMark, which
        // is not in this id map and is found by the tag cleared below, so the array holds 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_wps_course_info_teacher_head, 2);
        sViewsWithIds.put(R.id.tv_wps_course_info_name, 3);
        sViewsWithIds.put(R.id.tv_wps_course_info_des, 4);
        sViewsWithIds.put(R.id.tv_wps_course_info_price, 5);
        sViewsWithIds.put(R.id.tv_wps_course_info_count, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FindMoreClassItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FindMoreClassItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slots are read as 2, 1, 6, 4, 3, 5
        // rather than in sequence.
        super(bindingComponent, root, 0
                , (RoundImageViewV10) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, tvDiscountMark was found by its tag, so that tag is cleared once the view
        // is held.
        this.tvDiscountMark.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so the first pass draws the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses; assigning it replaces the initial
            // all-ones value.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id is reported as set and nothing changes, so no input can alter the background.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and zeroed under the lock, so an invalidateAll arriving after this
            // point sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1. For example, flags of 0x1 run this block once and leave 0,
        // so hasPendingBindings stays false until invalidateAll is called again.
        if ((dirtyFlags & 0x1L) != 0) {
            Integer solidColor = -3624;
            Integer strokeWidth = 1;
            // attributes that are not set are passed as null
            Integer unsetInt = null;
            Float unsetFloat = null;
            Drawable unsetDrawable = null;
            // Every argument is a literal or one of the null locals, so each pass gives
            // tvDiscountMark the same background whatever the data.
            Drawables.setViewBackground(this.tvDiscountMark, 0, solidColor, -38656, strokeWidth,
                    0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    0, unsetInt, 0, unsetInt, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    unsetInt, unsetInt, unsetInt, 0, 0, unsetFloat, unsetFloat, 0.0F,
                    unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetInt, unsetFloat, unsetInt, unsetFloat,
                    unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable, unsetDrawable);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
