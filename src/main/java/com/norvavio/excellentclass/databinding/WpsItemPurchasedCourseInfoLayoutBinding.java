/*
 * Declares the public side of the data binding for the purchased-course item layout: eight
 * non-null view references, one bindable CourseBean variable, and static factories that either
 * inflate the layout or attach to a view that is already inflated. Every inflate and bind path
 * ends in the library's ViewDataBinding helpers with this layout resource, and those helpers build
 * the concrete subclass. That subclass implements setData and fills the views from the bean.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.CourseBean;

public abstract class WpsItemPurchasedCourseInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout downLinearlayout;
    @NonNull
    public final ImageView ivWpsCourseInfoTeacherHead;
    @NonNull
    public final TextView tvBtnNowTobuy;
    @NonNull
    public final TextView tvBtnNowTobuy1;
    @NonNull
    public final TextView tvPurchasedEmptyHolderTime;
    @NonNull
    public final TextView tvWpsCourseInfoDes;
    @NonNull
    public final TextView tvWpsCourseInfoName;
    @NonNull
    public final TextView tvWpsCourseInfoPercent;
    /**
     * Holds the last value passed to setData, and getData returns it unchanged, so it stays null
     * until a bean is set.
     */
    @Bindable
    protected CourseBean mData;

    /**
     * Called by the generated subclass with the views it located in the inflated tree.
     * _localFieldCount is the number of observable fields the subclass watches, and the subclass
     * shown passes 0.
     */
    protected WpsItemPurchasedCourseInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout downLinearlayout, ImageView ivWpsCourseInfoTeacherHead, TextView tvBtnNowTobuy
        , TextView tvBtnNowTobuy1, TextView tvPurchasedEmptyHolderTime, TextView tvWpsCourseInfoDes
        , TextView tvWpsCourseInfoName, TextView tvWpsCourseInfoPercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downLinearlayout = downLinearlayout;
        this.ivWpsCourseInfoTeacherHead = ivWpsCourseInfoTeacherHead;
        this.tvBtnNowTobuy = tvBtnNowTobuy;
        this.tvBtnNowTobuy1 = tvBtnNowTobuy1;
        this.tvPurchasedEmptyHolderTime = tvPurchasedEmptyHolderTime;
        this.tvWpsCourseInfoDes = tvWpsCourseInfoDes;
        this.tvWpsCourseInfoName = tvWpsCourseInfoName;
        this.tvWpsCourseInfoPercent = tvWpsCourseInfoPercent;
    }

    /**
     * The implementation stores the bean and schedules a rebind instead of updating the views at
     * once.
     */
    public abstract void setData(@Nullable CourseBean Data);

    @Nullable
    public CourseBean getData() {
        return mData;
    }

    @NonNull
    public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component, so it produces the same result as the
        // deprecated overload called with that default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding
            .<WpsItemPurchasedCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_purchased_course_info_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and with attachToRoot false, so no parent layout params are
        // applied and the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WpsItemPurchasedCourseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<WpsItemPurchasedCourseInfoLayoutBinding>inflateInternal(inflater, R.layout.wps_item_purchased_course_info_layout, null, false, bindingComponent);
    }

    public static WpsItemPurchasedCourseInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WpsItemPurchasedCourseInfoLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the library choosing the binding class from this layout resource.
        return (WpsItemPurchasedCourseInfoLayoutBinding)bind(bindingComponent, view, R.layout.wps_item_purchased_course_info_layout);
    }
}
