/*
 * Builds full-width confirmation dialogs as AlertDialogs with custom layouts: a two-button form
 * with a plain-text message, and a one-button form with a title and an HTML message. Every button
 * closes the dialog first and then runs its optional Runnable. Each build replaces a static weak
 * reference to the last dialog, which getDialog and dismiss use, so only the most recent dialog
 * can be reached, and only while it is still alive. Failures while building are logged and
 * swallowed.
 */
package com.norvavio.excellentclass.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;

import java.lang.ref.WeakReference;

public class MyDailog {

    /**
     * Points at the dialog from the latest successful build; it is weak so it does not keep the
     * dialog and its context alive.
     */
    private static WeakReference<AlertDialog> dialogRef;
    private static String TAG = "MyDailog";

    public static AlertDialog getDialog() {
        return (dialogRef == null || dialogRef.get() == null) ? null : dialogRef.get();
    }

    public static void makeDialog(final Context context, final String message, final Runnable confirm, final Runnable cancel) {
        // Null button texts leave the labels from the layout unchanged.
        makeDialog(context, message, confirm, null, cancel, null);
    }

    public static void makeDialog(final Context context, final String message, final Runnable confirm, final String confirmText, final Runnable cancel, final String cancelText) {
        try {
            Log.v(TAG, "makeDialog");
            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
            // show() runs before setContentView so the custom layout replaces the content
            // AlertDialog installs on first show.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.setContentView(R.layout.my_dialog);
            // 设置宽度为屏宽
            int width = Utils.getScreenMetrics(WpsApp.getApplication().getApplicationContext()).widthPixels + 1;
            // The width is the screen width plus one pixel, e.g. 1080 gives 1081.
            final WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = width * 1;
            win.setAttributes(lp);
            TextView msgView = win.findViewById(R.id.dialog_message);
            msgView.setText(message);
            final Button cancelBtn = win.findViewById(R.id.cancel_button);
            // An empty or null text keeps the layout's default label.
            if (!TextUtils.isEmpty(cancelText)) {
                cancelBtn.setText(cancelText);
            }
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A null Runnable means the button only closes the dialog.
                    if (cancel != null) {
                        cancel.run();
                    }
                }
            });
            final Button confirmBtn = win.findViewById(R.id.confirm_button);
            if (!TextUtils.isEmpty(confirmText)) {
                confirmBtn.setText(confirmText);
            }
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (confirm != null) {
                        confirm.run();
                    }
                }
            });
            // Set only after all steps succeed, so a failed build keeps the earlier reference.
            dialogRef = new WeakReference<AlertDialog>(dialog);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception", e);
        }
    }

    /**
     * Follows the same flow as makeDialog, but with a title view and a single confirm button;
     * there is no cancel action.
     */
    public static void makeDialogOneButton(final Context context, final String title, final String message, final Runnable confirm, final String confirmText) {
        try {
            Log.v(TAG, "makeDialog");
            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            win.setContentView(R.layout.my_dialog_one_button);
            // 设置宽度为屏宽
            int width = Utils.getScreenMetrics(WpsApp.getApplication().getApplicationContext()).widthPixels + 1;
            final WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = width * 1;
            win.setAttributes(lp);
            TextView titleView = win.findViewById(R.id.tv_title);
            titleView.setText(title);
            TextView msgView = win.findViewById(R.id.dialog_message);
            // The message is parsed as HTML, so tags in it are rendered as styled text rather than
            // shown literally.
            msgView.setText(Html.fromHtml(message));
            final Button confirmBtn = win.findViewById(R.id.confirm_button);
            if (!TextUtils.isEmpty(confirmText)) {
                confirmBtn.setText(confirmText);
            }
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (confirm != null) {
                        confirm.run();
                    }
                }
            });
            // Overwrites the reference, so a later dismiss() reaches this dialog and not one built
            // by makeDialog.
            dialogRef = new WeakReference<AlertDialog>(dialog);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception", e);
        }
    }

    public static void dismiss() {
        // Does nothing when no dialog was recorded or it was collected; errors from dismiss are
        // printed and ignored.
        if (dialogRef == null || dialogRef.get() == null) return;
        try {
            dialogRef.get().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
