/*
 * Holds the typed binding for the item_course_detail_comment layout: eight public views plus two
 * comment beans, one for the main comment and one for an optional reply. The concrete subclass
 * supplies the two setters and the rebinding logic. A caller gets an instance from inflate or
 * bind, sets the comment bean and, if there is one, the reply bean. The views are refreshed on the
 * next rebind. The getters return whatever the setters last stored in the protected fields.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;

public abstract class ItemCourseDetailCommentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvFirstContent;

    @NonNull
    public final TextView tvFirstName;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvSecondContent;

    @NonNull
    public final TextView tvSecondName;

    @NonNull
    public final TextView tvSectionListTry;

    @NonNull
    public final TextView tvTime;

    /**
     * Main comment. The subclass reads its user name, text, time string and isTop flag from this
     * bean.
     */
    @Bindable
    protected CourseDetailCommentBean mCommentBean;

    /**
     * Optional reply. When this is null the subclass hides the reply block and clears its three
     * texts.
     */
    @Bindable
    protected CourseDetailCommentBean mReplyBean;

    /**
     * Receives views that the subclass has already located in the inflated tree. _localFieldCount
     * goes straight to ViewDataBinding as the number of observed fields, and the subclass passes
     * 0.
     */
    protected ItemCourseDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar, TextView tvFirstContent, TextView tvFirstName, TextView tvNickName
        , TextView tvSecondContent, TextView tvSecondName, TextView tvSectionListTry, TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvFirstContent = tvFirstContent;
        this.tvFirstName = tvFirstName;
        this.tvNickName = tvNickName;
        this.tvSecondContent = tvSecondContent;
        this.tvSecondName = tvSecondName;
        this.tvSectionListTry = tvSectionListTry;
        this.tvTime = tvTime;
    }

    /**
     * Implementations must write mCommentBean, because getCommentBean reads that field directly
     * and nothing else sets it.
     */
    public abstract void setCommentBean(@Nullable CourseDetailCommentBean commentBean);

    @Nullable
    public CourseDetailCommentBean getCommentBean() {
        return mCommentBean;
    }

    /**
     * Same rule as setCommentBean: the implementation must store into mReplyBean for getReplyBean
     * to see the value.
     */
    public abstract void setReplyBean(@Nullable CourseDetailCommentBean replyBean);

    @Nullable
    public CourseDetailCommentBean getReplyBean() {
        return mReplyBean;
    }

    /**
     * Inflates item_course_detail_comment with the default binding component. root and
     * attachToRoot behave as they do for LayoutInflater.inflate.
     */
    @NonNull
    public static ItemCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while item_course_detail_comment resolves to this binding type.
        return (ItemCourseDetailCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_course_detail_comment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so no parent-generated layout params are
     * applied to the root.
     */
    @NonNull
    public static ItemCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ItemCourseDetailCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_course_detail_comment, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from item_course_detail_comment instead of inflating a new
     * one.
     */
    public static ItemCourseDetailCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCourseDetailCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCourseDetailCommentBinding)bind(bindingComponent, view, R.layout.item_course_detail_comment);
    }
}
