/*
 * Binds a VideoBottomBarBean to the bottom bar: the bean's text goes into tvLeftText, and its
 * isVideo flag picks the left icon of that same view. setBean stores the bean and sets dirty bit
 * 0x1, and invalidateAll sets 0x2. executeBindings, run later by the library, snapshots the bits
 * and redraws when either is set. The bits in mDirtyFlags are guarded by a lock on this and shared
 * by all of these methods.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;

public class LayoutVideoBottomBarBindingImpl extends LayoutVideoBottomBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id, so both slots that mapBindings hands back come from tags
        // in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutVideoBottomBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutVideoBottomBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeftText.setTag(null);
        setRootTag(root);
        // This call runs after the fields are set, because the first bind writes text and an icon
        // into tvLeftText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is refused with false and leaves mBean unchanged.
        if (22 == variableId) {
            setBean((com.norvavio.excellentclass.bean.VideoBottomBarBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.norvavio.excellentclass.bean.VideoBottomBarBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
        // A null bean leaves beanText null and beanIsVideo false, so the view's text becomes null
        // and the audio icon is chosen.
        com.norvavio.excellentclass.bean.VideoBottomBarBean bean = mBean;
        java.lang.String beanText = null;
        int beanIsVideoDrawableTvLeftTextAndroidDrawableIconCourseTypeVideoTvLeftTextAndroidDrawableIconCourseTypeAudio = 0;
        boolean beanIsVideo = false;

        if ((dirtyFlags & 0x3L) != 0) {


            if (bean != null) {
                // read bean.text
                beanText = bean.text;
                // read bean.isVideo
                beanIsVideo = bean.isVideo;
            }
            // The chosen branch is recorded as bit 0x8 for video or 0x4 for audio in the local
            // copy only, because mDirtyFlags itself has already been cleared.
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: isVideo true then selects R.drawable.icon_course_type_video, and false
                // or a null bean selects R.drawable.icon_course_type_audio. The resource id, not a
                // Drawable, is what gets passed on.
                if (beanIsVideo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read bean.isVideo ? @drawable/icon_course_type_video : @drawable/icon_course_type_audio
            beanIsVideoDrawableTvLeftTextAndroidDrawableIconCourseTypeVideoTvLeftTextAndroidDrawableIconCourseTypeAudio = ((beanIsVideo) ? (R.drawable.icon_course_type_video) : (R.drawable.icon_course_type_audio));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text and the icon are written together whenever bit 0x1 or 0x2 is set, because
            // no bean field has its own bit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftText, beanText);
            com.norvavio.excellentclass.util.ImageViewAttrAdapter.setDrawableLeft(this.tvLeftText, beanIsVideoDrawableTvLeftTextAndroidDrawableIconCourseTypeVideoTvLeftTextAndroidDrawableIconCourseTypeAudio);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.isVideo ? @drawable/icon_course_type_video : @drawable/icon_course_type_audio
        flag 3 (0x8L): bean.isVideo ? @drawable/icon_course_type_video : @drawable/icon_course_type_audio
    flag mapping end*/
}
