/*
 * Confirmation dialog for removing a course. Builder.create inflates a layout with a cancel area
 * and a delete area: cancel dismisses the dialog and delete calls the deleteInteface callback.
 * Unlike the other dialogs in this package it uses the default theme.
 */
package com.norvavio.excellentclass.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norvavio.excellentclass.R;

/**
 * 创建Dialog
 */
public class DeleteCourseDialog extends Dialog {

    public DeleteCourseDialog(@NonNull Context context) {
        super(context);
    }

    public DeleteCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeleteCourseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Builder.deleteInteface deleteInteface;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Call this before the delete area can be tapped, because the click calls the stored
         * callback directly and a null callback throws NullPointerException.
         */
        public Builder setReStartWordPlanInterface(Builder.deleteInteface deleteInteface) {
            this.deleteInteface = deleteInteface;
            return this;
        }

        /**
         * Builds a new dialog on each call and does not show it.
         */
        public DeleteCourseDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final DeleteCourseDialog dialog = new DeleteCourseDialog(context);
            View view = inflater.inflate(R.layout.delte_dialog_layout, null);
           RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.cancel_layout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RelativeLayout deleteLayout = (RelativeLayout) view.findViewById(R.id.delete_layout);
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping delete does not dismiss the dialog; only the cancel area, or the
                    // caller's own handling, closes it.
                    deleteInteface.deleteCourse();
                }
            });
            // -2 means WRAP_CONTENT in both directions, so the dialog takes the layout's own size.
            dialog.setContentView(view, new ViewGroup.LayoutParams(-2, -2));
            return dialog;
        }

        public interface CancelInteface {
            void cancel();
        }

        public interface DialogResult {
            void getWordCountResult(String result);
        }

        public interface deleteInteface {
            void deleteCourse();
        }
    }

}
