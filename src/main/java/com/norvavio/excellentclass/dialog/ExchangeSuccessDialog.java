/*
 * Shows a centered, screen-wide notice after an exchange succeeds, which closes from its view
 * button or a tap outside. The tag passed to show is also stored in mStrGood before the fragment
 * is added.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.DialogExchangeSuccessBinding;
import com.norvavio.excellentclass.util.Utils;

/**
 * 兑换成功
 */

public class ExchangeSuccessDialog extends DialogFragment {

    private Context mContext;
    private DialogExchangeSuccessBinding mBinding;
    private String mStrGood;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the Context overload of onAttach, so mContext is set whenever the fragment
        // attaches.
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_exchange_success, null, false);
        final Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        dialog.setContentView(mBinding.getRoot());
        // Unlike the confirm dialogs, a tap outside closes this one, as does the view button.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = Utils.getScreenMetrics(mContext).widthPixels;
        dialogWindow.setAttributes(lp);

        mBinding.btnView.setOnClickListener(v -> dismiss());

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag is saved before super.show, so mStrGood holds it from the moment the fragment
        // transaction is committed. The same string is also used as the fragment tag.
        mStrGood = tag;
        super.show(manager, mStrGood);
    }
}
