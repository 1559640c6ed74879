/*
 * Gson target for one search result page: two totals, two course lists and the free videos, with
 * any missing list left null.
 */
package com.norvavio.excellentclass.ui.search.bean;

import com.norvavio.excellentclass.ui.HotCoursesBean;

import java.util.List;

public class SearchResultData {

    public int totalCourse;
    public int totalFreeVideo;

    public List<HotCoursesBean> hotCourseList;
    public List<HotCoursesBean> courseList;
    public List<FreeSkillCourseBean> freeVideoList;
}
