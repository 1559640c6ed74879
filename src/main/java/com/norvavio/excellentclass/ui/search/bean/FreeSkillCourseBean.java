/*
 * Gson-mapped record for one free video in a search result, held in
 * SearchResultData.freeVideoList; its public fields are filled by matching the response's JSON
 * keys.
 */
package com.norvavio.excellentclass.ui.search.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class FreeSkillCourseBean implements CourseMultipleType {
    public int client;
    public long startDate;
    public int videoDuration;
    public int videoSize;
    public String category;
    public String videoUrl;
    public String imageM;
    public String courseId;
    public String imagePc;
    public String categoryTitle;
    public String videoFormat;
    public String id;
    public String description;
    public long updateDate;
    public String title;
    public int status;
    public String startDateStr;


    /**
     * The fixed type 8, unlike SearchResultCourseBean's 6, lets a list of CourseMultipleType items
     * tell the two beans apart.
     */
    @Override
    public int getItemType() {
        return 8;
    }
}
