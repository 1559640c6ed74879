/*
 * Asks the user to confirm a delete in a centered, screen-wide dialog with confirm and cancel
 * buttons. Each button runs its optional listener first and only then dismisses, so the listener
 * runs while the dialog is still up.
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
import com.norvavio.excellentclass.databinding.DialogDeleteHintBinding;
import com.norvavio.excellentclass.util.Utils;

public class DeleteConfirmDialog extends DialogFragment {
    private OnDialogButtonClickListener mOnConfirmClickListener;
    private OnDialogButtonClickListener mOnCancelClickListener;
    /**
     * The host activity is cached in onAttach, and onCreateDialog inflates and builds the dialog
     * with it. This works because attachment precedes dialog creation.
     */
    private Context mContext;

    public void setOnConfirmClickListener(OnDialogButtonClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnDialogButtonClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogDeleteHintBinding deleteHintBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_delete_hint, null, false);
        final android.app.Dialog dialog = new android.app.Dialog(mContext, R.style.BaseDialog);
        // Touches outside do not close the dialog. The back key still cancels it without calling
        // either listener, because cancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(deleteHintBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the full screen width in pixels from Utils rather than MATCH_PARENT.
        lp.width = Utils.getScreenMetrics(mContext).widthPixels;
        dialogWindow.setAttributes(lp);

        // The listener runs before dismiss. With no listener set, the button only dismisses.
        deleteHintBinding.confirmButton.setOnClickListener(v -> {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onClick();
            }
            dismiss();
        });

        deleteHintBinding.cancelButton.setOnClickListener(v -> {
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
