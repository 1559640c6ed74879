package com.norvavio.excellentclass.ui.wallet.bean;

import java.util.List;

/**
 * "data" of the wallet detail reply: the zhimi balance and the recharge options.
 */
public class WalletDetailData {
    private double balance;
    private List<ListBean> list;

    public double getBalance() {
        return balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One recharge option; its id is the goods id paid for with goodType "12".
     */
    public static class ListBean {
        private String id;
        private String title;
        private String price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
