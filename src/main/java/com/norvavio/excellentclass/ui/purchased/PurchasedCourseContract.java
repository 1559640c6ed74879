/*
 * Defines the purchased-course screen contract: the view switches refresh and load-more and
 * receives the mixed item list, while loadPurchasedData loads one page for a pull type and
 * keyword.
 */
package com.norvavio.excellentclass.ui.purchased;

import com.norvavio.excellentclass.mvpsupport.BaseView;

import java.util.List;

public interface PurchasedCourseContract {

    interface View extends BaseView{

        void setRefreshable(boolean refreshable);

        void setLoadMore(boolean loadMore);

        void updateList(List<CourseMultipleType> list);

    }

    void loadPurchasedData(int pullType, int page, String keyWord);
}
