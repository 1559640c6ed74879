package com.norvavio.excellentclass.course.bean;

/**
 * Holds the course entry type of a column (WpsColumn.infoList).
 */
public class WpsCourseBean {
    public static class WpsCourseItemInfo {
    }
}
