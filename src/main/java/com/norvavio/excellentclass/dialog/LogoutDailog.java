/*
 * Shows an account logout confirmation as a full-width AlertDialog with a cancel button and a
 * confirm button. Each button closes the dialog and then calls the matching LoginOutCallback
 * method. The last dialog made is kept only through a static weak reference, so getDialog and
 * dismiss can reach it while it is alive and find nothing once it has been collected.
 */
package com.norvavio.excellentclass.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.norvavio.excellentclass.LoginOutActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;

import java.lang.ref.WeakReference;

/**
 * 账户注销提示
 */
public class LogoutDailog {

    private static WeakReference<AlertDialog> dialogRef;
    private static String TAG = "LogoutDailog";

    public static AlertDialog getDialog() {
        // Returns null before any dialog has been made, or after the last one was collected.
        return (dialogRef == null || dialogRef.get() == null) ? null : dialogRef.get();
    }

    public static void makeDialog(final Context context, final LoginOutActivity.LoginOutCallback loginOutCallback) {
        try {
            Log.v(TAG, "makeDialog");
            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
            // The dialog is shown before its content is set, so the custom layout replaces the
            // content AlertDialog installs when it is first shown.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.setContentView(R.layout.logout_dialog);
            // 设置宽度为屏宽
            int width = Utils.getScreenMetrics(WpsApp.getApplication().getApplicationContext()).widthPixels + 1;
            // The width is the screen width plus one pixel, e.g. 1080 becomes 1081, measured from
            // the application context rather than the context passed in.
            final WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = width * 1;
            win.setAttributes(lp);
            final Button cancelBtn = win.findViewById(R.id.cancel_button);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    if (loginOutCallback != null) {
                        loginOutCallback.onCancel();
                    }
                }
            });
            final Button confirmBtn = win.findViewById(R.id.confirm_button);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (loginOutCallback != null) {
                        loginOutCallback.onConfrom();
                    }
                }
            });
            // Stored only after every step has succeeded; a failure earlier leaves the previous
            // reference in place.
            dialogRef = new WeakReference<AlertDialog>(dialog);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception", e);
        }
    }

    public static void dismiss() {
        // Does nothing when no dialog was made or it has already been collected.
        if (dialogRef == null || dialogRef.get() == null) return;
        try {
            dialogRef.get().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
