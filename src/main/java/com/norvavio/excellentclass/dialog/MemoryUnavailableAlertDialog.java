/*
 * Shows a centred, full-width alert built from a bound layout. It ignores taps outside and closes
 * only through its cancel button or the back key. The context comes from onAttach, which must run
 * before onCreateDialog.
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
import com.norvavio.excellentclass.databinding.DialogMemoryUnavailableBinding;
import com.norvavio.excellentclass.util.Utils;

public class MemoryUnavailableAlertDialog extends DialogFragment {

    private Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        DialogMemoryUnavailableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_memory_unavailable, null, false);
        // Only outside touches are ignored; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Full screen width in pixels; the height follows the layout.
        attributes.width = Utils.getScreenMetrics(mContext).widthPixels;
        window.setAttributes(attributes);

        // Dismisses through the fragment, so the fragment is removed together with the dialog.
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        return dialog;
    }
}
