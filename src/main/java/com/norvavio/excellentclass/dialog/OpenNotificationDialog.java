/*
 * Builds a plain Dialog around the inflated layout and wires its two buttons, where confirm first
 * starts the settings screen and then dismisses. openNotificationSettings picks the settings
 * intent by Android version. It swallows any failure to start that intent, so the dialog closes
 * either way.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogOpenNotificationLayoutBinding;

/**
 * Asks the user to allow notifications after subscribing. Confirm opens the app's notification
 * settings; the close image only dismisses.
 */
public class OpenNotificationDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogOpenNotificationLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_open_notification_layout, null, false);
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());
        // dismissAllowingStateLoss works even after the host has saved its state, where dismiss
        // would throw.
        binding.closeImage.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnConfirm.setOnClickListener(v -> {
            openNotificationSettings();
            dismissAllowingStateLoss();
        });
        return dialog;
    }

    private void openNotificationSettings() {
        String packageName = getContext().getPackageName();
        Intent intent;
        // Android 8.0 and later open the app's own notification page, chosen by the package extra.
        // Older versions fall back to the app details page, addressed by a package: uri such as
        // package:a.b for package a.b.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
