/*
 * Gson-mapped record for one course entry in search results, carrying prices, teacher details and
 * display marks; field names must match the response keys to be filled.
 */
package com.norvavio.excellentclass.ui.search.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class SearchResultCourseBean implements CourseMultipleType {
    public int showType;
    public float price;
    public String teacherTitle;
    public String cornerMark;
    public float discountPrice;
    public String image;
    public String description;
    public String teacher;
    public float groupPrice;
    public String id;
    public int courseType;
    public String discountMark;
    public String teacherImage;
    public String imageTurn;
    public float vipDiscount;
    public String courseId;
    public float vipPrice;
    public String name;
    public int count;
    public int type;
    public String chapterId;
    public int isGroup;

    /**
     * Returns the fixed type 6, which keeps it distinct from FreeSkillCourseBean's 8 wherever
     * CourseMultipleType items are mixed in one list.
     */
    @Override
    public int getItemType() {
        return 6;
    }
}
