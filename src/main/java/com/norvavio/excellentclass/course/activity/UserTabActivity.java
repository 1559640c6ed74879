/*
 * Lets the user pick preference tags from a fixed list shown as a three-column grid. Pressing the
 * start button joins the gender and work extras and the chosen tags into two strings, saves them
 * through Utils, broadcasts "FINSH_TAB" and opens MainActivity. With nothing chosen it only shows
 * a toast. The activity registers a receiver for the same action in initView and unregisters it in
 * onDestroy. So that broadcast finishes every registered instance, this one included. The
 * presenter callbacks postUserDataSuccess and postUserDataFail take the same broadcast-and-open
 * path.
 */
package com.norvavio.excellentclass.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.adpter.UserTabAdpter;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpActivity;
import com.norvavio.excellentclass.course.dataview.UserPostDataViewIm;
import com.norvavio.excellentclass.course.presenter.UserPostDataPresenter;
import com.norvavio.excellentclass.course.view.StrokeTextView;
import com.norvavio.excellentclass.util.Utils;

import java.util.ArrayList;

/** 用户偏好标签设置页面 */
public class UserTabActivity extends FoundationMvpActivity<UserPostDataViewIm, UserPostDataPresenter>
        implements UserPostDataViewIm {
    StrokeTextView strokeTextView;
    ImageView imageView;
    Receiver broadcastReceiver;
    RecyclerView recyclerView;
    UserTabAdpter adpter;
    int textColorInt = Color.parseColor("#F48F00");
    int strokeColorInt = Color.parseColor("#F48F00");
    int whiteColorInt = Color.parseColor("#FFFFFF");
    int blackColorInt = Color.parseColor("#333333");
    TextView start_learn;
    boolean cliclk = false;
    String genderStr = "";
    String workStr = "";
    private IntentFilter intentFilter;
    // 标签集合
    ArrayList<String> arrayList = null;
    private int noNetTryTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_tab;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    public void init() {
        initView();
    }

    @Override
    public UserPostDataPresenter createPresent() {
        return new UserPostDataPresenter();
    }

    @Override
    public void showdata() {

    }

    @Override
    public void hide() {

    }

    @Override
    public UserPostDataViewIm CreateView() {
        return this;
    }

    public void initView() {
        if (getIntent() != null) {
            genderStr = getIntent().getStringExtra("gendertab");
            workStr = getIntent().getStringExtra("worktab");
        }
        recyclerView = findViewById(R.id.recycler);


        // Sixteen fixed labels in display order. With three columns the grid has six rows, the
        // last holding one label.
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add("办公技能");
        tabList.add("效率提升");
        tabList.add("情商管理");
        tabList.add("沟通技巧");
        tabList.add("时尚");
        tabList.add("口才表达");
        tabList.add("心理");
        tabList.add("领导力");
        tabList.add("投资创业");
        tabList.add("人脉管理");
        tabList.add("认知训练");
        tabList.add("英语");
        tabList.add("运动/健康");
        tabList.add("团队协作");
        tabList.add("法律/金融");
        tabList.add("亲子");
        start_learn = findViewById(R.id.start_learn);
        adpter = new UserTabAdpter(UserTabActivity.this, tabList, start_learn);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adpter);
        // The button starts at half opacity. Its click handler still runs regardless of alpha and
        // checks the selection itself.
        start_learn.setAlpha(0.5f);
        start_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拼接性别、职业与所选标签
                String genderWorkTabStr = genderStr + "," + workStr;
                // Tags are joined with no separator here, but with commas in genderWorkTabStr. For
                // gender g, work w and tags A then B, this gives "AB" and "g,w,A,B".
                String arrayString = "";
                if (adpter != null) {
                    if (adpter.getArrayList() != null) {
                        if (adpter.getArrayList().size() > 0) {
                            arrayList = adpter.getArrayList();
                            if (adpter != null) {
                                if (arrayList != null) {
                                    if (arrayList.size() > 0) {
                                        for (int a = 0; a < arrayList.size(); a++) {
                                            genderWorkTabStr = genderWorkTabStr + "," + arrayList.get(a);
                                            arrayString = arrayString + arrayList.get(a);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The strings are saved only when at least one tag is selected. The first save
                // passes this activity as context, the second does not.
                if (adpter != null && adpter.getArrayList() != null && adpter.getArrayList().size() > 0) {
                    // 保存所选标签并进入主页
                    Utils.saveString(UserTabActivity.this, "USER_TAB_POST_tab_content_th", arrayString);
                    Utils.saveString("USER_TAB_POST_tab_content", genderWorkTabStr);
                    // The broadcast goes out before MainActivity starts. This activity's own
                    // receiver handles it and finishes it, along with any other instance still
                    // registered.
                    sendFinishActivityBroadcast(UserTabActivity.this);
                    Intent intent = new Intent(UserTabActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(UserTabActivity.this, "请选中标签", Toast.LENGTH_LONG).show();
                }

            }
        });
        imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the selection cached by a previous start press before leaving.
                if (arrayList != null) {
                    arrayList.clear();
                }
                onBackPressed();
            }
        });
        registerReceiver();
    }

    @Override
    public void postUserDataFail() {
        // Unlike the success path there is no finish() call. This instance still closes through
        // its own receiver when the broadcast arrives.
        sendFinishActivityBroadcast(UserTabActivity.this);
        Intent intent = new Intent(UserTabActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void postUserDataSuccess() {

        sendFinishActivityBroadcast(UserTabActivity.this);
        Intent intent = new Intent(UserTabActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * An existing receiver is reused, but a new filter is created on each call. initView is the
     * only caller shown.
     */
    private void registerReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new Receiver();
        }
        // 实例化过滤器并设置要过滤的广播
        intentFilter = new IntentFilter("FINSH_TAB");
        // 注册广播
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Any "FINSH_TAB" broadcast, whatever its extras, finishes the activity that owns this
     * receiver.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // 注销广播
        super.onDestroy();
        // Paired with the registration in initView. The null check covers an activity destroyed
        // before initView registered the receiver.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Static so that any context can close all UserTabActivity instances whose receivers are still
     * registered.
     */
    public static void sendFinishActivityBroadcast(Context context) {
        Intent intent = new Intent("FINSH_TAB");
        context.sendBroadcast(intent);
    }

}
