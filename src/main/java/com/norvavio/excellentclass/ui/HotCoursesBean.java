/*
 * Public mutable data holder for a hot-course list entry; getItemType reports 3 as its row type
 * for multi-type list adapters.
 */
package com.norvavio.excellentclass.ui;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class HotCoursesBean implements CourseMultipleType {
    public int type;
    public String id;
    public String title;
    public String url;
    public float price;
    public int count;
    public String description;
    public String teacherImage;
    public String discountMark;

    @Override
    public int getItemType() {
        return 3;
    }
}
