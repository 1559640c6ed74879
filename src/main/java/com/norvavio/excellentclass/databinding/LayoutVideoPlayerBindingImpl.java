/*
 * Binds the player layout, which has no variables, by mapping thirteen slots to views and
 * attaching the included bottom bar as a contained binding. invalidateAll and hasPendingBindings
 * both pass through to the bottom bar, so the inner binding's dirty state counts as the outer's.
 * executeBindings clears the single full-rebind flag and then runs the bottom bar's bindings in
 * the same pass.
 */
package com.norvavio.excellentclass.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds layout_video_player. It has no variables of its own; the included bottom bar is
 * bound as a nested LayoutVideoBottomBarBinding and rebound with this one.
 */
public class LayoutVideoPlayerBindingImpl extends LayoutVideoPlayerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bottom bar is an <include> directly under the root (slot 0); its binding goes
        // to slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // The 13 passed to IncludedLayouts matches the slot count given to mapBindings in the
        // constructor.
        sIncludes.setIncludes(0,
            new String[] {"layout_video_bottom_bar"},
            new int[] {1},
            new int[] {R.layout.layout_video_bottom_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 12 are fixed by id here, and the constructor casts each slot to its field's
        // type, so the two tables must agree or a cast fails.
        sViewsWithIds.put(R.id.video_player, 2);
        sViewsWithIds.put(R.id.ll_audio_player, 3);
        sViewsWithIds.put(R.id.tv_audio_title, 4);
        sViewsWithIds.put(R.id.iv_audio_play, 5);
        sViewsWithIds.put(R.id.tv_audio_time_current, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.tv_audio_time_end, 8);
        sViewsWithIds.put(R.id.fl_cover_view, 9);
        sViewsWithIds.put(R.id.iv_cover_image, 10);
        sViewsWithIds.put(R.id.iv_black_cover_image, 11);
        sViewsWithIds.put(R.id.tv_free_to_watch, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutVideoPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root (0), the bottom bar binding (1) and the eleven id views (2 to 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutVideoPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norvavio.excellentclass.databinding.LayoutVideoBottomBarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.xw.repo.BubbleSeekBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (com.norvavio.excellentclass.widget.SpecialVideoPlayer) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the bar as contained routes its rebind requests through this binding.
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the bottom bar dirty too, so a full rebind refreshes both bindings.
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the bar is dirty, for example after one of its own
        // setters ran.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and false is returned
        // unconditionally.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included bar binds its own variable; it is brought up to date with this pass.
        executeBindingsOn(bottomBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
