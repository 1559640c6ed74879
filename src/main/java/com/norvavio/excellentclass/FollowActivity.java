/*
 * startActivity packs the user id and the starting tab into the intent, and onCreate reads them
 * back. onCreate then sets up a pager whose adapter hands every page the user id. Pages 0 and 1
 * are FollowListFragment with a "type" argument, and page 2 is LikeListFragment.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norvavio.excellentclass.ui.usercenter.FollowListFragment;
import com.norvavio.excellentclass.ui.usercenter.LikeListFragment;

/**
 * A user's fans, follows and liked posts in three tabs. The follow lists ask the server for the
 * list type equal to the tab position: 0 fans, 1 follows.
 */
public class FollowActivity extends BaseActivity {

    /**
     * The order must match getItem's position mapping, and the page count comes from this array's
     * length.
     */
    private static final String[] TITLES = {"粉丝", "关注", "点赞"};

    /**
     * Read by the adapter's getItem, so it is assigned in onCreate before the adapter is attached.
     */
    private String userId;

    public static void startActivity(Context context, String userId, int position) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("position", position);
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        setTitle("关注与粉丝");
        userId = getIntent().getStringExtra("userId");
        ViewPager viewPager = findViewById(R.id.follow_view_pager);
        TabLayout tabLayout = findViewById(R.id.follow_tabs);
        viewPager.setAdapter(new FollowAdapter(getSupportFragmentManager()));
        // The lists load into what they keep each time their view is made: keep all three pages.
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        tabLayout.setupWithViewPager(viewPager);
        // false jumps without the scroll animation, and ViewPager clamps an out-of-range position
        // to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    private class FollowAdapter extends FragmentPagerAdapter {

        FollowAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("userId", userId);
            Fragment fragment;
            if (position == 2) {
                fragment = new LikeListFragment();
            } else {
                // Only positions 0 and 1 reach this line, so "type" is 0 or 1.
                args.putInt("type", position);
                fragment = new FollowListFragment();
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
