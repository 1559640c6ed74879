/*
 * Declares the typed handle for the coupon list layout, exposing its RecyclerView and a TextView
 * found by id. Its static factories inflate the layout or wrap a view already inflated from it. It
 * declares no bindable data. The factories pass the layout id to the data binding library, which
 * returns the concrete subclass.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavio.excellentclass.R;

public abstract class ActivityCouponListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView couponRv;
    @NonNull
    public final TextView tvNoCoupon;

    /**
     * The subclass resolves both views and passes them in; each is stored once as a final field.
     */
    protected ActivityCouponListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView couponRv, TextView tvNoCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponRv = couponRv;
        this.tvNoCoupon = tvNoCoupon;
    }

    @NonNull
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component; the non-deprecated overload above passes the default
     * component to this one.
     */
    @Deprecated
    @NonNull
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityCouponListLayoutBinding) ViewDataBinding.<ActivityCouponListLayoutBinding>inflateInternal(inflater, R.layout.activity_coupon_list_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching, so the layout params of the root element are not
     * applied against any container.
     */
    @Deprecated
    @NonNull
    public static ActivityCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityCouponListLayoutBinding) ViewDataBinding.<ActivityCouponListLayoutBinding>inflateInternal(inflater, R.layout.activity_coupon_list_layout, null, false, bindingComponent);
    }

    public static ActivityCouponListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the base class bind for activity_coupon_list_layout to this type.
     */
    @Deprecated
    public static ActivityCouponListLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCouponListLayoutBinding) bind(bindingComponent, view, R.layout.activity_coupon_list_layout);
    }
}
