/*
 * Abstract binding for the user-center layout. It exposes the head area, avatar image, logout
 * button and a SimpleScrollView, plus a set of UserCenterItemLayout rows and LinearLayout entries.
 * It also carries three bindable values: two Boolean flags and a UserCenterBean. Each is written
 * through an abstract setter, so the concrete subclass can schedule an update, and read back
 * through a plain getter. Instances come from static inflate or bind factories that resolve
 * R.layout.fragment_user_center_layout.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.usercenter.SimpleScrollView;
import com.norvavio.excellentclass.ui.usercenter.UserCenterBean;
import com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout;

public abstract class FragmentUserCenterLayoutBinding extends ViewDataBinding {

    /**
     * All view references are final and non-null, assigned once in the constructor.
     */
    @NonNull
    public final Button btnUserCenterLogOut;
    @NonNull
    public final ImageView ivUserCenterHead;
    /**
     * Typed as the app's SimpleScrollView rather than ScrollView, so its own methods are reachable
     * without a cast.
     */
    @NonNull
    public final SimpleScrollView scrollView;
    /**
     * Most menu rows share the UserCenterItemLayout type, while viewUserCenterHeadArea,
     * viewUserCenterOpenVipCard and viewUserid are plain LinearLayouts.
     */
    @NonNull
    public final UserCenterItemLayout viewUserCenterCoupon;
    @NonNull
    public final UserCenterItemLayout viewUserCenterDownload;
    @NonNull
    public final UserCenterItemLayout viewUserCenterExchange;
    @NonNull
    public final UserCenterItemLayout viewUserCenterFeedback;
    @NonNull
    public final LinearLayout viewUserCenterHeadArea;
    @NonNull
    public final UserCenterItemLayout viewUserCenterMySpace;
    @NonNull
    public final UserCenterItemLayout viewUserCenterMyVipCard;
    @NonNull
    public final UserCenterItemLayout viewUserCenterMyWallet;
    @NonNull
    public final LinearLayout viewUserCenterOpenVipCard;
    @NonNull
    public final UserCenterItemLayout viewUserCenterService;
    @NonNull
    public final LinearLayout viewUserid;

    /**
     * These stay null until their setters run, and the getters return that null rather than a
     * default, so callers must check before unboxing or dereferencing.
     */
    @Bindable
    protected Boolean mHasVipCard;
    @Bindable
    protected Boolean mIsLogin;
    @Bindable
    protected UserCenterBean mUserCenterData;

    /**
     * Each view argument is assigned to the field of the same name; the subclass must pass them in
     * this exact order.
     */
    protected FragmentUserCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUserCenterLogOut, ImageView ivUserCenterHead,
      SimpleScrollView scrollView, UserCenterItemLayout viewUserCenterCoupon,
      UserCenterItemLayout viewUserCenterDownload, UserCenterItemLayout viewUserCenterExchange,
      UserCenterItemLayout viewUserCenterFeedback, LinearLayout viewUserCenterHeadArea,
      UserCenterItemLayout viewUserCenterMySpace, UserCenterItemLayout viewUserCenterMyVipCard,
      UserCenterItemLayout viewUserCenterMyWallet, LinearLayout viewUserCenterOpenVipCard,
      UserCenterItemLayout viewUserCenterService, LinearLayout viewUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUserCenterLogOut = btnUserCenterLogOut;
        this.ivUserCenterHead = ivUserCenterHead;
        this.scrollView = scrollView;
        this.viewUserCenterCoupon = viewUserCenterCoupon;
        this.viewUserCenterDownload = viewUserCenterDownload;
        this.viewUserCenterExchange = viewUserCenterExchange;
        this.viewUserCenterFeedback = viewUserCenterFeedback;
        this.viewUserCenterHeadArea = viewUserCenterHeadArea;
        this.viewUserCenterMySpace = viewUserCenterMySpace;
        this.viewUserCenterMyVipCard = viewUserCenterMyVipCard;
        this.viewUserCenterMyWallet = viewUserCenterMyWallet;
        this.viewUserCenterOpenVipCard = viewUserCenterOpenVipCard;
        this.viewUserCenterService = viewUserCenterService;
        this.viewUserid = viewUserid;
    }

    /**
     * Abstract so the subclass can both store the flag and mark the binding for rebind; writing
     * mHasVipCard directly would skip the update.
     */
    public abstract void setHasVipCard(@Nullable Boolean hasVipCard);

    @Nullable
    public Boolean getHasVipCard() {
        return mHasVipCard;
    }

    /**
     * Same contract as setHasVipCard, applied to the login flag.
     */
    public abstract void setIsLogin(@Nullable Boolean isLogin);

    @Nullable
    public Boolean getIsLogin() {
        return mIsLogin;
    }

    /**
     * Takes the whole UserCenterBean at once rather than its individual values.
     */
    public abstract void setUserCenterData(@Nullable UserCenterBean userCenterData);

    /**
     * Returns whatever mUserCenterData holds, which is null before the first set.
     */
    @Nullable
    public UserCenterBean getUserCenterData() {
        return mUserCenterData;
    }

    /**
     * Delegates to the four-argument overload with the default component from DataBindingUtil.
     */
    @NonNull
    public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user_center_layout, root, attachToRoot, component)
     */
    @Deprecated
    @NonNull
    public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserCenterLayoutBinding>inflateInternal(inflater, R.layout.fragment_user_center_layout, root, attachToRoot, component);
    }

    /**
     * Passes no parent and attachToRoot false, so the root view is returned unattached.
     */
    @NonNull
    public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user_center_layout, null, false, component)
     */
    @Deprecated
    @NonNull
    public static FragmentUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<FragmentUserCenterLayoutBinding>inflateInternal(inflater, R.layout.fragment_user_center_layout, null, false, component);
    }

    /**
     * Attaches to an already inflated user-center view rather than creating one.
     */
    public static FragmentUserCenterLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentUserCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
        // The cast relies on the view belonging to this layout resource.
        return (FragmentUserCenterLayoutBinding)bind(component, view, R.layout.fragment_user_center_layout);
    }
}
