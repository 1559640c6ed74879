/*
 * Holds a purchased-course response: a status code and message, and a data block with a VIP flag,
 * hot courses, a card URL, and a page of purchased courses with its total.
 */
package com.norvavio.excellentclass.ui.purchased;

import com.norvavio.excellentclass.ui.CourseBean;
import com.norvavio.excellentclass.ui.HotCoursesBean;

import java.util.List;

public class PurchasedCourseBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int isVip;
        public List<HotCoursesBean> hotCourses;
        public String vipCardUrl;
        public MyCoursePageVoBean myCoursePageVo;

        public static class MyCoursePageVoBean {

            public int total;
            public List<CourseBean> list;

         }



    }
}
