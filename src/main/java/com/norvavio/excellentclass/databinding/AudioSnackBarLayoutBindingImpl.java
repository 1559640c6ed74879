/*
 * Concrete binding for the audio snack bar layout. The constructor has the library walk the
 * inflated tree into a nine-slot array and passes seven of the slots to the superclass fields. It
 * keeps the root and an inner RelativeLayout for itself, then marks everything dirty. When
 * executeBindings runs with dirty bit 0x1, Drawables.setViewBackground paints the inner layout's
 * background. That bit comes from the initial value and from invalidateAll, so the background is
 * applied on the first pass and again after each later invalidateAll, and is skipped otherwise.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.widget.AudioProgressView;

import tech.ralvevan.android.drawable.Drawables;

public class AudioSnackBarLayoutBindingImpl extends AudioSnackBarLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 2 because slot 0 is the root and slot 1 is the inner
        // RelativeLayout, which is not listed here and is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_teacher_avatar, 2);
        sViewsWithIds.put(R.id.ll_controller, 3);
        sViewsWithIds.put(R.id.audio_progress, 4);
        sViewsWithIds.put(R.id.tv_chapter_title_small, 5);
        sViewsWithIds.put(R.id.tv_audio_time_current_small, 6);
        sViewsWithIds.put(R.id.tv_audio_time_end_small, 7);
        sViewsWithIds.put(R.id.iv_audio_close, 8);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Target of the background call in executeBindings; not exposed to callers.
     */
    @NonNull
    private final RelativeLayout mboundView1;

    public AudioSnackBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot count: root, the inner layout and the seven ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AudioSnackBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order: audioProgress comes
        // from slot 4 and ivAudioClose from slot 8, matching the table above.
        super(bindingComponent, root, 0
            , (AudioProgressView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, the inner layout's binding tag is cleared after mapping.
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x1 is the only bit executeBindings tests.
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
        // Neither argument is read or stored, and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here observes fields, in line with the zero local field count given to the
        // superclass, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. An invalidateAll that arrives during the
            // rest of this method therefore sets the bit again and leads to another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These seven locals stay null and are passed as the final drawable arguments of the call
        // below.
        Drawable androidGraphicsDrawableNullDrawable4 = null;
        Drawable androidGraphicsDrawableNullDrawable6 = null;
        Drawable androidGraphicsDrawableNullDrawable3 = null;
        Drawable androidGraphicsDrawableNullDrawable5 = null;
        Drawable androidGraphicsDrawableNullDrawable2 = null;
        Drawable androidGraphicsDrawableNullDrawable1 = null;
        Drawable androidGraphicsDrawableNullDrawable0 = null;

        // Example: right after construction mDirtyFlags is 0x1, so the first pass sees 0x1 & 0x1 =
        // 1 and sets the background. A later pass with no invalidateAll in between sees 0 and
        // leaves the view as it is.
        if ((dirtyFlags & 0x1L) != 0) {
            // White background with a 5 corner radius
            Drawables.setViewBackground(this.mboundView1, 0, -1 /*0xFFFFFFFF*/, 0, (Integer)null, 0.000000f, 0.000000f, 5.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f,
                (Integer)null, (Integer)null, (Integer)null, 0, 0, (Float)null, (Float)null, 0.000000f, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Float)null, (Integer)null, (Float)null, 0, (Integer)null, 0, (Integer)null, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f,
                (Integer)null, (Integer)null, (Integer)null, 0, 0, (Float)null, (Float)null, 0.000000f, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Float)null, (Integer)null, (Float)null, 0, (Integer)null, 0, (Integer)null, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f,
                (Integer)null, (Integer)null, (Integer)null, 0, 0, (Float)null, (Float)null, 0.000000f, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Float)null, (Integer)null, (Float)null, 0, (Integer)null, 0, (Integer)null, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f,
                (Integer)null, (Integer)null, (Integer)null, 0, 0, (Float)null, (Float)null, 0.000000f, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Float)null, (Integer)null, (Float)null, 0, (Integer)null, 0, (Integer)null, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f,
                (Integer)null, (Integer)null, (Integer)null, 0, 0, (Float)null, (Float)null, 0.000000f, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Float)null, (Integer)null, (Float)null, 0, (Integer)null, 0, (Integer)null, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f,
                (Integer)null, (Integer)null, (Integer)null, 0, 0, (Float)null, (Float)null, 0.000000f, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Float)null, (Integer)null, (Float)null, 0, (Integer)null, 0, (Integer)null, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f,
                (Integer)null, (Integer)null, (Integer)null, 0, 0, (Float)null, (Float)null, 0.000000f, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Float)null, (Integer)null, (Float)null,
                androidGraphicsDrawableNullDrawable4, androidGraphicsDrawableNullDrawable6, androidGraphicsDrawableNullDrawable3, androidGraphicsDrawableNullDrawable5, androidGraphicsDrawableNullDrawable2, androidGraphicsDrawableNullDrawable1, androidGraphicsDrawableNullDrawable0);
        }
    }
}
