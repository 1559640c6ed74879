/*
 * Record with public fields for a course's detail: pricing and a discount window stored as long
 * fields beside systemDate, along with counts, flags, images and trial media fields. It has no
 * methods or checks.
 */
package com.norvavio.excellentclass.ui.detail.model;

import java.util.List;

public class CourseDetailData{
    public long discountEndTime;
    public long systemDate;
    public long discountStartTime;
    public float price;
    public float marketPrice;
    public float discountPrice;
    public float vipPrice;
    public float vipDiscount;
    public int courseType;
    public int length;
    public int learningCount;
    public int type;
    public int isBuy;
    public List<String> image;
    public String title;
    public String recommendWord;
    public String tryImage;
    public String tryTitle;
    public String tryUrl;
    public String shareJumpUrl;
    public int tryType;

}
