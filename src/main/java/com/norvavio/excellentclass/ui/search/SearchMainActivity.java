/*
 * Hosts the search screen: a search field above a container that holds either the hot-search
 * fragment or a results fragment for one keyword. A keyboard search or performSearch swaps in a
 * new results fragment, hides the keyboard and saves the keyword to the local history database.
 * Clearing the field swaps the hot-search fragment back. onLoadRemoteData asks the presenter for
 * hot searches, and the presenter's observer later calls switchHotSearchFragment and setHintText.
 */
package com.norvavio.excellentclass.ui.search;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ActivitySearchMainLayoutBinding;
import com.norvavio.excellentclass.mvpsupport.MvpSupportActivity;
import com.norvavio.excellentclass.ui.search.fragment.HistorySearchFragment;
import com.norvavio.excellentclass.ui.search.fragment.HotSearchFragment;

public class SearchMainActivity extends MvpSupportActivity<SearchPresenter> implements SearchContract.View {

    private ActivitySearchMainLayoutBinding binding;

    private HotSearchFragment hotSearchFragment;

    /**
     * Tracks which fragment is in the container so the text watcher only swaps back when results
     * are showing; null until the first switch.
     */
    private Fragment currentFragment;


    @Override
    protected void dataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_main_layout);
    }

    @Override
    protected boolean needDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInitView() {
        hotSearchFragment = new HotSearchFragment();
        // Keyboard search action: a blank or whitespace-only entry shows a toast and stops;
        // otherwise results are shown first and the keyword is saved after. Returning false in
        // every path leaves the event unconsumed.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = binding.etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return false;
                }
                switchHistoryFragment(keyword);
                addSearchToLocal(keyword);
            }
            return false;
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText in performSearch; only an emptied field
                // with the results fragment showing switches back, so a null currentFragment or
                // the hot fragment already in place leaves things alone.
                if (s.length() == 0) {
                    if (currentFragment != null && currentFragment != hotSearchFragment) {
                        switchHotSearchFragment();
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvCancel.setOnClickListener(v -> finish());
    }

    @Override
    protected void onLoadRemoteData() {
        mPresenter.loadHotSearchData();
        mPresenter.loadRecentSearchHistoryData();
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    public Context getContext() {
        return getBaseContext();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void switchHotSearchFragment() {
        // commitAllowingStateLoss lets this run even when the presenter's observer fires after
        // state is saved, accepting that the swap may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, hotSearchFragment)
                .commitAllowingStateLoss();
        currentFragment = hotSearchFragment;
    }

    public void switchHistoryFragment(String keyword) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fresh results fragment is built for every search so its arguments carry that search's
        // keyword.
        HistorySearchFragment historySearchFragment = new HistorySearchFragment();
        currentFragment = historySearchFragment;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        historySearchFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.container, historySearchFragment)
                .commitAllowingStateLoss();
        // Hides the keyboard so the result tabs are visible; the field's window token identifies
        // the input to close.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
    }

    @Override
    public void setHintText(String text) {
        binding.etSearch.setHint(text);

    }

    /**
     * 添加搜索记录
     */
    private void addSearchToLocal(String key) {
        DBManage.getInstance().insertHistoryItem(key, System.currentTimeMillis());
    }

    /**
     * Called when a tag in HotSearchFragment is tapped. setText fires the text watcher, but
     * non-empty text makes it do nothing; the cursor moves to the end before results are shown and
     * the keyword is saved.
     */
    public void performSearch(String item) {
        binding.etSearch.setText(item);
        binding.etSearch.setSelection(item.length());
        switchHistoryFragment(item);
        addSearchToLocal(item);
    }


}
