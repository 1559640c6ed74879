package com.norvavio.excellentclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvavio.excellentclass.ad.ADFragment;
import com.norvavio.excellentclass.course.activity.GenderSelectionActivity;
import com.norvavio.excellentclass.course.activity.GuideActivity;
import com.norvavio.excellentclass.util.Utils;

/**
 * Splash screen: shows the splash advert, then the first-run guide, the interest-tag
 * onboarding until tags are chosen, or the main screen.
 */
public class StartActivity extends BaseActivity implements ADFragment.OnOpenScreenCloseListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Days in a row the app was opened, kept under the day's date: CourseFragment asks for a
        // rating on the third.
        String today = Utils.getDayTime(false);
        if (Utils.getInteger(this, today, 0) == 0) {
            Utils.saveInteger(this, today, Utils.getInteger(this, Utils.getDayTime(true), 0) + 1);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ADFragment()).commit();
        }
    }

    @Override
    protected boolean isNeedPadding() {
        return false;
    }

    /**
     * The advert may close from its worker thread.
     */
    @Override
    public void onClose() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            Class<?> next;
            if (Utils.getInteger(this, "GUIDE_V_1_3_1", 0) == 0) {
                next = GuideActivity.class;
            } else if (Utils.isNull2(Utils.getString(this, "USER_TAB_POST_tab_content", ""))
                    && Utils.isNull2(Utils.getString(this, "USER_TAB_POST_tab_content_th", ""))) {
                // The tags wait in USER_TAB_POST_tab_content until uploaded; _th keeps them after.
                next = GenderSelectionActivity.class;
            } else {
                next = MainActivity.class;
            }
            startActivity(new Intent(this, next));
            finish();
        });
    }
}
