/*
 * Keeps the order-detail screen in step with one TradeData value. setData stores the value and
 * sets dirty bit 0x1; invalidateAll sets bit 0x2; both then ask for a rebind. executeBindings
 * later takes and clears the bits, reads the trade's fields once, and writes them into the text
 * views and the discount row's visibility. The bits in mDirtyFlags are the only state shared
 * between the setter's thread and the binding pass, so each access to them is synchronized.
 */
package com.norvavio.excellentclass.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.TimeUtils;

public class ActivityOrderDetailLayoutBindingImpl extends ActivityOrderDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three views are found by their id and go into slots 10 to 12 of the 13-slot array that
        // mapBindings fills. Slots 0 to 9 hold the root and the bound views, which mapBindings
        // locates without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_order_detail_pic, 10);
        sViewsWithIds.put(R.id.line_placeholder, 11);
        sViewsWithIds.put(R.id.btn_copy_trade_id, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityOrderDetailLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indexes here must match the layout. For example, bindings[3] is the discount row
     * whose visibility executeBindings sets, and bindings[1] is the title.
     */
    private ActivityOrderDetailLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlDiscount.setTag(null);
        this.tvOrderDetailDiscountPrice.setTag(null);
        this.tvOrderDetailTitle.setTag(null);
        // setRootTag lets a later bind on the same root find this instance. invalidateAll then
        // schedules the first pass, so the views are written even before setData is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than ORing them, so a pending 0x1 is dropped.
                // Nothing is lost, because executeBindings treats either bit (mask 0x3) as a full
                // refresh.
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
        // Id 1 is the data variable, and a non-TradeData value makes the cast throw
        // ClassCastException. Any other id changes nothing and returns false.
        if (1 == variableId) {
            setData((com.norvavio.excellentclass.ui.wallet.bean.TradeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.norvavio.excellentclass.ui.wallet.bean.TradeData Data) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new value. notifyPropertyChanged(1) informs listeners on this binding before the rebind
        // is scheduled.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float dataDiscountValue = 0;
        long dataCreateTime = 0;
        java.lang.String dataSalePriceText = null;
        java.lang.String dataPayWay = null;
        java.lang.String dataTradeId = null;
        java.lang.String dataRealPayPrice = null;
        // Copying and zeroing the bits in one locked step means a setData that arrives during this
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataDiscountValueInt0ViewVISIBLEViewGONE = 0;
        boolean dataDiscountValueInt0 = false;
        com.norvavio.excellentclass.ui.wallet.bean.TradeData data = mData;
        java.lang.String dataDisplayDiscountPrice = null;
        java.lang.String dataTradeName = null;
        long dataPayTime = 0;
        java.lang.String dataPayTimeTimeUtilsFormatTime1 = null;
        java.lang.String dataCreateTimeTimeUtilsFormatTime1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, every text stays null and both times stay 0, yet
                // TimeUtils.formatTime1 is still called with 0. The discount row is hidden,
                // because 0 is not greater than 0.
                if (data != null) {
                    // read data.payWay
                    dataPayWay = data.getPayWay();
                    // read data.displayDiscountPrice()
                    dataDisplayDiscountPrice = data.displayDiscountPrice();
                    // read data.tradeName
                    dataTradeName = data.getTradeName();
                    // read data.discountValue
                    dataDiscountValue = data.getDiscountValue();
                    // read data.tradeId
                    dataTradeId = data.getTradeId();
                    // read data.payTime
                    dataPayTime = data.getPayTime();
                    // read data.salePriceText
                    dataSalePriceText = data.getSalePriceText();
                    // read data.realPayPrice
                    dataRealPayPrice = data.getRealPayPrice();
                    // read data.createTime
                    dataCreateTime = data.getCreateTime();
                }


                // read data.discountValue > 0
                dataDiscountValueInt0 = dataDiscountValue > 0;
            // read TimeUtils.formatTime1(data.payTime)
            dataPayTimeTimeUtilsFormatTime1 = TimeUtils.formatTime1(dataPayTime);
            // read TimeUtils.formatTime1(data.createTime)
            dataCreateTimeTimeUtilsFormatTime1 = TimeUtils.formatTime1(dataCreateTime);

            if((dirtyFlags & 0x3L) != 0) {
                // For example, a discountValue of 2.5 gives true and a VISIBLE row. A value of 0
                // or -1 gives View.GONE, which also frees the row's space in the layout.
                if(dataDiscountValueInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read data.discountValue > 0 ? View.VISIBLE : View.GONE
            dataDiscountValueInt0ViewVISIBLEViewGONE = dataDiscountValueInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All nine updates run whenever either bit is set, with no check per field, so a new
            // TradeData rewrites every view even if only one value changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataSalePriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataRealPayPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTradeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataPayWay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataCreateTimeTimeUtilsFormatTime1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataPayTimeTimeUtilsFormatTime1);
            this.rlDiscount.setVisibility(dataDiscountValueInt0ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderDetailDiscountPrice, dataDisplayDiscountPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderDetailTitle, dataTradeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.discountValue > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.discountValue > 0 ? View.VISIBLE : View.GONE
      flag mapping end*/
}
