/*
 * Shows a full-width, centred confirm/cancel dialog built from a data-bound layout, and tells
 * optional callbacks set by the caller which button was tapped. The host's context is saved on
 * attach and then used to inflate the layout, build the dialog and measure the screen, so the
 * fragment must be attached before its dialog is created, which the fragment lifecycle ensures.
 * Each button runs its callback, if one is set, and then dismisses the fragment.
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
import com.norvavio.excellentclass.databinding.DialogWifiHintBinding;
import com.norvavio.excellentclass.util.Utils;

public class NoWifiDialog extends DialogFragment {

    private Context mContext;
    /**
     * Either listener may stay null; the matching button then only dismisses the dialog.
     */
    private OnDialogButtonClickListener mOnConfirmClickListener;
    private OnDialogButtonClickListener mOnCancelClickListener;

    public void setOnConfirmClickListener(OnDialogButtonClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnDialogButtonClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        DialogWifiHintBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_wifi_hint, null, false);
        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        // Touching outside the window does not close it; the back action is not blocked here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // The window spans the full screen width in pixels as the helper measures it, and the
        // layout decides the height.
        attributes.width = Utils.getScreenMetrics(mContext).widthPixels;
        window.setAttributes(attributes);
        binding.confirmButton.setOnClickListener(v -> {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onClick();
            }
            // The callback runs before dismissal, so it runs while the dialog is still showing.
            dismiss();
        });
        binding.cancelButton.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick();
            }
            dismiss();
        });
        return dialog;
    }

    public interface OnDialogButtonClickListener {
        void onClick();
    }
}
