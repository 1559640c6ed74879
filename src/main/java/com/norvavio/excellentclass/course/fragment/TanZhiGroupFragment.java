/*
 * Hosts a two-tab pager, follow and recommend, with a moving line and tab titles whose size and
 * weight follow the pager. onPageScrolled moves the line and shifts the title sizes between 19 and
 * 15 as the page offset changes. onPageSelected sets the colour and fake bold of the selected tab,
 * and clicking a title switches pages. The adapter keeps the fragment most recently made primary,
 * so a visible hint given to this fragment is passed on to the current child. A floating button,
 * placed from the window height, opens the article editor.
 */
package com.norvavio.excellentclass.course.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.EditArticleActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.TanzhiGroupFragmentLayoutBinding;
import com.norvavio.excellentclass.tanzhigroup.TanZhiGroupFollowFragment;
import com.norvavio.excellentclass.tanzhigroup.TanZhiGroupRecommendFragment;
import com.norvavio.excellentclass.util.Utils;

/**
 * 探知界面
 */
public class TanZhiGroupFragment extends BaseFragment {

    private GroupAdapter groupAdapter;
    private TanzhiGroupFragmentLayoutBinding tanzhiGroupFragmentLayoutBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tanzhiGroupFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.tanzhi_group_fragment_layout, container, false);
        tanzhiGroupFragmentLayoutBinding.moveLine.setCutNumber(2);
        tanzhiGroupFragmentLayoutBinding.moveLine.setmWidthScale(0.33333334f);
        groupAdapter = new GroupAdapter(getChildFragmentManager());
        tanzhiGroupFragmentLayoutBinding.fragmentViewPage.setAdapter(groupAdapter);
        tanzhiGroupFragmentLayoutBinding.fragmentViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tanzhiGroupFragmentLayoutBinding.moveLine.updateView(position, positionOffset);
                // At rest, position is the current page: page 0 gives 19 and 15, and page 1 gives
                // 15 and 19. While dragging between page 0 and page 1, positionOffset runs from 0
                // to 1; for example, an offset of 0.5 gives both titles 17. The offset branch
                // ignores position, which fits because there are only two pages.
                if (positionOffset == 0) {
                    tanzhiGroupFragmentLayoutBinding.tabItemFollow.setTextSize(19 - (position * 4));
                    tanzhiGroupFragmentLayoutBinding.tabItemRecommend.setTextSize(15 + (position * 4));
                } else {
                    tanzhiGroupFragmentLayoutBinding.tabItemFollow.setTextSize(19 - (positionOffset * 4));
                    tanzhiGroupFragmentLayoutBinding.tabItemRecommend.setTextSize(15 + (positionOffset * 4));
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 is treated as the recommend tab, since the adapter reports
                // two pages.
                if (position == 0) {
                    tanzhiGroupFragmentLayoutBinding.tabItemFollow.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    setBold(tanzhiGroupFragmentLayoutBinding.tabItemFollow, true);
                    tanzhiGroupFragmentLayoutBinding.tabItemRecommend.setTextColor(getResources().getColor(R.color.course_other_text_color));
                    setBold(tanzhiGroupFragmentLayoutBinding.tabItemRecommend, false);
                } else {
                    tanzhiGroupFragmentLayoutBinding.tabItemFollow.setTextColor(getResources().getColor(R.color.course_other_text_color));
                    setBold(tanzhiGroupFragmentLayoutBinding.tabItemFollow, false);
                    tanzhiGroupFragmentLayoutBinding.tabItemRecommend.setTextColor(getResources().getColor(R.color.pay_style_tv_unsele_bg));
                    setBold(tanzhiGroupFragmentLayoutBinding.tabItemRecommend, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tanzhiGroupFragmentLayoutBinding.tabItemFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tanzhiGroupFragmentLayoutBinding.fragmentViewPage.setCurrentItem(0);
            }
        });
        tanzhiGroupFragmentLayoutBinding.tabItemRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tanzhiGroupFragmentLayoutBinding.fragmentViewPage.setCurrentItem(1);
            }
        });
        return tanzhiGroupFragmentLayoutBinding.getRoot();
    }

    /**
     * Fake bold thickens the drawn text through the paint, without switching the typeface.
     */
    private void setBold(TextView tv, boolean bold) {
        tv.getPaint().setFakeBoldText(bold);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tanzhiGroupFragmentLayoutBinding.wirteIm.getLayoutParams();
        // The top margin is 1.75/3 of the window height; for example, 1920 gives (int)3360.0 / 3 =
        // 1120. If that result is 0, the margin falls back to 100dp through Utils.dp2px. The
        // params object is changed in place before the first layout.
        int elLocation = (int) (WpsApp.getApplication().getWindowHeight() * 1.75) / 3;
        layoutParams.topMargin = elLocation == 0 ? Utils.dp2px(100) : elLocation;
        tanzhiGroupFragmentLayoutBinding.wirteIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditArticleActivity.startActivity(getActivity());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible hint is forwarded, and only after the adapter has set a primary child and
        // this fragment is added; a hidden hint is not passed on.
        if (isVisibleToUser && groupAdapter != null && isAdded() && tanzhiGroupFragmentLayoutBinding != null &&
                groupAdapter.currentFragment != null) {
            groupAdapter.currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child fragment manager, so getItem is called
     * only for a position with no stored fragment.
     */
    class GroupAdapter extends FragmentPagerAdapter {

        public GroupAdapter(FragmentManager fm) {
            super(fm);
        }

        Fragment currentFragment;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Recorded on every primary change before calling super, so currentFragment follows
            // the page the pager treats as shown.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new TanZhiGroupFollowFragment() : new TanZhiGroupRecommendFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 and 1 get an empty title.
            return position == 0 ? "关注" : position == 1 ? "推荐" : "";
        }
    }
}
