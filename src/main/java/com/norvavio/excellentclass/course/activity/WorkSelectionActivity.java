/*
 * Presents six occupation tiles as a single-choice group and forwards the chosen label, together
 * with the gender value received from the previous screen, to UserTabActivity. One shared click
 * listener repaints all six tiles, stores the tapped tile's label in workStr and brightens the
 * continue button. The continue handler checks workStr and either shows a toast or saves the label
 * and starts the next screen. A receiver for the "FINSH_TAB" action is registered at the end of
 * initView and finishes this screen; onDestroy unregisters it.
 */
package com.norvavio.excellentclass.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.view.StylableRelativeLayoutWithLine;
import com.norvavio.excellentclass.util.Utils;

public class WorkSelectionActivity extends BaseActivity {
    ImageView imageView;
    TextView continiu;
    StylableRelativeLayoutWithLine student_layout;// 学生
    StylableRelativeLayoutWithLine person_layout;// 公职人员
    StylableRelativeLayoutWithLine net_person_layout;// 互联网人
    StylableRelativeLayoutWithLine mom_layout;// 全职妈妈
    StylableRelativeLayoutWithLine free_person_layout;// 自由职业
    StylableRelativeLayoutWithLine cn_worker_layout;// 企业职员

    //下面两个string用于接收性别选项卡和职业选项卡选中的内容
    String genderStr = "";
    /**
     * Holds the Chinese label of the last tapped tile. It starts empty, so the continue handler
     * rejects the press until a tile has been tapped.
     */
    String workStr = "";

    /**
     * The orange value is passed as the stroke of the selected tile. Unselected tiles get white
     * for both stroke and background, so their border blends into the background.
     */
    int textColorInt = Color.parseColor("#F48F00");
    int strokeColorInt = Color.parseColor("#F48F00");
    int whiteColorInt = Color.parseColor("#FFFFFF");
    int blackColorInt = Color.parseColor("#333333");

    //收到 FINSH_TAB 广播时结束这个界面
    Receiver broadcastReceiver;
    private IntentFilter intentFilter;

