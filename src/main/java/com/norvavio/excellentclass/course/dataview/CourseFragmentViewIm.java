/*
 * View contract for the course home fragment: show or hide a home bean, switch the loading state,
 * and report a failed refresh.
 */
package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;

public interface CourseFragmentViewIm extends FoundationMvpView{
    void showData(CourseHomeBean bean);
    void hideData();
    void showLoading();
    void hideLoading();
    void refreshFail();
}
