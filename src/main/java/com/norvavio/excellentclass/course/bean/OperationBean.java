/*
 * Plain holder for the course entries of an operation page; the list is null until setList is
 * called.
 */
package com.norvavio.excellentclass.course.bean;

import com.norvavio.excellentclass.course.firstpagebean.ColumnCourseVosBean;

import java.util.List;

public class OperationBean {
    private List<ColumnCourseVosBean> list;

    public List<ColumnCourseVosBean> getList() {
        return list;
    }

    public void setList(List<ColumnCourseVosBean> list) {
        this.list = list;
    }
}
