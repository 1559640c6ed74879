/*
 * Serializable tab entry that pairs a numeric id with a display name.
 */
package com.norvavio.excellentclass.course.bean;

import java.io.Serializable;

public class AuthorityTabsBean implements Serializable {
    private static final long serialVersionUID = 445513321L;
    public int id;
    public String tabName;
}
