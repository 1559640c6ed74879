/*
 * Carries one course column: its title, id, description, a size count, and two lists, one of
 * ColumnCourseVosBean items and one of WpsColumnData groups. Each field has a plain getter and
 * setter with no validation or copying, so callers share the lists they pass in.
 */
package com.norvavio.excellentclass.course.firstpagebean;

import java.util.List;

public class ColumnsCourses {

    private List<ColumnCourseVosBean> columnCourseVos;
    private String columnTitle;
    private int columnId;
    private String description;
    /**
     * Stored on its own; nothing here ties it to the length of either list.
     */
    private int size;

    public List<WpsColumnData> getWpsColumnDataList() {
        return wpsColumnDataList;
    }

    public void setWpsColumnDataList(List<WpsColumnData> wpsColumnDataList) {
        this.wpsColumnDataList = wpsColumnDataList;
    }

    /**
     * Declared below its accessors but is an ordinary field like the rest; it starts null until
     * the setter runs.
     */
    private List<WpsColumnData> wpsColumnDataList;

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<ColumnCourseVosBean> getColumnCourseVos() {
        return columnCourseVos;
    }

    public void setColumnCourseVos(List<ColumnCourseVosBean> columnCourseVos) {
        this.columnCourseVos = columnCourseVos;
    }



}
