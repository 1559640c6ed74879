/*
 * Public mutable data holder for one course entry: price, learning progress, teacher, purchase and
 * expiry details. checkIsExpired compares expireDate with the stored systemDate rather than the
 * device clock. getItemType reports 2 as this entry's row type for adapters that dispatch on
 * CourseMultipleType.
 */
package com.norvavio.excellentclass.ui;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class CourseBean implements CourseMultipleType {

    public int type;
    public String id;
    public String title;
    public String image;
    public float price;
    public float learnPercent;
    public String currentLearnChapter;
    public int count;
    public String teacherImage;
    public String teacherName;
    public String teacherTitle;
    public String category;
    public long buyDate;
    public String description;
    public long expireDate;
    public String url;
    public String resource;
    public long systemDate;
    public int buyFrom;
    public String discountMark;
    public int isComment;

    // Only courses obtained through channel 8 can expire
    public boolean checkIsExpired() {
        if (buyFrom != 8) {
            return false;
        }
        // Equal values count as expired: expireDate 500 with systemDate 500 returns true.
        return expireDate <= systemDate;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
