package com.norvavio.excellentclass.ui.wallet.bean;

import java.util.List;

/**
 * "data" of one trade record page.
 */
public class TradeRecordData {
    private List<TradeData> tradeRecordResultList;

    public List<TradeData> getTradeRecordResultList() {
        return tradeRecordResultList;
    }
}
