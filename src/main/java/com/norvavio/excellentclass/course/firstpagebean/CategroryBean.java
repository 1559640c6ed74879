/*
 * Holds a list of CategoryListBean entries behind a plain getter and setter; nothing else is
 * stored or checked.
 */
package com.norvavio.excellentclass.course.firstpagebean;

import java.util.List;

public class CategroryBean {

    List<CategoryListBean> categoryListBeans;

    public List<CategoryListBean> getCategoryListBeans() {
        return categoryListBeans;
    }

    public void setCategoryListBeans(List<CategoryListBean> categoryListBeans) {
        this.categoryListBeans = categoryListBeans;
    }


}
