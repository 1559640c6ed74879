/*
 * View contract with the same calls as the more-courses view, here for the classification screen
 * and its MoreClassBean data.
 */
package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;
import com.norvavio.excellentclass.course.bean.MoreClassBean;

public interface QualityClassificationActivityViewIm extends FoundationMvpView{
   void showData(MoreClassBean bean);
    void hideData();
    void showLoading();
    void hideLoading();
}
