package com.norvavio.excellentclass.course.firstpagebean;

import java.io.Serializable;

/**
 * One course category: its id, title and icon. Serializable because lists of it go into intent
 * extras.
 */
public class CategoryListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String icon;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
