package com.norvavio.excellentclass.course.bean;

/**
 * Gson target of the paged course list replies (category/courses, operation/page): {data:{list:[...]}}.
 * The "data" object is an OperationBean.
 */
public class MoreClassBean {
    private OperationBean data;

    public OperationBean getData() {
        return data;
    }
}
