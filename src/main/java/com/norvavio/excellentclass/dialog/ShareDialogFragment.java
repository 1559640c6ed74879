/*
 * Creates the fragment through newInstance, which stores the share data in its arguments.
 * onCreateDialog reads the data back, places the share layout in a full-width window pinned to the
 * bottom, and hands the data and activity to the panel. The panel's share-begin callback dismisses
 * the fragment.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Dialog;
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
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.databinding.DialogShareBinding;
import com.norvavio.excellentclass.util.Utils;

/**
 * Bottom sheet with the share panel (ShareAnimationLayout) for one page; it closes on cancel and
 * after a share has been handed to WeChat.
 */
public class ShareDialogFragment extends DialogFragment {

    private static final String KEY_SHARE_BEAN = "share_bean";

    /**
     * The bean goes into the arguments because they are restored when the system recreates the
     * fragment, whereas a constructor field would be lost.
     */
    public static ShareDialogFragment newInstance(ShareBean shareBean) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHARE_BEAN, shareBean);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_share, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // The width is set to the screen width in pixels so the sheet spans the whole display.
        attributes.width = Utils.getScreenMetrics(getActivity()).widthPixels;
        window.setAttributes(attributes);
        // Requires creation through newInstance, because without arguments getArguments() returns
        // null here.
        binding.llShare.setData((ShareBean) getArguments().getSerializable(KEY_SHARE_BEAN), getActivity());
        binding.llShare.setOnShareBeginListener(this::dismissAllowingStateLoss);
        return dialog;
    }
}
