/*
 * Shows a centered, screen-wide publish prompt whose confirm button runs the optional confirm
 * listener and then dismisses. The context comes from the host activity cached in onAttach.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogArticlePublishBinding;
import com.norvavio.excellentclass.util.Utils;

public class EditArticlePublishDialog extends DialogFragment {
    /**
     * The only callback; nothing is reported when the dialog closes any other way.
     */
    private OnDialogButtonClickListener mOnConfirmClickListener;
    private Context mContext;

    public void setOnConfirmClickListener(OnDialogButtonClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogArticlePublishBinding publishBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_article_publish, null, false);
        final Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        // Outside taps do nothing. The back key still closes the dialog, and in that case no
        // listener runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(publishBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = Utils.getScreenMetrics(mContext).widthPixels;
        dialogWindow.setAttributes(lp);

        // Confirm is the only button wired in this class. With no listener set, it just dismisses.
        publishBinding.confirmButton.setOnClickListener(v -> {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onClick();
            }
            dismiss();
        });

        return dialog;
    }

    /**
     * Declared inside this dialog, so callers implement this specific nested type for it.
     */
    public interface OnDialogButtonClickListener {
        void onClick();
    }
}
