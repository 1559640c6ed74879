/*
 * Privacy settings screen with a back button, a row that opens the system settings page for this
 * app, and a switch for statistics collection. The switch state is stored under
 * "wps_dw_open_state" and starts or stops StatAgent.
 */
package com.norvavio.excellentclass;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavio.excellentclass.databinding.ActivityPermissionSettingBinding;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.SlideButton;
import com.velberia.support.stat.StatAgent;

public class PermissionSettingActivity extends BaseActivity {
    private ActivityPermissionSettingBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_setting);
        binding.commonTitleBarLeftButtonNew.setText("隐私设置");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionSettingActivity.this.finish();
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.icon_viewver);
        // setCompoundDrawables draws only within the drawable's bounds, so the icon is sized to 23
        // dp square first.
        drawable.setBounds(0, 0, Utils.dp2px(23), Utils.dp2px(23));
        binding.tvSetting.setCompoundDrawables(null,null,drawable,null);
        binding.layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showApplicationSettingInterface(PermissionSettingActivity.this);
            }
        });

        // Defaults to true when nothing has been saved, so the switch shows collection as on until
        // the user turns it off.
        Boolean isOpen = SharedPreferencesUtil.getBoolean(this,  "wps_dw_open_state", true);
        binding.slideButton.setChecked(isOpen);
        binding.slideButton.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                // Every toggle is written at once and starts or stops collection.
                SharedPreferencesUtil.saveBoolean(PermissionSettingActivity.this, "wps_dw_open_state", isChecked);
                if (isChecked) {
                    StatAgent.start();
                } else {
                    StatAgent.stop();
                }
            }
        });
    }
}
