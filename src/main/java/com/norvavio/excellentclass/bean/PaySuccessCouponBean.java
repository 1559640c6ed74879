/*
 * Plain holder of a coupon type code, its display text and a url.
 */
package com.norvavio.excellentclass.bean;

public class PaySuccessCouponBean {

    /**
     * type : 2
     * text : 新人优惠券    ￥10
     */

    public int type;
    public String text;
    public String url;
}
