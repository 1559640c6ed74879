/*
 * Gson fills these values by field name and only getters are exposed, so they stay as parsed.
 */
package com.norvavio.excellentclass.course.firstpagebean;

/**
 * One course of a column or category list; field names are the JSON keys.
 */
public class ColumnCourseVosBean {
    private String id;
    private String name;
    private String description;
    private String teacherImage;
    private String discountMark;
    /**
     * A missing key leaves price at 0.0 and count at 0, and a missing string key leaves its field
     * null.
     */
    private double price;
    private int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public String getDiscountMark() {
        return discountMark;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}
