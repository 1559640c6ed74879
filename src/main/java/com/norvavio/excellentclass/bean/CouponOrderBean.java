/*
 * Plain holder of a coupon's id, price and title, all kept as strings.
 */
package com.norvavio.excellentclass.bean;

public class CouponOrderBean {

    /**
     * couponId : 1
     * price : 98
     * title : 新用户立享
     */

    public String couponId;
    public String price;
    public String title;
}
