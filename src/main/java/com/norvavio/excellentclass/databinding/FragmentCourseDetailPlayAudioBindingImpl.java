/*
 * Keeps three nullable Boolean variables and applies them to four views of the audio lesson
 * layout. Each setter stores its value, ORs its own bit into mDirtyFlags under the instance lock,
 * notifies listeners with the variable id and requests a rebind; executeBindings later copies and
 * clears the bits and writes only the views whose mask matches. The constructor maps 24 slots,
 * passes 23 views to the parent and ends with invalidateAll, so the first pass writes all four
 * views.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds the audio lesson screen: canAsk shows the ask button, isRadioCourse hides the invite
 * button (a radio course has nothing to give away), and canSwitchAudio enables previous and
 * next.
 */
public class FragmentCourseDetailPlayAudioBindingImpl extends FragmentCourseDetailPlayAudioBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 have no entry here; they hold ivPre, ivNext, btnInvite and ivAskQuestions,
        // the views that executeBindings writes and whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.ll_media_view, 6);
        sViewsWithIds.put(R.id.iv_teacher_head, 7);
        sViewsWithIds.put(R.id.tv_chapter_title, 8);
        sViewsWithIds.put(R.id.tv_audio_time_current, 9);
        sViewsWithIds.put(R.id.seek_bar, 10);
        sViewsWithIds.put(R.id.tv_audio_time_end, 11);
        sViewsWithIds.put(R.id.btn_time_terminal, 12);
        sViewsWithIds.put(R.id.iv_play, 13);
        sViewsWithIds.put(R.id.btn_playback_speed, 14);
        sViewsWithIds.put(R.id.btn_directory, 15);
        sViewsWithIds.put(R.id.btn_download, 16);
        sViewsWithIds.put(R.id.download_progress_view, 17);
        sViewsWithIds.put(R.id.tv_download_current, 18);
        sViewsWithIds.put(R.id.btn_vip, 19);
        sViewsWithIds.put(R.id.tab_layout, 20);
        sViewsWithIds.put(R.id.move_line, 21);
        sViewsWithIds.put(R.id.view_pager, 22);
        sViewsWithIds.put(R.id.chapter_list, 23);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentCourseDetailPlayAudioBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 = root slot 0 plus slots 1 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCourseDetailPlayAudioBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameters run in alphabetical field order, so the slots arrive out of sequence:
        // btnInvite is slot 3, ivAskQuestions 4, ivNext 2 and ivPre 1.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView) bindings[23]
            , (com.norvavio.excellentclass.widget.DownloadProgressView) bindings[17]
            , (com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.AskImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.norvavio.excellentclass.widget.KMoveLine) bindings[21]
            , (android.support.v7.widget.AppCompatSeekBar) bindings[10]
            , (android.support.design.widget.TabLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.support.v4.view.ViewPager) bindings[22]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four views driven by expressions get their tags cleared, as the root does.
        this.ivPre.setTag(null);
        this.ivNext.setTag(null);
        this.btnInvite.setTag(null);
        this.ivAskQuestions.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask that executeBindings tests (0x9, 0xa and 0xc), so this one
                // bit refreshes all four views; overwriting pending variable bits loses nothing,
                // as 0x8 covers each of them.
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
        // Dispatches on the ids that each setter also passes to notifyPropertyChanged: 12 canAsk,
        // 23 isRadioCourse, 21 canSwitchAudio. Any other id returns false, and a non-Boolean value
        // for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setCanAsk((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setIsRadioCourse((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setCanSwitchAudio((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanAsk(@Nullable java.lang.Boolean CanAsk) {
        // The field is stored before the bit is set, so the rebind that the bit triggers reads the
        // new value.
        this.mCanAsk = CanAsk;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners get id 12 even when the value is unchanged, since no comparison is made.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setIsRadioCourse(@Nullable java.lang.Boolean IsRadioCourse) {
        this.mIsRadioCourse = IsRadioCourse;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa mask, which only btnInvite uses.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setCanSwitchAudio(@Nullable java.lang.Boolean CanSwitchAudio) {
        this.mCanSwitchAudio = CanSwitchAudio;
        synchronized(this) {
            // Bit 0x4 feeds the 0xc mask for the two arrows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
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
            mDirtyFlags = 0;
        }
        // Variables are read outside the lock; a setter that runs after the snapshot sets its bit
        // again, so its value is applied on the following pass.
        java.lang.Boolean canAsk = mCanAsk;
        java.lang.Boolean isRadioCourse = mIsRadioCourse;
        java.lang.Boolean canSwitchAudio = mCanSwitchAudio;
        boolean safeUnboxCanAsk = false;
        int canAskViewVISIBLEViewGONE = 0;
        boolean safeUnboxIsRadioCourse = false;
        int isRadioCourseViewGONEViewVISIBLE = 0;
        boolean safeUnboxCanSwitchAudio = false;

        // 0x9 is the canAsk bit plus the all-views bit. Example: after only setCanAsk(null) the
        // flags are 0x1; 0x1 & 0x9 is nonzero, so the ask button becomes GONE, while 0x1 & 0xa and
        // 0x1 & 0xc are zero, so the other three views are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
                // read safeUnbox(canAsk); null counts as false
                safeUnboxCanAsk = ViewDataBinding.safeUnbox(canAsk);
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnboxCanAsk) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // True shows the ask button; false or null hides it without keeping its layout
                // space.
                canAskViewVISIBLEViewGONE = ((safeUnboxCanAsk) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read safeUnbox(isRadioCourse)
                safeUnboxIsRadioCourse = ViewDataBinding.safeUnbox(isRadioCourse);
            if((dirtyFlags & 0xaL) != 0) {
                if(safeUnboxIsRadioCourse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Inverted: a radio course hides the invite button, and null counts as not radio,
                // so the button stays VISIBLE.
                isRadioCourseViewGONEViewVISIBLE = ((safeUnboxIsRadioCourse) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read safeUnbox(canSwitchAudio); previous and next stay off until the
                // fragment allows switching
                safeUnboxCanSwitchAudio = ViewDataBinding.safeUnbox(canSwitchAudio);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // All values are computed before any view is touched, and each write repeats its
            // computation's mask, so a view whose variable did not change keeps the state it
            // already has.
            this.btnInvite.setVisibility(isRadioCourseViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.ivAskQuestions.setVisibility(canAskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only the enabled state is written; the arrows stay visible either way.
            this.ivNext.setEnabled(safeUnboxCanSwitchAudio);
            this.ivPre.setEnabled(safeUnboxCanSwitchAudio);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canAsk
        flag 1 (0x2L): isRadioCourse
        flag 2 (0x4L): canSwitchAudio
        flag 3 (0x8L): null
        flag 4 (0x10L): canAsk ? View.VISIBLE : View.GONE
        flag 5 (0x20L): canAsk ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isRadioCourse ? View.GONE : View.VISIBLE
        flag 7 (0x80L): isRadioCourse ? View.GONE : View.VISIBLE
    flag mapping end*/
}
