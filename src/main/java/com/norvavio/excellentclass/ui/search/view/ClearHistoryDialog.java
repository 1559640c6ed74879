/*
 * Builds the confirmation dialog in onCreateDialog from a data-bound layout in the BaseDialog
 * style, and wires its cancel and confirm buttons to a callback that the host hands in through
 * setDialogCallback.
 */
package com.norvavio.excellentclass.ui.search.view;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogClearHistoryLayoutBinding;
import com.norvavio.excellentclass.interfaces.CommonDialogCallback;

/**
 * Asks before the search history is cleared. Both buttons only tell the callback; the callback
 * dismisses the dialog.
 */
public class ClearHistoryDialog extends DialogFragment {
    /**
     * Kept only in this instance and never saved to the Bundle, so after the fragment is recreated
     * it is null and taps are ignored until the host sets it again.
     */
    private CommonDialogCallback mDialogCallback;

    public void setDialogCallback(CommonDialogCallback dialogCallback) {
        mDialogCallback = dialogCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and not attached, because the Dialog's content view becomes
        // its parent.
        DialogClearHistoryLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_clear_history_layout, null, false);
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());
        // The null check turns a tap before setDialogCallback into a no-op instead of a crash.
        binding.btnCancel.setOnClickListener(v -> {
            if (mDialogCallback != null) {
                mDialogCallback.onClickCancel();
            }
        });
        binding.btnConfirm.setOnClickListener(v -> {
            if (mDialogCallback != null) {
                mDialogCallback.onClickConfirm();
            }
        });
        return dialog;
    }
}