    /**
     * Each case resets all six tiles rather than only the previously selected one, so no record of
     * the earlier choice is needed and exactly one tile is highlighted after any tap. Adding a
     * tile means a new case, a white reset line in every existing case, and a line in initView.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.student_layout:
                    student_layout.setNewColor(strokeColorInt, whiteColorInt);//边框颜色和背景颜色
                    person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    net_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    mom_layout.setNewColor(whiteColorInt, whiteColorInt);
                    free_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    cn_worker_layout.setNewColor(whiteColorInt, whiteColorInt);
                    workStr = "学生";
                    // Full opacity is only a visual cue. The continue button is clickable at any
                    // alpha, and the real gate is the workStr check in its handler.
                    continiu.setAlpha(1f);
                    break;
                case R.id.person_layout:
                    student_layout.setNewColor(whiteColorInt, whiteColorInt);
                    person_layout.setNewColor(strokeColorInt, whiteColorInt);
                    net_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    mom_layout.setNewColor(whiteColorInt, whiteColorInt);
                    free_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    cn_worker_layout.setNewColor(whiteColorInt, whiteColorInt);
                    workStr = "公职人员";
                    continiu.setAlpha(1f);
                    break;
                case R.id.net_person_layout:
                    student_layout.setNewColor(whiteColorInt, whiteColorInt);
                    person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    net_person_layout.setNewColor(strokeColorInt, whiteColorInt);
                    mom_layout.setNewColor(whiteColorInt, whiteColorInt);
                    free_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    cn_worker_layout.setNewColor(whiteColorInt, whiteColorInt);
                    workStr = "互联网人";
                    continiu.setAlpha(1f);
                    break;
                case R.id.mom_layout:
                    student_layout.setNewColor(whiteColorInt, whiteColorInt);
                    person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    net_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    mom_layout.setNewColor(strokeColorInt, whiteColorInt);
                    free_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    cn_worker_layout.setNewColor(whiteColorInt, whiteColorInt);
                    workStr = "全职妈妈";
                    continiu.setAlpha(1f);
                    break;
                case R.id.free_person_layout:
                    student_layout.setNewColor(whiteColorInt, whiteColorInt);
                    person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    net_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    mom_layout.setNewColor(whiteColorInt, whiteColorInt);
                    free_person_layout.setNewColor(strokeColorInt, whiteColorInt);
                    cn_worker_layout.setNewColor(whiteColorInt, whiteColorInt);
                    workStr = "自由职业";
                    continiu.setAlpha(1f);
                    break;
                case R.id.cn_worker_layout:
                    student_layout.setNewColor(whiteColorInt, whiteColorInt);
                    person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    net_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    mom_layout.setNewColor(whiteColorInt, whiteColorInt);
                    free_person_layout.setNewColor(whiteColorInt, whiteColorInt);
                    cn_worker_layout.setNewColor(strokeColorInt, whiteColorInt);
                    workStr = "企业职员";
                    continiu.setAlpha(1f);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_work_selection);
        initView();
    }

    public void initView() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent. genderStr is then null rather
            // than "" and is forwarded unchanged in the next intent.
            genderStr = getIntent().getStringExtra("gendertab");
        }
        // 返回键
        imageView = (ImageView) findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();//返回
            }
        });
        // 我要继续
        continiu = (TextView) findViewById(R.id.continiu);
        student_layout = (StylableRelativeLayoutWithLine) findViewById(R.id.student_layout);// 学生
        person_layout = (StylableRelativeLayoutWithLine) findViewById(R.id.person_layout);// 公职人员
        net_person_layout = (StylableRelativeLayoutWithLine) findViewById(R.id.net_person_layout);// 互联网人士
        mom_layout = (StylableRelativeLayoutWithLine) findViewById(R.id.mom_layout);// 全职妈妈
        free_person_layout = (StylableRelativeLayoutWithLine) findViewById(R.id.free_person_layout);// 自由职业
        cn_worker_layout = (StylableRelativeLayoutWithLine) findViewById(R.id.cn_worker_layout);// 企业职员

        student_layout.setOnClickListener(listener);
        person_layout.setOnClickListener(listener);
        net_person_layout.setOnClickListener(listener);
        mom_layout.setOnClickListener(listener);
        free_person_layout.setOnClickListener(listener);
        cn_worker_layout.setOnClickListener(listener);

        // All tiles start white on white, so none looks selected, which matches the empty workStr.
        student_layout.setNewColor(whiteColorInt, whiteColorInt);
        person_layout.setNewColor(whiteColorInt, whiteColorInt);
        net_person_layout.setNewColor(whiteColorInt, whiteColorInt);
        mom_layout.setNewColor(whiteColorInt, whiteColorInt);
        free_person_layout.setNewColor(whiteColorInt, whiteColorInt);
        cn_worker_layout.setNewColor(whiteColorInt, whiteColorInt);

        //点击我要继续之后跳到第二个选项卡
        continiu.setAlpha(0.5f);
        continiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, before any tap workStr is "" and the toast appears. After tapping
                // mom_layout, workStr is "全职妈妈", which is handed to Utils.saveString under the key
                // shown and sent as the "worktab" extra.
                if (!TextUtils.isEmpty(workStr)) {
                    Utils.saveString(WorkSelectionActivity.this, "USER_TAB_POST_tab_content_se", workStr);
                    Intent it = new Intent(WorkSelectionActivity.this, UserTabActivity.class);
                    it.putExtra("gendertab", genderStr);
                    it.putExtra("worktab", workStr);
                    // This activity is not finished here. It stays on the back stack until a
                    // "FINSH_TAB" broadcast arrives or the user leaves it.
                    startActivity(it);
                } else {
                    Toast.makeText(WorkSelectionActivity.this, "要选中一个职业 才能进行下一步操作", Toast.LENGTH_LONG).show();
                }
            }
        });

        registerReceiver();
    }

    /**
     * An existing Receiver object is reused if one is already set. The filter matches only the
     * action string "FINSH_TAB".
     */
    private void registerReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new Receiver();
        }
        intentFilter = new IntentFilter("FINSH_TAB");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView so the receiver does not outlive the
        // activity. The null check skips the call when no receiver was ever created.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * The receiver ignores the intent's contents, so any broadcast matching the filter closes this
     * screen.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
