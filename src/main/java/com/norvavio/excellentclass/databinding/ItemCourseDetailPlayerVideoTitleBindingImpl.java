/*
 * Concrete binding for the video title row. It maps five tagged views, passes three of them to the
 * parent, and applies the title bean to the texts, visibilities and root height. setBean sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, which also re-applies every
 * bean-driven view and is the only path to the confirm button's background. executeBindings copies
 * and clears the bits under the lock before touching any view.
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

import tech.ralvevan.android.drawable.Drawables;

public class ItemCourseDetailPlayerVideoTitleBindingImpl extends ItemCourseDetailPlayerVideoTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: every view is found through its binding tag and none by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Unnamed TextView in slot 2. It shows subTitle only when isComment is true.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCourseDetailPlayerVideoTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, 0 through 4, from the tags inside root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCourseDetailPlayerVideoTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is tvConfirmComment, slot 1 is tvTitle and slot 3 is tvTotalChapter. Slots 0 and
        // 2 stay private below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvConfirmComment.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTotalChapter.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2 and schedules the first pass, so the
        // background and bean views are applied once even before setBean.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setBean((com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks the bean views stale. The views change only when executeBindings runs.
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
        // Snapshot and reset under the lock, so a setBean running during this pass keeps its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // bean.isComment ? View.GONE : View.VISIBLE
        int beanIsCommentViewGONEViewVISIBLE = 0;
        // bean.title
        java.lang.String beanTitle = null;
        // bean.subTitle
        java.lang.String beanSubTitle = null;
        // bean.isComment ? View.VISIBLE : View.GONE
        int beanIsCommentViewVISIBLEViewGONE = 0;
        // bean.hasCommentButton ? Utils.dp2px(53) : Utils.dp2px(42)
        int beanHasCommentButtonUtilsDp2px53UtilsDp2px42 = 0;
        // bean
        com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean bean = mBean;
        // bean.isComment
        boolean beanIsComment = false;
        // bean.hasCommentButton
        boolean beanHasCommentButton = false;
        // bean.hasCommentButton ? View.VISIBLE : View.GONE
        int beanHasCommentButtonViewVISIBLEViewGONE = 0;

        // Enters on 0x1 (new bean) or 0x2 (first pass). With a null bean, both strings stay null
        // and both flags stay false. tvTotalChapter then stays visible, mboundView2 and
        // tvConfirmComment are GONE, and the height comes from Utils.dp2px(42).
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.title
                    beanTitle = bean.title;
                    // read bean.subTitle
                    beanSubTitle = bean.subTitle;
                    // read bean.isComment
                    beanIsComment = bean.isComment;
                    // read bean.hasCommentButton
                    beanHasCommentButton = bean.hasCommentButton;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsComment) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanHasCommentButton) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read bean.isComment ? View.GONE : View.VISIBLE
                beanIsCommentViewGONEViewVISIBLE = ((beanIsComment) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read bean.isComment ? View.VISIBLE : View.GONE
                beanIsCommentViewVISIBLEViewGONE = ((beanIsComment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.hasCommentButton ? Utils.dp2px(53) : Utils.dp2px(42)
                beanHasCommentButtonUtilsDp2px53UtilsDp2px42 = ((beanHasCommentButton) ? (com.norvavio.excellentclass.util.Utils.dp2px(53)) : (com.norvavio.excellentclass.util.Utils.dp2px(42)));
                // read bean.hasCommentButton ? View.VISIBLE : View.GONE
                beanHasCommentButtonViewVISIBLEViewGONE = ((beanHasCommentButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // subTitle is written to both mboundView2 and tvTotalChapter, but isComment lets only one
        // show. True makes mboundView2 VISIBLE and tvTotalChapter GONE, and false does the
        // reverse. hasCommentButton true gives a height of Utils.dp2px(53) and shows
        // tvConfirmComment. False gives Utils.dp2px(42) and hides it.
        if ((dirtyFlags & 0x3L) != 0) {
            com.norvavio.excellentclass.util.ImageViewAttrAdapter.setLayoutHeight(this.mboundView0, beanHasCommentButtonUtilsDp2px53UtilsDp2px42);
            TextViewBindingAdapter.setText(this.mboundView2, beanSubTitle);
            this.mboundView2.setVisibility(beanIsCommentViewVISIBLEViewGONE);
            this.tvConfirmComment.setVisibility(beanHasCommentButtonViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvTitle, beanTitle);
            TextViewBindingAdapter.setText(this.tvTotalChapter, beanSubTitle);
            this.tvTotalChapter.setVisibility(beanIsCommentViewGONEViewVISIBLE);
        }
        // Runs only when 0x2 is set, which only invalidateAll does. It builds tvConfirmComment's
        // background from firstColor, secondColor, 4.0f and 7 through Drawables.setViewBackground.
        // Every argument is positional, so each one must stay in its slot.
        if ((dirtyFlags & 0x2L) != 0) {
            java.lang.Integer nullInt = (java.lang.Integer) null;
            java.lang.Integer firstColor = -19200;
            java.lang.Integer secondColor = -749824;
            java.lang.Float nullFloat = (java.lang.Float) null;
            Drawable nullDrawable = (Drawable) null;
            Drawables.setViewBackground(this.tvConfirmComment, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 4.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, firstColor, nullInt, secondColor, 7, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt,
                    nullInt, nullInt, nullFloat, nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt,
                    nullInt, nullFloat, nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt,
                    nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt,
                    nullFloat, nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt,
                    nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat,
                    nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt,
                    nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat,
                    nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt,
                    nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat,
                    nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt,
                    nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat,
                    nullInt, nullFloat, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable);
        }
    }
    // dirty flag: 0x1L bean, 0x2L static bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
