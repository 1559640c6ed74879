/*
 * Pushes three values into the user center: hasVipCard (bit 0x1), isLogin (0x2) and userCenterData
 * (0x4). Each setter stores its value, marks its bit and requests a rebind, and invalidateAll sets
 * 0x8 to force every expression. executeBindings takes and clears the flags under the lock and
 * computes only the groups whose bits are set. It then writes the views in four guarded blocks:
 * login visibility, name text, id and learning figures, and the two card entries. A null Boolean
 * counts as false, and a null userCenterData leaves its fields at null or 0.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;

/**
 * Binds the user center: isLogin shows the name, the user id and the logout button (or the
 * login prompt), hasVipCard picks "my card" over "open a card", and userCenterData fills the
 * name, id and learning figures.
 */
public class FragmentUserCenterLayoutBindingImpl extends FragmentUserCenterLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 17 are found by id; slots 0 to 8 hold views that expressions drive or the
        // parent takes, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_user_center_head_area, 9);
        sViewsWithIds.put(R.id.iv_user_center_head, 10);
        sViewsWithIds.put(R.id.view_user_center_my_space, 11);
        sViewsWithIds.put(R.id.view_user_center_my_wallet, 12);
        sViewsWithIds.put(R.id.view_user_center_coupon, 13);
        sViewsWithIds.put(R.id.view_user_center_exchange, 14);
        sViewsWithIds.put(R.id.view_user_center_download, 15);
        sViewsWithIds.put(R.id.view_user_center_service, 16);
        sViewsWithIds.put(R.id.view_user_center_feedback, 17);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentUserCenterLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 and the highest id slot at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentUserCenterLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views in its own parameter order, not slot order, so slot 8
        // comes first and slot 0 third.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.norvavio.excellentclass.ui.usercenter.SimpleScrollView) bindings[0]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[13]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[15]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[14]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[11]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[7]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (com.norvavio.excellentclass.ui.usercenter.UserCenterItemLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.scrollView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.viewUserid.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.viewUserCenterOpenVipCard.setTag(null);
        this.viewUserCenterMyVipCard.setTag(null);
        this.btnUserCenterLogOut.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to no variable, but every mask checked below (0x9, 0xe, 0xc,
                // 0xa) includes it, so one pass refreshes every view.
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
        boolean variableSet = true;
        // A value of the wrong type makes its cast throw ClassCastException; null passes the cast
        // because all three variables are reference types.
        if (8 == variableId) {
            setHasVipCard((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else if (19 == variableId) {
            setUserCenterData((com.norvavio.excellentclass.ui.usercenter.UserCenterBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasVipCard(@Nullable java.lang.Boolean HasVipCard) {
        this.mHasVipCard = HasVipCard;
        synchronized(this) {
            // Only mask 0x9 contains bit 0x1, so the next pass rewrites just the two card entries.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setIsLogin(@Nullable java.lang.Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            // Bit 0x2 is in masks 0xe and 0xa, so the name text and the logout and user id
            // visibility are redone, but not the id or learning texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setUserCenterData(@Nullable com.norvavio.excellentclass.ui.usercenter.UserCenterBean UserCenterData) {
        this.mUserCenterData = UserCenterData;
        synchronized(this) {
            // Bit 0x4 is in 0xe and 0xc, so the name text and the id and learning texts are
            // redone, but the visibilities are not.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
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
        // Each field is read once into a local, so the whole pass works from the same values.
        java.lang.Boolean hasVipCard = mHasVipCard;
        java.lang.Boolean isLogin = mIsLogin;
        com.norvavio.excellentclass.ui.usercenter.UserCenterBean userCenterData = mUserCenterData;
        boolean safeUnboxHasVipCard = false;
        int hasVipCardViewVISIBLEViewGONE = 0;
        int hasVipCardViewGONEViewVISIBLE = 0;
        boolean safeUnboxIsLogin = false;
        int isLoginViewVISIBLEViewGONE = 0;
        java.lang.String userCenterDataUserName = null;
        java.lang.String userCenterDataUserId = null;
        int userCenterDataWeekLearn = 0;
        int userCenterDataCumulativeLearn = 0;
        java.lang.String userIdText = null;
        java.lang.String weekLearnText = null;
        java.lang.String cumulativeLearnText = null;
        java.lang.String isLoginUserNameText = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // read safeUnbox(hasVipCard); null counts as no card
                safeUnboxHasVipCard = ViewDataBinding.safeUnbox(hasVipCard);
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnboxHasVipCard) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                hasVipCardViewVISIBLEViewGONE = ((safeUnboxHasVipCard) ? (View.VISIBLE) : (View.GONE));
                hasVipCardViewGONEViewVISIBLE = ((safeUnboxHasVipCard) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs when isLogin, userCenterData or the full refresh is dirty, because the name text
        // depends on both isLogin and userName.
        if ((dirtyFlags & 0xeL) != 0) {
            // The id and learning texts depend only on userCenterData, so they are skipped when
            // only isLogin changed.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (userCenterData != null) {
                        // read userCenterData.userId
                        userCenterDataUserId = userCenterData.userId;
                        // read userCenterData.weekLearn
                        userCenterDataWeekLearn = userCenterData.weekLearn;
                        // read userCenterData.cumulativeLearn
                        userCenterDataCumulativeLearn = userCenterData.cumulativeLearn;
                    }
                    // read "ID：" + userCenterData.userId
                    userIdText = ("ID\uff1a") + (userCenterDataUserId);
                    // For example, weekLearn 12 gives "12", and a null userCenterData leaves both
                    // counts at 0, which shows "0".
                    weekLearnText = java.lang.String.valueOf(userCenterDataWeekLearn);
                    cumulativeLearnText = java.lang.String.valueOf(userCenterDataCumulativeLearn);
            }
                // userName is read even when only isLogin changed, because the name text is
                // rebuilt in either case.
                if (userCenterData != null) {
                    // read userCenterData.userName
                    userCenterDataUserName = userCenterData.userName;
                }
                // read safeUnbox(isLogin); null counts as logged out
                safeUnboxIsLogin = ViewDataBinding.safeUnbox(isLogin);
            if((dirtyFlags & 0xaL) != 0) {
                if(safeUnboxIsLogin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Computed only when isLogin or the full refresh is dirty; otherwise the block below
            // that applies it does not run.
            if ((dirtyFlags & 0xaL) != 0) {
                    isLoginViewVISIBLEViewGONE = ((safeUnboxIsLogin) ? (View.VISIBLE) : (View.GONE));
            }
                // a logged-out user sees the login prompt in place of the name
                isLoginUserNameText = ((safeUnboxIsLogin) ? (userCenterDataUserName) : ("\u70b9\u51fb\u767b\u5f55"));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Logged in shows both the logout button and the user id row; false or null hides
            // both.
            this.btnUserCenterLogOut.setVisibility(isLoginViewVISIBLEViewGONE);
            this.viewUserid.setVisibility(isLoginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With isLogin true and a null userCenterData, the name text is set to null.
            TextViewBindingAdapter.setText(this.mboundView1, isLoginUserNameText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, userIdText);
            TextViewBindingAdapter.setText(this.mboundView4, weekLearnText);
            TextViewBindingAdapter.setText(this.mboundView5, cumulativeLearnText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both entries are set from one unboxed value, so one is always VISIBLE and the other
            // GONE.
            this.viewUserCenterMyVipCard.setVisibility(hasVipCardViewVISIBLEViewGONE);
            this.viewUserCenterOpenVipCard.setVisibility(hasVipCardViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasVipCard
        flag 1 (0x2L): isLogin
        flag 2 (0x4L): userCenterData
        flag 3 (0x8L): null
        flag 4 (0x10L): hasVipCard ? View.VISIBLE : View.GONE
        flag 5 (0x20L): hasVipCard ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isLogin ? View.VISIBLE : View.GONE
        flag 7 (0x80L): isLogin ? View.VISIBLE : View.GONE
    flag mapping end*/
}
