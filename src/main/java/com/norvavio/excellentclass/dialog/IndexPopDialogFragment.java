/*
 * Shows a home-screen popup whose image comes from a PopupBean, passed as JSON under the "bean"
 * argument. Glide loads the image while a progress bar spins, and the bar is hidden whether
 * loading succeeds or fails. Tapping the image reports the current login state to a listener. Only
 * the close icon closes the popup, and it does so through dismissAllowingStateLoss, which tells
 * the dismiss listener first. The back key and outside touch are disabled.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.bean.PopupBean;
import com.norvavio.excellentclass.databinding.DialogIndexPopupBinding;
import com.norvavio.excellentclass.util.Utils;

/**
 * 文件名：IndexPopDialogFragment.java
 * <p>
 * 描述：首页弹窗弹出
 */
public class IndexPopDialogFragment extends DialogFragment{

    /**
     * Set in onAttach and used for inflation, for the dialog and for Glide.
     */
    private Context mContext;
    private PopupBean mPopupBean;
    private OnPopupClickListener mOnPopupClickListener;
    private OnPopupDismissListener mOnPopupDismissListener;

    public void setOnPopupDismissListener(
            OnPopupDismissListener onPopupDismissListener) {
        mOnPopupDismissListener = onPopupDismissListener;
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        mOnPopupClickListener = onPopupClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed in onCreate, before onCreateDialog reads the image URL.
        Bundle bundle = getArguments();
        if(bundle != null) {
            mPopupBean = new Gson().fromJson(bundle.getString("bean"), PopupBean.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        DialogIndexPopupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext)
                , R.layout.dialog_index_popup, null, false);

        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        // This line and setCancelable(false) below both keep the popup open on back or outside
        // touch; DialogFragment applies its own flag to the dialog, so the two must agree.
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = Utils.dp2px(302);
        window.setAttributes(attributes);

        // Shown before the request starts and hidden again in both listener callbacks.
        binding.ydProgressbar.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(mPopupBean.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.ydProgressbar.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal handling, such as
                        // setting an error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.ydProgressbar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(binding.ivImage);
        binding.ivImage.setOnClickListener(view -> {
            // The login state is read at click time, not when the dialog was built.
            boolean login = false;
            if(Utils.isLogin()) {
                login = true;
            }
            if(mOnPopupClickListener != null) {
                mOnPopupClickListener.onPopupClick(login);
            }
        });
        binding.ivClose.setOnClickListener(view -> {
            // Goes through the override below so the dismiss listener fires; a plain dismiss()
            // would skip it.
            dismissAllowingStateLoss();
        });
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The listener is told before the fragment is removed.
        if(mOnPopupDismissListener != null) {
            mOnPopupDismissListener.onDismiss();
        }
        super.dismissAllowingStateLoss();
    }

    public interface OnPopupClickListener {
        void onPopupClick(boolean login);
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }
}
