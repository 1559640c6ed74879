/*
 * Groups course item infos into one column through a public list field.
 */
package com.norvavio.excellentclass.course.bean;

import java.util.List;

public class WpsColumn {
    public List<WpsCourseBean.WpsCourseItemInfo> infoList;
}
