/*
 * Shows the posts of one topic in two swipeable tabs under a collapsing header; each tab is a
 * GroupTopicListFragment given the topic id and a sort value. As the app bar collapses, the offset
 * listener blends the title bar, divider, title text, status bar and back-button tint from their
 * expanded look to their collapsed look. The topic name and participation count arrive later
 * through setData, which fills both the header and the collapsed title.
 */
package com.norvavio.excellentclass.tanzhigroup;

import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.GroupTopicActivityLayoutBinding;
import com.norvavio.excellentclass.util.Utils;

public class GroupTopicListActivity extends BaseActivity {

    private String topicId;

    /**
     * Makes setData take effect only on its first call; later calls are ignored.
     */
    private boolean hasSetData;

    private GroupTopicActivityLayoutBinding viewDataBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra("topicId");
        // Without a topic id the screen closes before the layout is inflated.
        if (Utils.isNull2(topicId)){
            Toast.makeText(this,"非法数据，请重试",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        viewDataBinding = DataBindingUtil.setContentView(this,R.layout.group_topic_activity_layout);
        initView();
    }

    private void initView(){
        // The indicator line is split into two parts to match the two tabs, and onPageScrolled
        // moves it.
        viewDataBinding.moveLine.setCutNumber(2);
        viewDataBinding.moveLine.setHeightScale(0.2f);
        viewDataBinding.moveLine.setmWidthScale(0.125f);
        viewDataBinding.moveLine.isShowBgLine = false;
        viewDataBinding.moveLine.isRound = true;
        viewDataBinding.moveLine.setColor(getResources().getColor(R.color.cours_statusbar_head));

        GroupAdapter adapter = new GroupAdapter(getSupportFragmentManager());
        viewDataBinding.viewPager.setAdapter(adapter);

        viewDataBinding.tbList.setupWithViewPager(viewDataBinding.viewPager);

        viewDataBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // rate measures how far the header has collapsed, from 0 when expanded to 1
                    // when collapsed. Example: a 600 px header with a 150 px margin gives a
                    // sliding distance of 450, so an offset of -225 gives rate 0.5 and a
                    // half-white title bar.
                    int slidingDistance = viewDataBinding.headView.getHeight() - getResources().getDimensionPixelOffset(R.dimen.topic_head_margin_top);
                    float rate = (float) Math.abs(verticalOffset) / (float) slidingDistance;
                    if (rate > 1){
                        rate = 1;
                    }
                    if (rate < 0){
                        rate = 0;
                    }
                    if (rate < 0 || rate > 1){
                        return;
                    }
                    viewDataBinding.titleLl.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,Color.WHITE,rate));

                    viewDataBinding.spitLine.setAlpha(rate);

                    viewDataBinding.tvTitle.setAlpha(rate);

                    if (Build.VERSION.SDK_INT >= 23){
                        // The status bar starts from the same color that getStatusBarColor returns
                        // and blends toward white.
                        getWindow().setStatusBarColor(ColorUtils.blendARGB(getResources().getColor(R.color.tanzhi_topic_list_bg),Color.WHITE,rate));
                    }

                    if (Build.VERSION.SDK_INT >= 23){
                        // The back icon goes from white over the header to grey once the bar has
                        // turned white.
                        viewDataBinding.backIb.setImageTintList(ColorStateList.valueOf(ColorUtils.blendARGB(Color.WHITE,Color.parseColor("#999999"),rate)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewDataBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing the fractional offset lets the indicator follow the finger between tabs
                // instead of jumping when a page is selected.
                viewDataBinding.moveLine.updateView(position,positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewDataBinding.backIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.tanzhi_topic_list_bg);
    }

    /**
     * Values that Utils.isNull2 rejects leave their views unchanged. A topic name sets both the
     * header text and the collapsed title.
     */
    public void setData(String topicName,String hotNum){
        if (!hasSetData){
            hasSetData = true;
            if (!Utils.isNull2(topicName)){
                viewDataBinding.topicTv.setText(topicName);
                viewDataBinding.topicTv.setVisibility(View.VISIBLE);
                viewDataBinding.tvTitle.setText(topicName);
            }
            if (!Utils.isNull2(hotNum)){
                viewDataBinding.topicJoinCountTv.setText(hotNum);
                viewDataBinding.topicJoinCountTv.setVisibility(View.VISIBLE);
            }
        }
    }

    class GroupAdapter extends FragmentPagerAdapter{
        Fragment currentFragment;
        public GroupAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // A new fragment is built for each position. Tab 0 gets sort "2" and tab 1 gets sort
            // "1", matching the titles from getPageTitle.
            Fragment fragment = new GroupTopicListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("topicId",topicId);
            bundle.putString("sort",i == 0 ? "2": "1");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Keeps a reference to the fragment the pager currently shows.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "最新" : (position == 1 ? "最热" : "");
        }
    }
}
