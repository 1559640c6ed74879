/*
 * Carries one trade as parsed by field name and turns its amounts into display text. Every amount
 * goes through the shared format helper and then gets its own prefix. getItemType returns the row
 * type that TradingRecordActivity defines.
 */
package com.norvavio.excellentclass.ui.wallet.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.ui.wallet.TradingRecordActivity;
import com.norvavio.excellentclass.util.TimeUtils;

import java.text.DecimalFormat;

/**
 * One trade, as a row of the trade record list and as the order detail. Times are epoch
 * milliseconds, amounts are yuan.
 */
public class TradeData implements CourseMultipleType {
    private String tradeId;
    private int type;
    private String image;
    private String tradeName;
    private String payWay;
    private long createTime;
    private long payTime;
    private float price;
    private float discountValue;
    private float realPayPrice;

    @Override
    public int getItemType() {
        return TradingRecordActivity.TRADE_ITEM_TYPE;
    }

    public String getTradeId() {
        return tradeId;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getPayWay() {
        return payWay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    /**
     * The shown time comes from createTime, not payTime.
     */
    public String getFormatTradeTime() {
        return TimeUtils.formatTime1(createTime);
    }

    /**
     * Gives the same text as getRealPayPrice; both show the amount actually paid.
     */
    public String displayPrice() {
        return "¥" + format(realPayPrice);
    }

    public String getSalePriceText() {
        return "售价：¥" + format(price);
    }

    /**
     * The minus sign is added here, so discountValue 5 gives "-¥5.00".
     */
    public String displayDiscountPrice() {
        return "-¥" + format(discountValue);
    }

    public String getRealPayPrice() {
        return "¥" + format(realPayPrice);
    }

    /**
     * The pattern "0.00" keeps at least one integer digit and exactly two decimals, for example
     * 12.5 → "12.50" and 0.3 → "0.30". The decimal separator follows the default locale.
     */
    private static String format(float value) {
        return new DecimalFormat("0.00").format(value);
    }
}
