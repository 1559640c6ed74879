/*
 * Public fields for a title, a teacher name and a teacher image address, with no logic.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

public class CourseAudioContentTitleBean extends BaseBean {
    public String title;

    public String teacherName;
    public String teacherUrl;
}
