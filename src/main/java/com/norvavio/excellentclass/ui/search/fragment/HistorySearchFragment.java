/*
 * Shows the results for one keyword as two tabs in a ViewPager. The keyword arrives in the
 * arguments under "keyword". onCreate builds two SearchResultFragment instances that each receive
 * it along with a type: 1 for the first tab and 5 for the second. The adapter serves those pages
 * and titles each one from the tabs array by position.
 */
package com.norvavio.excellentclass.ui.search.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentHistorySearchLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchFragment extends Fragment {

    private FragmentHistorySearchLayoutBinding binding;

    /**
     * Titles by position; must match list in length and order, since getPageTitle indexes it with
     * the adapter's positions.
     */
    private String[] tabs = new String[]{"精选好课", "WPS办公小技巧"};

    private String keyWord;

    private List<Fragment> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // keyWord stays null when no arguments were set, and that null is still passed on to
            // both child fragments.
            keyWord = bundle.getString("keyword");
        }

        // The children are built once in onCreate, so a recreated view hands the adapter the same
        // fragment objects again.
        list = new ArrayList<>();
        SearchResultFragment deskTopFragment = new SearchResultFragment();
        Bundle deskTopBundle = new Bundle();
        deskTopBundle.putInt("type",1);
        deskTopBundle.putString("keyword",keyWord);
        deskTopFragment.setArguments(deskTopBundle);
        //技巧
        SearchResultFragment techFragment = new SearchResultFragment();
        Bundle techBundle = new Bundle();
        techBundle.putInt("type",5);
        techBundle.putString("keyword",keyWord);
        techFragment.setArguments(techBundle);

        list.add(deskTopFragment);
        list.add(techFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_search_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        // The child fragment manager ties the pages to this fragment, so they go away when the
        // activity replaces it.
        MAdapter mAdapter = new MAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(mAdapter);
        // Links the tab strip to the pager so the tab labels come from getPageTitle.
        binding.tabs.setupWithViewPager(binding.viewPager);
    }

    private class MAdapter extends FragmentStatePagerAdapter {

        public MAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
