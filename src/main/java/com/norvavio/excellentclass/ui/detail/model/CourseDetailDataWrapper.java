/*
 * Pairs a float value with one CourseDetailData record.
 */
package com.norvavio.excellentclass.ui.detail.model;

public class CourseDetailDataWrapper {
    public float value;
    public CourseDetailData courseDetail;
}
