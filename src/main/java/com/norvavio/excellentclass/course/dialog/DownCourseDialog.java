/*
 * Dialog that shows a download address and lets the user copy it. setText stores the address, and
 * Builder.create inflates a layout with a close button, a text view that shows the address and a
 * copy button. The copy button puts the address on the clipboard, shows a toast and dismisses the
 * dialog.
 */
package com.norvavio.excellentclass.course.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavio.excellentclass.R;

/**
 * 创建Dialog
 */
public class DownCourseDialog extends Dialog {

    public DownCourseDialog(@NonNull Context context) {
        super(context);
    }

    public DownCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownCourseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Builder.copyInteface copyInteface;
        private String url = "";
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setReStartWordPlanInterface(Builder.copyInteface copyInteface) {
            this.copyInteface = copyInteface;
            return this;
        }

        /**
         * Call this before create. The shown text is read only once, inside create, while the copy
         * button reads this field at click time, so a later call changes only what is copied.
         */
        public Builder setText(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call builds a new dialog with the push animation theme and does not show it.
         */
        public DownCourseDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final DownCourseDialog dialog = new DownCourseDialog(context, R.style.push_animation_dialog_style);
            View view = inflater.inflate(R.layout.copy_course_dialog_layout, null);
            ImageView close = (ImageView) view.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });

            TextView downUrl = (TextView) view.findViewById(R.id.down_url);
            // Adding an empty string turns a null address into the text "null" instead of passing
            // null to setText.
            downUrl.setText("" + url);

            TextView copyUrl = (TextView) view.findViewById(R.id.copy_url);
            copyUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clip is labelled "text" and holds the address as plain text, replacing
                    // whatever the clipboard held before.
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", url));
                    Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });

            // -2 is WRAP_CONTENT for both width and height, so the dialog takes the layout's own
            // size.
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
