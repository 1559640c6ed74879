/*
 * Binds one CouponData onto a coupon row. setData stores the object, sets bit 0x1 and requests a
 * rebind. executeBindings then reads the coupon's fields once and writes price, title, expiry
 * date, threshold text, colors and background to the six views. Availability chooses between two
 * color sets and two background drawables, and a positive threshold value shows the threshold
 * line. Bit 0x2 is the full-refresh bit from invalidateAll, which the constructor calls, so both
 * bits fall under the single 0x3 mask and every pass updates all views together.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.wallet.bean.CouponData;

public class ItemCouponListLayoutBindingImpl extends ItemCouponListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemCouponListLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout at 0, the price text at 1 (passed to the superclass), and
        // four text views at 2 to 5. There are no id-only views, so the id map is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCouponListLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCouponItemPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough because every check in executeBindings uses mask 0x3.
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
            // Only id 1, the id setData notifies, is accepted; any other id returns false and
            // leaves mData unchanged.
            if (1 == variableId) {
                setData((com.norvavio.excellentclass.ui.wallet.bean.CouponData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.norvavio.excellentclass.ui.wallet.bean.CouponData Data) {
        // The lock guards only the dirty bits. A setData that lands after executeBindings took its
        // snapshot sets the bit again, and the new coupon is bound on the next pass.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponData data = mData;
        java.lang.String dataThresholdText = null;
        float dataThresholdValue = 0;
        float dataValue = 0;
        boolean isAvailable = false;
        java.lang.String dataUseEnd = null;
        Drawable backgroundDrawable = null;
        java.lang.String useEndText = null;
        int priceColor = 0;
        int titleColor = 0;
        int hintColor = 0;
        java.lang.String dataTitle = null;
        java.lang.String priceText = null;
        int thresholdVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null coupon the locals keep their defaults: a value of 0 gives the text
                // "0.0", the unavailable colors and background apply, and a threshold of 0 hides
                // the threshold line.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getThresholdValue()
                    dataThresholdValue = data.getThresholdValue();
                    // read data.getValue()
                    dataValue = data.getValue();
                    // read data.isAvailable()
                    isAvailable = data.isAvailable();
                    // read data.getUseEnd()
                    dataUseEnd = data.getUseEnd();
                    // read data.getThresholdText()
                    dataThresholdText = data.getThresholdText();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (isAvailable) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    if (isAvailable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // String.valueOf on a float keeps a decimal part, so a value of 5 shows as "5.0" and
            // 12.5 shows as "12.5".
            priceText = String.valueOf(dataValue);
            // Each color takes its first value for available coupons and its second otherwise.
            // hintColor is shared by the expiry and threshold lines, and priceColor by both price
            // views.
            priceColor = isAvailable ? -749824 : -4144960;
            titleColor = isAvailable ? -749824 : -3223858;
            hintColor = isAvailable ? -10066330 : -3223858;
            backgroundDrawable = isAvailable ? getDrawableFromResource(mboundView0, R.drawable.icon_coupon_available_bg)
                    : getDrawableFromResource(mboundView0, R.drawable.icon_coupon_unavailable_bg);
            // String concatenation turns a null end date into the text "null" after the prefix, so
            // a missing date does not leave the line blank.
            useEndText = ("有效期至：") + (dataUseEnd);
                if ((dirtyFlags & 0x3L) != 0) {
                    // Example: a threshold of 10 makes the threshold line VISIBLE, while 0 or a
                    // negative value makes it GONE and takes it out of the layout.
                    if (dataThresholdValue > 0.0f) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            // the threshold text is only shown for coupons with a minimum spend
            thresholdVisibility = (dataThresholdValue > 0.0f) ? View.VISIBLE : View.GONE;
        }
        // Every view is written under the same mask in one pass, so a row's texts, colors and
        // background are always updated together.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, backgroundDrawable);
            this.mboundView2.setTextColor(priceColor);
            this.mboundView3.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.mboundView3, dataTitle);
            this.mboundView4.setTextColor(hintColor);
            TextViewBindingAdapter.setText(this.mboundView4, useEndText);
            this.mboundView5.setVisibility(thresholdVisibility);
            this.mboundView5.setTextColor(hintColor);
            TextViewBindingAdapter.setText(this.mboundView5, dataThresholdText);
            this.tvCouponItemPrice.setTextColor(priceColor);
            TextViewBindingAdapter.setText(this.tvCouponItemPrice, priceText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The coupon is a plain variable, not an observed field, so changes made inside a
        // CouponData after binding are not shown until setData is called again.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
