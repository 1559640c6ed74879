/*
 * Asks whether to leave article editing and wires three outcomes to three separately settable
 * listeners; the caller decides what each one means. The host activity captured in onAttach
 * supplies the context for inflating and building the dialog. It must therefore be attached before
 * onCreateDialog runs, which the fragment lifecycle ensures.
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
import com.norvavio.excellentclass.databinding.DialogEditArticleExitBinding;
import com.norvavio.excellentclass.util.Utils;

/**
 * Centered, screen-wide prompt with confirm, cancel and close buttons. Each button notifies its
 * listener, then dismisses.
 */
public class EditArticleExitDialog extends DialogFragment {
    private OnDialogButtonClickListener mOnConfirmClickListener;
    private OnDialogButtonClickListener mOnCancelClickListener;
    private OnDialogButtonClickListener mOnCloseClickListener;
    /**
     * Set in onAttach and used only by onCreateDialog.
     */
    private Context mContext;

    public void setOnConfirmClickListener(OnDialogButtonClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnDialogButtonClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * Setter for the close listener. Each of the three setters accepts null, which turns that
     * button into a plain dismiss.
     */
    public void setmOnCloseClickListener(OnDialogButtonClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogEditArticleExitBinding exitBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_edit_article_exit, null, false);
        final Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        // Outside taps are ignored, so a choice has to come through a button. The back key still
        // cancels the dialog, and no listener fires in that case.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(exitBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Spans the full pixel width of the screen while sitting in the vertical center.
        lp.width = Utils.getScreenMetrics(mContext).widthPixels;
        dialogWindow.setAttributes(lp);

        // Confirm and cancel follow the same order as close: listener first, then dismiss.
        exitBinding.confirmButton.setOnClickListener(v -> {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onClick();
            }
            dismiss();
        });

        exitBinding.cancelButton.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick();
            }
            dismiss();
        });

        // Close runs its listener, if set, then dismisses.
        exitBinding.closeButton.setOnClickListener(v -> {
            if (mOnCloseClickListener != null) {
                mOnCloseClickListener.onClick();
            }
            dismiss();
        });
        return dialog;
    }

    /**
     * One no-argument callback type serves all three buttons. Which button fired is known only
     * from which registered instance was called.
     */
    public interface OnDialogButtonClickListener {
        void onClick();
    }
}
