/*
 * Rating prompt dialog built through Builder.create, with a title image, a close button and a
 * go-to-store button. Both buttons raise a per-day counter kept through Utils, under a key made
 * from APP_EVERDAY_TIME and today's date string. The close button then dismisses the dialog. The
 * store button opens the market page for this app's package and then dismisses it, or shows a
 * toast if the launch fails.
 */
package com.norvavio.excellentclass.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.bean.CourseConstUrl;
import com.norvavio.excellentclass.util.Utils;

/**
 * 创建Dialog
 */
public class AppStoreDialog extends Dialog {

    public AppStoreDialog(@NonNull Context context) {
        super(context);
    }

    public AppStoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AppStoreDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Builder.copyInteface copyInteface;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only stores the callback and returns the builder so calls can be chained.
         */
        public Builder setReStartWordPlanInterface(Builder.copyInteface copyInteface) {
            this.copyInteface = copyInteface;
            return this;
        }

        /**
         * Each call inflates a fresh view and returns a new dialog without showing it, so the
         * caller must call show.
         */
        public AppStoreDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final AppStoreDialog dialog = new AppStoreDialog(context, R.style.push_animation_dialog_style);
            View view = inflater.inflate(R.layout.app_dialog_layout, null);
            ImageView pair_img = (ImageView) view.findViewById(R.id.image1);
            pair_img.setImageResource(R.drawable.app_store_title);
            ImageView close = (ImageView) view.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String time = Utils.getDayTime(false);
                    // Reads today's counter with 0 as the default and saves it plus one; for
                    // example, the first close on a day saves 1 under that day's key.
                    int onClicks = Utils.getInteger(context,CourseConstUrl.APP_EVERDAY_TIME+time,0);
                    Utils.saveInteger(context,CourseConstUrl.APP_EVERDAY_TIME+time, ++onClicks);
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            TextView content = (TextView) view.findViewById(R.id.content);
            content.setText("ExampleCourse的成长需要您的支持\n" +
                    "请留下您的评价，帮助我们做的更好");
            TextView goAppStore = (TextView) view.findViewById(R.id.go_app_store);
            goAppStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String time = Utils.getDayTime(false);
                    int onClicks = Utils.getInteger(context,CourseConstUrl.APP_EVERDAY_TIME+time,0);
                    Utils.saveInteger(context,CourseConstUrl.APP_EVERDAY_TIME+time, ++onClicks);
                    // The counter is saved before the intent is sent, so a failed store launch
                    // still counts as a click.
                    try {
                        // The market scheme hands the request to an installed store app. If none
                        // handles it, startActivity throws, and the catch shows a toast and leaves
                        // the dialog open.
                        String url = "market://details?id=" + context.getPackageName();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "跳转应用商店失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // -2 is WRAP_CONTENT for both width and height, so the dialog takes the size of the
            // inflated layout.
            dialog.setContentView(view, new ViewGroup.LayoutParams(-2, -2));
            return dialog;
        }

        public interface CancelInteface {
            void cancel();
        }

        public interface DialogResult {
            void getWordCountResult(String result);
        }

        public interface copyInteface {
            void copyInteface();
        }
    }

}
