package com.norvavio.excellentclass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norvavio.excellentclass.util.Utils;

/**
 * About the app, opened from the user center's feedback row: the app's name and version, and the
 * ways to the privacy settings and to account deregistration.
 */
public class About extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于我们");
        TextView version = findViewById(R.id.about_version);
        version.setText("版本 " + Utils.getVersionName(this));
        findViewById(R.id.about_privacy_setting).setOnClickListener(v -> Utils.startPermissionSettingActivity(this));
        findViewById(R.id.about_deregister).setOnClickListener(v -> Utils.startLogoutActivity(this));
    }
}
