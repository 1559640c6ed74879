/*
 * Shared constants for the course screens: server endpoints, preference and intent keys, and
 * view-type codes for home page items. It also has a toast helper for when no network is found.
 */
package com.norvavio.excellentclass.course.bean;

import android.widget.Toast;

import com.norvavio.excellentclass.WpsApp;

public class CourseConstUrl {

    public final static String url = "http://course-api.example/API_V2/operation/homepage";

    public final static String HOME_PAGE_DATA_COURSE = "HomePageDataCourse1_3"; //课程首页数据

    public final static String CATEGORY_URL = "http://course-api.example/API_V2/category/courses"; //所有个人课程分类
    public final static String CATEGORY_ALL_DATA = "categoryAllData"; // 所有个人课程分类
    public final static String CATEGORY_SELSECT_ID = "selecttab"; //个人课程key
    public final static String WORK_TAB = "worktab"; //职场类别
    public final static String GENDER_TAB = "gendertab"; //性别

    public final static String OPERATION_URL = "http://course-api.example/API_V2/operation/page";

    public final static String TITLE = "title";
    public final static String FINSH_TAB = "FINSH_TAB";
    public final static String REMOVE_COURSE_DATA = "http://course-api.example/API_V2/my/course/remove";
    public final static String GUIDE_TAB = "FINSH_TAB_Key";

    public final static String GUIDE_V_1_3_1 = "GUIDE_V_1_3_1";

    public static final String OPERATION_ID = "operationid";

    /**
     * View-type codes for home page items; the values are not consecutive, and 3 and 7 are not
     * used here.
     */
    public static final int BANNER_VIEW = 1;// 轮播图
    public static final int VIEW_PAGE_VIEW = 2;
    public static final int CLASS_VIEW_TITLE = 4;// 滚动条
    public static final int CLASS_VIEW_NOTITLE = 5;// 滚动条无标题
    public static final int CLASS_VIEW_NOTITLE_LAST = 6;// 滚动条无标题
    public static final int CLASS_NEW_CLASSIFICATION = 8;//新版课程分类
    public static final int CLASS_RADIO_LIST = 9;//单列列表
    public static final int CLASS_OPERATION_IMG = 10;// 运营图片位

    public static final String USER_POST_DATAURL = "http://course-api.example/API_V2/app/report/tag";
    public static final String USER_TAB_POST = "USER_TAB_POST_tab";
    public static final String USER_TAB_CONTENT = "USER_TAB_POST_tab_content";
    public static final String USER_TAB_CONTENT_FIRSRT= "USER_TAB_POST_tab_content_first";
    public static final String USER_TAB_CONTENT_SECOND= "USER_TAB_POST_tab_content_se";
    public static final String USER_TAB_CONTENT_THREE= "USER_TAB_POST_tab_content_th";

    /**
     * This suffix starts with an ampersand, so it only fits a URL that already has a query string.
     */
    public static final String FROM_APP_ANDROID = "&from=edu_app_android";

    /**
     * These are preference key prefixes. AppStoreDialog adds the day string from Utils.getDayTime
     * to APP_EVERDAY_TIME, which keeps one click counter per day.
     */
    public static final String APP_EVERDAY_TIME = "USER_TAB_POST_app"; //判断应用是否每天提醒一次
    public static final String APP_CONTINIU_THREE_DAY = "USER_TAB_POST_day"; //判断应用是否连续三天打开，提醒好评

    /**
     * Uses the application context, so it can be called without an activity.
     */
    public static void NoNetToast(){
        Toast.makeText(WpsApp.getApplication(),"没有检测到网络，请联网后再试",Toast.LENGTH_SHORT).show();
    }

}
