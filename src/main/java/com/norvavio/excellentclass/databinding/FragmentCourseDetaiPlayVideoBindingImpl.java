/*
 * Concrete binding for the video-play layout: it resolves the views into slots, stores canAsk and
 * turns it into the visibility of the ask button, and paints the send-comment button's background.
 * Pending work is tracked as bits in mDirtyFlags, guarded by synchronized(this): setCanAsk sets
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the bits, then applies only
 * the parts whose bits were set. Both setCanAsk and invalidateAll call requestRebind, so the
 * superclass later runs executeBindings to apply the pending work.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.widget.VideoPlayer;

import tech.ralvevan.android.drawable.Drawables;

public class FragmentCourseDetaiPlayVideoBindingImpl extends FragmentCourseDetaiPlayVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the bindings array; slots 0 to 2 are left for the root
        // and the two views with binding expressions, so mapBindings fills slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.ll_bottom_bar, 4);
        sViewsWithIds.put(R.id.tv_offline_download, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.chapter_list, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentCourseDetaiPlayVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 must be the highest slot index plus one, or a mapped view would not fit
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the superclass constructor expects; a wrong
     * index would throw ClassCastException or wire the wrong view. The local field count is 0
     * because no observable objects are bound.
     */
    private FragmentCourseDetaiPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CourseChapterListView) bindings[7]
            , (AskImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (VideoPlayer) bindings[3]
            );
        // Clears the tags on the views that carry expressions once they have been mapped into
        // slots.
        this.ivAskQuestions.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSendComment.setTag(null);
        setRootTag(root);
        // Sets the dirty bits so the first executeBindings applies both the visibility and the
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet the visibility step tests 0x3, so a full invalidation
                // also refreshes the ask button from the current canAsk.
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

    /**
     * Variable id 12 is the only one accepted, and the cast throws ClassCastException for a
     * non-Boolean; other ids return false so the caller knows the value was not used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setCanAsk((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCanAsk(@Nullable Boolean CanAsk) {
        this.mCanAsk = CanAsk;
        // The field is written before the bit is set, so a pass that sees bit 0x1 reads the new
        // value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with id 12, the same id setVariable routes to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a setCanAsk arriving during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean canAsk = mCanAsk;
        int canAskViewVISIBLEGONE = 0;

        // Example: after setCanAsk(null) the bits are 0x1; 0x1 & 0x3 is non-zero, safeUnbox turns
        // null into false, so ivAskQuestions becomes GONE, while 0x1 & 0x2 is zero and the
        // background is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

                // read canAsk ? View.VISIBLE : View.GONE, treating null as false
                boolean safeUnboxCanAsk = ViewDataBinding.safeUnbox(canAsk);
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= safeUnboxCanAsk ? 0x8L : 0x4L;
                }
                canAskViewVISIBLEGONE = ((safeUnboxCanAsk) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAskQuestions.setVisibility(canAskViewVISIBLEGONE);
        }
        // Runs only when bit 0x2 is set, which comes from invalidateAll and never from setCanAsk,
        // so canAsk changes do not redraw the background.
        if ((dirtyFlags & 0x2L) != 0) {
            // static background of the send-comment button
            Drawables.setViewBackground(this.tvSendComment, 0, 0xfff3f4f5, 0, null, 0f, 0f, 3f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
                    0, null, 0, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
                    0, null, 0, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
                    0, null, 0, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
                    0, null, 0, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
                    0, null, 0, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
                    0, null, 0, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    null, null, null, 0, 0, null, null, 0f, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canAsk
        flag 1 (0x2L): null
        flag 2 (0x4L): canAsk ? View.VISIBLE : View.GONE
        flag 3 (0x8L): canAsk ? View.VISIBLE : View.GONE
    flag mapping end*/
}
