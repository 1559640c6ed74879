/*
 * Holds the typed binding for the item_course_detail_player_video_title layout: three public
 * TextViews and one title bean. The concrete subclass implements setBean and the rebinding.
 * Callers obtain an instance through inflate or bind, then set the bean. getBean returns the value
 * last stored.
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
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;

public abstract class ItemCourseDetailPlayerVideoTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvConfirmComment;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalChapter;

    /**
     * The subclass reads title, subTitle, isComment and hasCommentButton from this bean. A null
     * bean clears the texts and treats both flags as false.
     */
    @Bindable
    protected CourseDetailPlayVideoTitleBean mBean;

    /**
     * The views arrive already located, in the order confirm comment, title, total chapter. The
     * subclass must pass its array slots in that same order.
     */
    protected ItemCourseDetailPlayerVideoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvConfirmComment, TextView tvTitle, TextView tvTotalChapter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirmComment = tvConfirmComment;
        this.tvTitle = tvTitle;
        this.tvTotalChapter = tvTotalChapter;
    }

    /**
     * Implementations must write mBean, because getBean reads that field directly.
     */
    public abstract void setBean(@Nullable CourseDetailPlayVideoTitleBean bean);

    @Nullable
    public CourseDetailPlayVideoTitleBean getBean() {
        return mBean;
    }

    /**
     * Inflates item_course_detail_player_video_title with the default binding component. root and
     * attachToRoot follow LayoutInflater.inflate.
     */
    @NonNull
    public static ItemCourseDetailPlayerVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCourseDetailPlayerVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemCourseDetailPlayerVideoTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_course_detail_player_video_title, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * parent itself.
     */
    @NonNull
    public static ItemCourseDetailPlayerVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCourseDetailPlayerVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ItemCourseDetailPlayerVideoTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_course_detail_player_video_title, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view inflated from item_course_detail_player_video_title.
     */
    public static ItemCourseDetailPlayerVideoTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCourseDetailPlayerVideoTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCourseDetailPlayerVideoTitleBinding)bind(bindingComponent, view, R.layout.item_course_detail_player_video_title);
    }
}
