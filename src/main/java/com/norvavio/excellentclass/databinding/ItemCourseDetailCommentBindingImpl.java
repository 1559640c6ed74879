/*
 * Concrete binding for the comment item. It maps the inflated tree into a ten-slot array, hands
 * the named views to the abstract parent, and pushes the comment and reply beans into those views.
 * Setters only record a bit in mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears the bits under the object lock, then updates only the groups whose input changed. Bit
 * 0x1 drives the comment texts and top badge, bit 0x2 drives the reply block, and bit 0x4 is set
 * only by invalidateAll. Bit 0x4 refreshes both bean groups and also applies the reply block's
 * fixed background.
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

import com.norvavio.excellentclass.R;

import tech.ralvevan.android.drawable.Drawables;

public class ItemCourseDetailCommentBindingImpl extends ItemCourseDetailCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container for the reply in slot 5. Its visibility follows replyBean, and it receives the
     * background set on the first pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    /**
     * mapBindings walks root and fills one array slot per indexed view, 0 through 9, using the
     * tags and the id table above.
     */
    public ItemCourseDetailCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCourseDetailCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field order: 9 avatar, 4 first content, 6 first name, 1 nick name, 8 second
        // content, 7 second name, 2 section tag, 3 time. These positions must match the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, once each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFirstContent.setTag(null);
        this.tvFirstName.setTag(null);
        this.tvNickName.setTag(null);
        this.tvSecondContent.setTag(null);
        this.tvSecondName.setTag(null);
        this.tvSectionListTry.setTag(null);
        this.tvTime.setTag(null);
        // Links root to this binding, so a later bind or DataBindingUtil lookup on the same view
        // finds this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass. That pass
        // blanks or fills both bean groups and applies the static background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any bean bits still pending are dropped. That is harmless
                // because 0x4 alone already re-reads both beans in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view group still awaits executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setCommentBean((com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean) variable);
        }
        else if (2 == variableId) {
            setReplyBean((com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentBean(@Nullable com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean CommentBean) {
        this.mCommentBean = CommentBean;
        synchronized(this) {
            // The bit only marks the comment views as stale. Nothing is drawn here; the update
            // waits for executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 16, the same id setVariable routes to this setter, so property listeners and
        // setVariable agree.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setReplyBean(@Nullable com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean ReplyBean) {
        this.mReplyBean = ReplyBean;
        synchronized(this) {
            // Bit 0x2 selects only the reply views, so setting a reply leaves the comment texts
            // untouched on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock means a setter that runs during this pass sets its
        // bit for the following pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // commentBean
        com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean commentBean = mCommentBean;
        // replyBean == null
        boolean replyBeanJavaLangObjectNull = false;
        // commentBean.getRestimeStr()
        java.lang.String commentBeanGetRestimeStr = null;
        // commentBean.isTop
        boolean commentBeanIsTop = false;
        // commentBean.getUserName()
        java.lang.String commentBeanGetUserName = null;
        // commentBean.getRestext()
        java.lang.String commentBeanGetRestext = null;
        // replyBean
        com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean replyBean = mReplyBean;
        // commentBean.isTop ? View.VISIBLE : View.GONE
        int commentBeanIsTopViewVISIBLEViewGONE = 0;
        // replyBean != null ? View.VISIBLE : View.GONE
        int replyBeanJavaLangObjectNullViewVISIBLEViewGON = 0;
        // replyBean.getRestext()
        java.lang.String replyBeanGetRestext = null;
        // replyBean.getUserName()
        java.lang.String replyBeanGetUserName = null;
        // replyBean.getReplyName()
        java.lang.String replyBeanGetReplyName = null;

        // Enters on 0x1 (new comment) or 0x4 (first pass). A null commentBean leaves all three
        // strings null and isTop false. The texts are then cleared and the section tag is hidden
        // with View.GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (commentBean != null) {
                    // read commentBean.getRestimeStr()
                    commentBeanGetRestimeStr = commentBean.getRestimeStr();
                    // read commentBean.isTop
                    commentBeanIsTop = commentBean.isTop;
                    // read commentBean.getUserName()
                    commentBeanGetUserName = commentBean.getUserName();
                    // read commentBean.getRestext()
                    commentBeanGetRestext = commentBean.getRestext();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(commentBeanIsTop) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read commentBean.isTop ? View.VISIBLE : View.GONE
                commentBeanIsTopViewVISIBLEViewGONE = ((commentBeanIsTop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Enters on 0x2 or 0x4. For example, on the first pass with no reply set, replyBean is
        // null, so the null test is true and the block gets View.GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                if (replyBean != null) {
                    // read replyBean.getRestext()
                    replyBeanGetRestext = replyBean.getRestext();
                    // read replyBean.getReplyName()
                    replyBeanGetReplyName = replyBean.getReplyName();
                    // read replyBean.getUserName()
                    replyBeanGetUserName = replyBean.getUserName();
                }
                // read replyBean == null
                replyBeanJavaLangObjectNull = (replyBean) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(replyBeanJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read replyBean != null ? View.VISIBLE : View.GONE
                replyBeanJavaLangObjectNullViewVISIBLEViewGON = ((replyBeanJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The reply views update together. With no reply, mboundView5 becomes GONE and
        // tvFirstName, tvSecondContent and tvSecondName receive null text.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView5.setVisibility(replyBeanJavaLangObjectNullViewVISIBLEViewGON);
            TextViewBindingAdapter.setText(this.tvFirstName, replyBeanGetUserName);
            TextViewBindingAdapter.setText(this.tvSecondContent, replyBeanGetRestext);
            TextViewBindingAdapter.setText(this.tvSecondName, replyBeanGetReplyName);
        }
        // Only invalidateAll sets 0x4, because no setter does, so this runs on the first pass and
        // after later invalidateAll calls. The arguments to Drawables.setViewBackground are
        // positional. Each value, including backgroundColor and the 5.0f, must stay in its slot.
        if ((dirtyFlags & 0x4L) != 0) {
            java.lang.Integer backgroundColor = -789259;
            java.lang.Integer nullInt = (java.lang.Integer) null;
            java.lang.Float nullFloat = (java.lang.Float) null;
            Drawable nullDrawable = (Drawable) null;
            Drawables.setViewBackground(this.mboundView5, 0, backgroundColor, 0, nullInt, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt, nullInt,
                    nullInt, nullInt, nullFloat, nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt, nullInt,
                    nullInt, nullInt, nullInt, nullFloat, nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt, nullInt,
                    nullInt, nullInt, nullInt, nullInt, nullFloat, nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt, nullInt,
                    nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat, nullInt, nullFloat, 0, nullInt, 0, nullInt, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f, nullInt,
                    nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat, nullInt, nullFloat, 0, nullInt, 0,
                    nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat, 0.0f,
                    nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat, nullInt, nullFloat, 0, nullInt,
                    0, nullInt, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, nullInt, nullInt, nullInt, 0, 0, nullFloat, nullFloat,
                    0.0f, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullInt, nullFloat, nullInt, nullFloat,
                    nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable, nullDrawable);
        }
        // Comment views: the text goes into tvFirstContent, the user name into tvNickName and the
        // time string into tvTime. tvSectionListTry is VISIBLE only while isTop is true.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirstContent, commentBeanGetRestext);
            TextViewBindingAdapter.setText(this.tvNickName, commentBeanGetUserName);
            this.tvSectionListTry.setVisibility(commentBeanIsTopViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvTime, commentBeanGetRestimeStr);
        }
    }
    // dirty flag: 0x1L commentBean, 0x2L replyBean, 0x4L static bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
