/*
 * Connects the search view to the activity-scoped SearchViewModel: loadHotSearchData starts the
 * request, and the observer registered in the constructor acts on the result.
 */
package com.norvavio.excellentclass.ui.search;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.norvavio.excellentclass.mvpsupport.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract {


    private SearchViewModel viewModel;

    public SearchPresenter(SearchContract.View baseView, FragmentActivity activity) {
        super(baseView);
        viewModel = ViewModelProviders.of(activity).get(SearchViewModel.class);
        // Null, posted on any failure, is ignored; otherwise the first selected keyword, when
        // present, becomes the field's hint and the hot-search fragment is shown even if its list
        // is empty.
        viewModel.getHotSearchLiveData().observe(activity, hotSearchBean -> {
            if (hotSearchBean != null) {
                if (hotSearchBean.selectedKeyword != null && !hotSearchBean.selectedKeyword.isEmpty()) {
                    getView().setHintText(hotSearchBean.selectedKeyword.get(0));
                }

                getView().switchHotSearchFragment();
            }
        });
    }

    @Override
    public void loadHotSearchData() {
        viewModel.hotSearchData();
    }

    @Override
    public void loadRecentSearchHistoryData() {

    }
}
