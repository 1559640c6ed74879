/*
 * Shows a swipeable intro of three GuideFragment pages in a ViewPager, with a custom status bar
 * colour from getStatusBarColor.
 */
package com.norvavio.excellentclass.course.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.fragment.GuideFragment;

public class GuideActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    @Override
    protected int getStatusBarColor() {
        return Color.parseColor("#fffef7e9");
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a fresh GuideFragment for each page index and passes the index as its argument;
         * with getCount at 3 the indexes are 0, 1 and 2. FragmentPagerAdapter keeps pages it has
         * already made in the fragment manager, so this is only called for pages not yet created.
         */
        @Override
        public Fragment getItem(int i) {
            GuideFragment fragment = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
