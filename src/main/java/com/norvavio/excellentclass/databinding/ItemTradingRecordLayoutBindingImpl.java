/*
 * Binds one TradeData to a trading-record row: setData stores the value and sets a dirty bit, and
 * executeBindings later copies the trade time, pay way, display price and trade name into four
 * text views. A single long, mDirtyFlags, guarded by a lock on this, is shared by setData,
 * invalidateAll, hasPendingBindings and executeBindings. Bit 0x1 marks a data change and bit 0x2 a
 * full refresh. The constructor must fill the view fields before it calls invalidateAll, since the
 * first rebind writes into them.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.ui.wallet.bean.TradeData;

public class ItemTradingRecordLayoutBindingImpl extends ItemTradingRecordLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expressions are found by id, and 5 and 6 are their slots in the
        // array mapBindings returns, right after the tagged slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_trading_item_pic, 5);
        sViewsWithIds.put(R.id.line_placeholder, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemTradingRecordLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: the root and four bound text views found by tag, plus the two
        // id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTradingRecordLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTradingItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites instead of ORing, so 0x2 alone marks a full refresh,
                // and the 0x3 mask in executeBindings treats it the same as a data change.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves mData untouched and returns false, which tells the caller that the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setData((TradeData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TradeData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // The flags are copied and cleared in one locked step, so a setData that arrives
            // during the bind sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataFormatTradeTime = null;
        java.lang.String dataPayWay = null;
        java.lang.String dataDisplayPrice = null;
        java.lang.String dataTradeName = null;
        com.norvavio.excellentclass.ui.wallet.bean.TradeData data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null data leaves all four strings null, so the text views receive null instead
                // of keeping the previous row's values.
                if (data != null) {
                    // read data.formatTradeTime
                    dataFormatTradeTime = data.getFormatTradeTime();
                    // read data.payWay
                    dataPayWay = data.getPayWay();
                    // read data.displayPrice()
                    dataDisplayPrice = data.displayPrice();
                    // read data.tradeName
                    dataTradeName = data.getTradeName();
                }
        }
        // Example: after a lone setData, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all four
        // text views are rewritten together, because no field has its own bit.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataFormatTradeTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataPayWay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataDisplayPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTradingItemTitle, dataTradeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
