/*
 * View contract for a more-courses screen that shows a MoreClassBean and switches content and
 * loading visibility.
 */
package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;
import com.norvavio.excellentclass.course.bean.MoreClassBean;

public interface FindMoreClassActivityViewIm extends FoundationMvpView{
   void showData(MoreClassBean bean);
    void hideData();
    void showLoading();
    void hideLoading();
}
