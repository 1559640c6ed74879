/*
 * Shows downloads in two pager tabs, finished courses at position 0 and in-progress ones at 1,
 * with SlidingTabView as the tab strip. It also shows the download folder's size next to free
 * storage. onCreate and onResume both call setStoreSizeView, which measures on a worker thread and
 * posts the text to the UI thread. Each tab selection logs a minedownload_click event with its
 * position, and onCreate logs one for page 0 as well.
 */
package com.norvavio.excellentclass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.comui.SlidingTabView;
import com.norvavio.excellentclass.download.fragment.BaseDownloadFragment;
import com.norvavio.excellentclass.download.fragment.DownloadFinishFragment;
import com.norvavio.excellentclass.download.fragment.DownloadingFragment;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.MemorySpaceUtils;

public class MyDownloadsActivity extends BaseActivity {

    private SlidingTabView tabs;
    private ViewPager fragmentViewPage;
    private DownloadAdapter mDownloadAdapter;

    private TextView tvStoreSize;

    /**
     * Set by the adapter's getItem when it creates each page, so each stays null until the pager
     * builds that page.
     */
    private DownloadingFragment downloadingFragment;
    private DownloadFinishFragment downloadFinishFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads_activity);
        findViewById(R.id.iv_back).setOnClickListener((view -> finish()));
        tabs = (SlidingTabView) findViewById(R.id.tabs);
        fragmentViewPage = (ViewPager) findViewById(R.id.fragmentViewPage);
        mDownloadAdapter = new DownloadAdapter(getSupportFragmentManager());
        fragmentViewPage.setAdapter(mDownloadAdapter);
        tabs.setViewPager(fragmentViewPage);
        setStoreSizeView();
        tvStoreSize = (TextView) findViewById(R.id.store_size);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addSelectStatic(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first page appears without a selection callback, so its event is logged here.
        addSelectStatic(0);
    }

    private void addSelectStatic(int postion) {
        // isdownload carries the position as text: "0" for finished, "1" for in progress.
        KsoStatic.onEvent(EventParcel.newBuilder().eventName("minedownload_click").eventType(EventType.GENERAL).eventParam("isdownload", postion+"").build());
    }

    public void setStoreSizeView() {
        //新开线程去查询，查询磁盘大小是耗时操作，由于该方法在onResume，所在主线程会有卡顿
        new Thread(() -> {
            try {
                // Both sizes come back as formatted strings and fill the two placeholders of
                // storage_space_message, download size first.
                String availableExternalMemorySize = MemorySpaceUtils.getAvailableExternalMemorySize(WpsApp.getApplication());
                String downloadSize = MemorySpaceUtils.getAutoFileOrFilesSize(Const.DOWNLOAD_PATH);
                runOnUiThread(() -> {
                    try {
                        tvStoreSize.setText(getString(R.string.storage_space_message, downloadSize, availableExternalMemorySize));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStoreSizeView();
    }

    class DownloadAdapter extends FragmentPagerAdapter {

        public DownloadAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; getCount keeps the pager to those two.
            BaseDownloadFragment baseDownloadFragment = null;
            if (position == 0) {
                downloadFinishFragment = new DownloadFinishFragment();
                baseDownloadFragment = downloadFinishFragment;
            } else if (position == 1) {
                downloadingFragment = new DownloadingFragment();
                baseDownloadFragment = downloadingFragment;
            }
            return baseDownloadFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles pair with getItem: position 0 is the finished list, 1 the in-progress list,
            // and any other position gets an empty title.
            String temp = "";
            if (position == 0) {
                temp = "已完成";
            } else if (position == 1) {
                temp = "下载中";
            }

            return temp;
        }
    }
}
