/*
 * Hosts the app's five bottom-navigation tabs in a ViewPager and runs the start-up work. onCreate
 * sets up the push client and its tags. It builds the tab items, whose list order sets both the
 * bottom bar and the fragment NavigationViewPagerAdapter creates at each position. A tab listener
 * keeps the pager in step with the bar. MainBroadcast lets other screens switch tabs, refresh
 * offline course expiry after login or purchase, or hide the small audio bar. At start it also
 * refreshes download expiry times, restores the recent audio item and, on a worker thread,
 * compares a remote tag with the saved one.
 */
package com.norvavio.excellentclass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.ahbottomnavigation.AHBottomNavigationItem;
import com.norvavio.excellentclass.ahbottomnavigation.BaseNavigationFragment;
import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.course.fragment.TanZhiGroupFragment;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ActivityMainBinding;
import com.norvavio.excellentclass.service.GeTuiIntentService;
import com.norvavio.excellentclass.service.GeTuiPushService;
import com.norvavio.excellentclass.ui.freezone.FreeZoneFragment;
import com.norvavio.excellentclass.ui.purchased.PurchasedCourseFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.OnAudioPlayingStateChangedListener;
import com.norvavio.excellentclass.ui.usercenter.UserCenterFragment;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {


    private ActivityMainBinding binding;

    /**
     * Tab items in display order; the adapter reads them for its page count and each fragment's
     * type argument, and selectMainTab uses the size as its bound.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

    private MainBroadcast mMainBroadcast;

    /**
     * Kept so its fragment slots and current fragment stay reachable after onCreate.
     */
    private NavigationViewPagerAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //每次启动app，都会注册一次tag，比如：TAG-ADD等
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
        // The alias is the value from Utils.getUUID, bound again on every launch.
        PushManager.getInstance().bindAlias(this, Utils.getUUID(this));
        Tag tBuilder = new Tag();
        tBuilder.setName("TAG-ADD");
        Tag versionTag = new Tag();
        // The version tag name is the fixed prefix plus the version name, e.g. version name 3.1.0
        // gives "realVersion3.1.0".
        versionTag.setName("realVersion" + Utils.getVersionName(this));
        // Both tags go in one setTag call; the current time in milliseconds, as text, is the third
        // argument, so each launch passes a different value.
        PushManager.getInstance().setTag(this, new Tag[]{tBuilder, versionTag}, System.currentTimeMillis() + "");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(getString(R.string.excellent_class), R.drawable.bottom_icon_good_course_unselectd, R.drawable.bottom_icon_good_course_selectd);
        // getItem copies type into the fragment's arguments under "type", so a fragment learns its
        // tab from this value rather than from its pager position.
        item1.type = 1;
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(getString(R.string.my_class), R.drawable.bottom_icon_my_course_unselectd, R.drawable.bottom_icon_my_course_selectd);
        item2.type = 2;
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(getString(R.string.person_center), R.drawable.bottom_icon_user_unselectd, R.drawable.bottom_icon_user_selectd);
        item3.type = 3;
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(getString(R.string.free_zone), R.drawable.bottom_icon_free_zone_unselect, R.drawable.bottom_icon_free_zone_selected);
        item4.type = 4;
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(getString(R.string.tanzhi_group), R.drawable.bottom_icon_tanzhi_group_unselect, R.drawable.bottom_icon_tanzhi_group_select);
        item5.type = 5;
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        // The insertion order sets the tab positions: 0 is type 1, 1 is type 2, 2 is type 5, 3 is
        // type 4 and 4 is type 3. getItem picks the fragment class by position, so the two must be
        // changed together.
        bottomNavigationItems.add(item5);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item3);
        //设置viewPager
        adapter = new NavigationViewPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Add items
        binding.bottomNavigation.addItems(bottomNavigationItems);
        binding.bottomNavigation.setTranslucentNavigationEnabled(false);
        // A tab press moves the pager with no scroll animation, and the listener returns true for
        // every press.
        binding.bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            binding.viewPager.setCurrentItem(position, false);
            return true;
        });

        // With five pages, a limit of 4 keeps every page attached, so switching tabs does not
        // rebuild fragments.
        binding.viewPager.setOffscreenPageLimit(4);

        mMainBroadcast = new MainBroadcast();
        // One receiver handles four actions, and MainBroadcast decides per action. It is
        // registered on this activity, so onDestroy must unregister it.
        IntentFilter filter = new IntentFilter("wps_select_main_tab");
        filter.addAction("wps_course_login_success");
        filter.addAction("wps_buy_success");
        filter.addAction("wps_audio_back_playing_action");
        registerReceiver(mMainBroadcast, filter);

        //记录登录次数（登录过，重新打开该App）
        if (Utils.isLogin()) {
            KsoStatic.onEvent(EventParcel.newBuilder().eventName("loginnumbers_numbers")
                    .eventType(EventType.GENERAL).build());
        }
        // Only on this channel: connect the HMS agent and, when connect reports 0, start its
        // update check; the update result is not acted on. Exceptions from connect are caught so
        // the rest of onCreate still runs.
        if (Utils.isHuaweiChannel()) {
            try {
                HMSAgent.connect(MainActivity.this, new ConnectHandler() {

                    @Override
                    public void onConnect(int rst) {
                        if (rst == 0) {
                            HMSAgent.checkUpdate(MainActivity.this, new CheckUpdateHandler() {
                                @Override
                                public void onResult(int rst) {

                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The first refresh runs at launch; MainBroadcast runs it again after a login or purchase
        // broadcast.
        updateOfflineData();

        createMediaSession();

        try {
            // checkUpdate runs off the main thread, and any Throwable it throws is dropped, so
            // onCreate is not affected.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MainActivity.this.checkUpdate();
                    } catch (Throwable e) {

                    }
                }
            }).start();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached registration; unregistering a receiver that was
        // never registered would throw.
        if (mMainBroadcast != null) {
            unregisterReceiver(mMainBroadcast);
        }
    }

    /**
     * Positions at or past the item count fall back to the first tab, e.g. with five items
     * position 7 selects tab 0.
     */
    public void selectMainTab(int position) {
        if (bottomNavigationItems == null || position >= bottomNavigationItems.size()) {
            binding.bottomNavigation.setCurrentItem(0);
        } else {
            binding.bottomNavigation.setCurrentItem(position);
        }
    }

    class MainBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wps_select_main_tab".equals(intent.getAction())) {
                // The extra key is spelled "postion", so senders must use that exact key; a
                // missing extra gives 0, the first tab.
                int postion = intent.getIntExtra("postion", 0);
                selectMainTab(postion);
            } else if ("wps_course_login_success".equals(intent.getAction()) || "wps_buy_success".equals(intent.getAction())) {
                updateOfflineData();
            } else if ("wps_audio_back_playing_action".equals(intent.getAction())) {
                // Hides the small audio player; createMediaSession's listener shows it again when
                // playback starts.
                binding.audioPlayerSmall.setVisibility(View.GONE);
            }
        }
    }

    public class NavigationViewPagerAdapter extends FragmentPagerAdapter {

        private BaseNavigationFragment currentFragment;

        /**
         * Sized once from bottomNavigationItems when the adapter is built, so all items must be
         * added first, as onCreate does before creating the adapter.
         */
        public BaseNavigationFragment[] fragments = new BaseNavigationFragment[bottomNavigationItems.size()];

        public NavigationViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseNavigationFragment getItem(int position) {
            final AHBottomNavigationItem item = bottomNavigationItems.get(position);
            BaseNavigationFragment fragment = null;
            if (position == 0) {
                fragment = (CourseFragment) Fragment.instantiate(MainActivity.this, CourseFragment.class.getName());
            } else if (position == 1) {
                fragment = (PurchasedCourseFragment) Fragment.instantiate(MainActivity.this, PurchasedCourseFragment.class.getName());
            } else if (position == 2) {
                fragment = (TanZhiGroupFragment) Fragment.instantiate(MainActivity.this, TanZhiGroupFragment.class.getName());
            } else if (position == 3) {
                fragment = (FreeZoneFragment) Fragment.instantiate(MainActivity.this, FreeZoneFragment.class.getName());
            } else {
                fragment = (UserCenterFragment) Fragment.instantiate(MainActivity.this, UserCenterFragment.class.getName());
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", item.type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return bottomNavigationItems.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Reassigns only when the primary page changes, then lets the base class do its own
            // primary-item handling.
            if (getCurrentFragment() != object) {
                currentFragment = ((BaseNavigationFragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        public BaseNavigationFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class reuses a fragment already held by the FragmentManager or else calls
            // getItem, so the slot is refreshed with whichever instance is live.
            final BaseNavigationFragment fragment = (BaseNavigationFragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }
    }

    private void checkUpdate() {
        // Read before the request, so the callback compares the server tag with the value saved at
        // call time.
        String localTag = SharedPreferencesUtil.getString(this, "wps_protocol_state_tag", "");
        Map<String, String> map = Utils.createCommonParams(this);
        map.put("privateType", "1");
        // Sends the common parameters plus privateType=1. Only a response with code 1 reaches
        // checkinTag, with data.etag; request errors are ignored.
        OkHttpUtils.get()
                .url("http://api.example/contact/ks3/head/policy/object")
                .params(map)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject temp = new JSONObject(response);
                            int code = temp.optInt("code");
                            if (code == 1) {
                                JSONObject object = temp.optJSONObject("data");
                                String tag = object.optString("etag");
                                checkinTag(localTag, tag);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * While wps_protocol_state is true: no saved tag stores the new one; a different saved tag
     * clears the state to false and stores the new tag; an equal tag changes nothing. While false,
     * only the tag is stored. E.g. saved "a", server "b", state true gives state false and tag
     * "b".
     */
    public void checkinTag(String localTag, String tag) {
        boolean state = SharedPreferencesUtil.getBoolean(this, "wps_protocol_state", false);
        if (state) {
            if (localTag.equals("")) {
                SharedPreferencesUtil.saveString(this, "wps_protocol_state_tag", tag);
            } else if (!localTag.equals(tag)) {
                //更换新的协议
                SharedPreferencesUtil.saveBoolean(this, "wps_protocol_state", false);
                SharedPreferencesUtil.saveString(this, "wps_protocol_state_tag", tag);
            }
        } else {
            SharedPreferencesUtil.saveString(this, "wps_protocol_state_tag", tag);
        }


    }

    private void updateOfflineData() {
        if (Utils.isLogin()) {
            ArrayList<String> mCourseIds = DBManage.getInstance().getDownloadFinishCourseId();
            // Only logged-in users with at least one finished download send a request.
            if (mCourseIds.size() > 0) {
                StringBuilder courseIds = new StringBuilder();
                for (String courseId : mCourseIds) {
                    // Each id gets a leading comma and the first character is dropped below, e.g.
                    // ids 7 and 9 build ",7,9" and send "7,9".
                    courseIds.append(",").append(courseId);
                }
                Map<String, String> param = Utils.createCommonParams(mContext);
                param.put("courseIds", courseIds.substring(1));
                param.put("loginToken", Utils.getLoginToken());
                param.put("wpsSid", Utils.getWpsId(mContext));
                OkHttpUtils.get()
                        .url("https://api.example/API_V2/app/course/expire/time")
                        .params(param)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject temp = new JSONObject(response);
                                    int code = temp.optInt("code");
                                    if (code == 1) {
                                        JSONObject data = temp.optJSONObject("data");
                                        // Each key of data is a course id whose long value is
                                        // stored as that course's expiration; optLong gives 0 for
                                        // a value that is not a number.
                                        Iterator<String> mIterator = data.keys();
                                        while (mIterator.hasNext()) {
                                            String courseId = mIterator.next();
                                            DBManage.getInstance().updateExpirationDateFinishCourse(courseId, data.optLong(courseId));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK switches tabs, to the returned "position" extra or
        // 0 when absent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            selectMainTab(data.getIntExtra("position",0));
        }
    }




    /**
     * Ties the small player to this activity's lifecycle, restores the last audio item, and shows
     * the bar whenever playback starts. Pausing or stopping leaves its visibility unchanged.
     */
    private void createMediaSession() {
        binding.audioPlayerSmall.registerLifeCycle(this);
        checkRecentWatchData();
        binding.audioPlayerSmall.setStateChangedListener(new OnAudioPlayingStateChangedListener() {
            @Override
            public void onMediaPlaying(String path) {

                Log.i("MainActivity","snackBar visibility = "+binding.audioPlayerSmall.getVisibility());
                binding.audioPlayerSmall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaPausedOrStopped(String path) {
            }
        });
    }

    public void checkRecentWatchData() {
        // The database read runs on the io scheduler and the result is applied on the main thread.
        // The isDestroyed check skips view work if the activity closed while the query ran.
        Single.fromCallable(() -> {
            return DBManage.getInstance().getRecentWatchData();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recentWatchData -> {
                    // mediaType 2 is audio
                    if (recentWatchData != null && recentWatchData.mediaType == 2
                            && !isDestroyed()) {
                        binding.audioPlayerSmall.inflateAudioSnackBar(recentWatchData);
                    }
                });
    }

    public void showBottomAudioSheetAnim(int dy) {
        // Does nothing while the bar is hidden. Positive dy calls startAnimation(false); zero or
        // negative dy calls startAnimation(true).
        if (binding.audioPlayerSmall.getVisibility() != View.VISIBLE) {
            return;
        }
        if (dy > 0) {
            binding.audioPlayerSmall.startAnimation(false);
        } else {
            binding.audioPlayerSmall.startAnimation(true);
        }
    }

    @Override
    public boolean isAutoFinish() {
        return false;
    }

    private static final RoundedCorners sRoundedCorners = new RoundedCorners(Utils.dp2px(5));
}
