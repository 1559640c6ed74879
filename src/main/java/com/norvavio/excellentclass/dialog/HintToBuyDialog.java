/*
 * Shows a centred prompt, 254 dp wide, that invites the user to buy. The close icon dismisses it,
 * and the buy icon reports to an optional listener. The context comes from onAttach, so the dialog
 * can only be built once the fragment is attached to an Activity.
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
import com.norvavio.excellentclass.databinding.DialogHintToBuyBinding;
import com.norvavio.excellentclass.util.Utils;

/**
 * 文件名：HintToBuyDialog.java
 * <p>
 * 描述：提示购买弹窗
 */
public class HintToBuyDialog extends DialogFragment {

    private Context mContext;
    /**
     * Optional; when it is null the buy icon does nothing.
     */
    private OnHintToBuyClickListener mOnHintToBuyClickListener;

    public void setOnHintToBuyClickListener(OnHintToBuyClickListener onHintToBuyClickListener) {
        mOnHintToBuyClickListener = onHintToBuyClickListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogHintToBuyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext)
                , R.layout.dialog_hint_to_buy, null, false);

        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // 254 dp converted to pixels; the height follows the layout.
        attributes.width = Utils.dp2px(254);
        window.setAttributes(attributes);

        binding.ivClose.setOnClickListener(v -> dismiss());
        // A buy click does not dismiss the dialog; closing it after a purchase is left to the
        // listener.
        binding.ivToBuy.setOnClickListener(v -> {
            if(mOnHintToBuyClickListener != null) {
                mOnHintToBuyClickListener.onClick();
            }
        });
        return dialog;
    }

    public interface OnHintToBuyClickListener {
        void onClick();
    }
}
