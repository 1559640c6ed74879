/*
 * Defines the search presenter's two load calls and the view's callbacks for showing hot searches
 * and a hint.
 */
package com.norvavio.excellentclass.ui.search;

import com.norvavio.excellentclass.mvpsupport.BaseView;

public interface SearchContract {

    void loadHotSearchData();

    void loadRecentSearchHistoryData();

    interface View extends BaseView {

        void switchHotSearchFragment();

        void setHintText(String text);
    }

}
