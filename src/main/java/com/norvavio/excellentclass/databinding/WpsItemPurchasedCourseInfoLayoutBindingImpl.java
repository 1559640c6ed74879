/*
 * Implements the purchased-course item binding by mapping the inflated view tree into nine slots
 * and turning a CourseBean into text, colour and visibility on four views. setData and
 * invalidateAll mark bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * snapshots and clears those bits and reapplies only the parts they cover. Bit 0x1 means the bean
 * changed and bit 0x2 means everything must be redrawn, so either bit refreshes the bean-driven
 * views. The background on the percent label is set only on a full redraw.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.CourseBean;
import com.norvavio.excellentclass.util.Utils;

import tech.ralvevan.android.drawable.Drawables;

public class WpsItemPurchasedCourseInfoLayoutBindingImpl extends WpsItemPurchasedCourseInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 5 to 8 in the bindings
        // array. Slot 0 is the root, and slots 1 to 4 are the views the layout marks for bound
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_wps_course_info_teacher_head, 5);
        sViewsWithIds.put(R.id.down_linearlayout, 6);
        sViewsWithIds.put(R.id.tv_btn_now_tobuy, 7);
        sViewsWithIds.put(R.id.tv_btn_now_tobuy1, 8);
    }
    @NonNull
    private final LinearLayout boundView0;

    public WpsItemPurchasedCourseInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot count, one more than the highest index used (8). The mapped array goes
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WpsItemPurchasedCourseInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices must match the slots in the static table and the layout's markers. If
        // they do not, the casts throw or the fields get the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.boundView0 = (LinearLayout) bindings[0];
        // Clears the tags the layout used to mark bound views, so after mapping they no longer
        // carry binding markers.
        this.boundView0.setTag(null);
        this.tvPurchasedEmptyHolderTime.setTag(null);
        this.tvWpsCourseInfoDes.setTag(null);
        this.tvWpsCourseInfoName.setTag(null);
        this.tvWpsCourseInfoPercent.setTag(null);
        // setRootTag records this binding on the root view so the library can find it from that
        // view later. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them, which replaces the all-ones start
                // value and any pending 0x1 bit. 0x2 alone still enables every block in
                // executeBindings, because the 0x3 mask includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the "data" variable
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setData((CourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CourseBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The field is stored before the bit is set, so a pass that takes this bit reads the
            // new bean.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, then requests a rebind, which runs executeBindings
        // on a later frame rather than now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setData that arrives during this pass
        // sets 0x1 again and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataTitle = null;
        float dataLearnPercent = 0f;
        boolean dataCheckIsExpired = false;
        String dataCurrentLearnChapter = null;
        CourseBean data = mData;

        String dataLearnPercentToDataParseLearningProgressString = null;
        boolean dataCurrentLearnChapterIsEmpty = false;
        String dataCurrentLearnChapterText = null;
        int dataCheckIsExpiredTextColor = 0;
        int dataCurrentLearnChapterVisibility = 0;

        // Whether the bean changed or everything was invalidated, every derived value is
        // recomputed from a single read of mData.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults above remain: null title and chapter, 0f percent,
                // and not expired.
                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                    // read data.learnPercent
                    dataLearnPercent = data.learnPercent;
                    // read data.checkIsExpired()
                    dataCheckIsExpired = data.checkIsExpired();
                    // read data.currentLearnChapter
                    dataCurrentLearnChapter = data.currentLearnChapter;
                }
            // An expired course gives the time label expired_text_color. Any other case, including
            // a null bean, gives course_other_text_color, which is read through that label's
            // resources.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataCheckIsExpired) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Utils.parseLearningProgress(data.learnPercent)
                dataLearnPercentToDataParseLearningProgressString = Utils.parseLearningProgress(dataLearnPercent);

            // read data.checkIsExpired() ? @color/expired_text_color : @color/course_other_text_color
            dataCheckIsExpiredTextColor = getColorFromResource(tvPurchasedEmptyHolderTime, ((dataCheckIsExpired) ? R.color.expired_text_color : R.color.course_other_text_color));
                // read Utils.isStrEmpty(data.currentLearnChapter)
                dataCurrentLearnChapterIsEmpty = Utils.isStrEmpty(dataCurrentLearnChapter);
            // When Utils.isStrEmpty reports the chapter empty, the description gets GONE and empty
            // text. Otherwise it shows the chapter unchanged and VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataCurrentLearnChapterIsEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read Utils.isStrEmpty(data.currentLearnChapter) ? View.GONE : View.VISIBLE
            dataCurrentLearnChapterVisibility = (dataCurrentLearnChapterIsEmpty) ? View.GONE : View.VISIBLE;
            // read Utils.isStrEmpty(data.currentLearnChapter) ? "" : data.currentLearnChapter
            dataCurrentLearnChapterText = (dataCurrentLearnChapterIsEmpty) ? "" : dataCurrentLearnChapter;
        }
        // Applies all bean-driven values together. For example, with a null bean the percent label
        // shows Utils.parseLearningProgress(0f).
        if ((dirtyFlags & 0x3L) != 0) {

                this.tvPurchasedEmptyHolderTime.setTextColor(dataCheckIsExpiredTextColor);
                this.tvWpsCourseInfoDes.setVisibility(dataCurrentLearnChapterVisibility);
                TextViewBindingAdapter.setText(this.tvWpsCourseInfoDes, dataCurrentLearnChapterText);
                TextViewBindingAdapter.setText(this.tvWpsCourseInfoName, dataTitle);
                TextViewBindingAdapter.setText(this.tvWpsCourseInfoPercent, dataLearnPercentToDataParseLearningProgressString);
        }
        // Runs only when 0x2 is set, which invalidateAll does, so a plain setData leaves this
        // background unchanged.
        if ((dirtyFlags & 0x2L) != 0) {

            // translucent black background with rounded corners
            Drawables.setViewBackground(this.tvWpsCourseInfoPercent, 0, 0x99000000, 0, (Integer) null, 0f, 0f, 0f, 0f, 4.0f, 0f, 4.0f,
                (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, (Integer) null, (Float) null, 0, (Integer) null, 0, (Integer) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, (Integer) null, (Float) null, 0, (Integer) null, 0, (Integer) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, (Integer) null, (Float) null, 0, (Integer) null, 0, (Integer) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, (Integer) null, (Float) null, 0, (Integer) null, 0, (Integer) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, (Integer) null, (Float) null, 0, (Integer) null, 0, (Integer) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, (Integer) null, (Float) null, 0, (Integer) null, 0, (Integer) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, (Integer) null, (Float) null,
                (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
