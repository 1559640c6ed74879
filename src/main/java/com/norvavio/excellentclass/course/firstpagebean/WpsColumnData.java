/*
 * Groups a list of ColumnCourseVosBean items; the list is public and also reachable through its
 * getter and setter.
 */
package com.norvavio.excellentclass.course.firstpagebean;

import java.util.List;

public class WpsColumnData {

    public List<ColumnCourseVosBean> infoList;

    public List<ColumnCourseVosBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ColumnCourseVosBean> infoList) {
        this.infoList = infoList;
    }
}
