/*
 * Shows an update prompt built from an AppUpdateBean, which arrives as JSON under the "bean"
 * argument. The update button either installs an APK that was already downloaded or downloads it
 * with OkHttpUtils first. The APK is named by the MD5 of its URL, so a finished download for the
 * same URL is found again on the next attempt. Progress and failure are shown through the data
 * binding, and the host hears about cancel, update and finish through three optional listeners.
 * Back and outside touch cannot close the dialog; closing is left to the host or to startInstall.
 */
package com.norvavio.excellentclass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.course.bean.AppUpdateBean;
import com.norvavio.excellentclass.databinding.DialogForceUpdateBinding;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileResumeCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 文件名：ForceUpdateDialogFragment.java
 * <p>
 * 描述：弹出强制升级弹窗
 */
public class ForceUpdateDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and used by onCreateDialog and by the failure toast; it is null until the
     * fragment is attached.
     */
    Context mContext;
    /**
     * Parsed once in onCreate; onCreateDialog and startInstall read its URL and update type.
     */
    private AppUpdateBean mAppUpdateBean;

    /**
     * Called by both the cancel button and the background-download button; neither button closes
     * the dialog itself.
     */
    private OnCancelClickListener mOnCancelClickListener;

    private OnDownloadClickListener mOnDownloadClickListener;
    private OnDownloadFinishListener mOnDownloadFinishListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        mOnDownloadClickListener = onDownloadClickListener;
    }

    public OnDownloadFinishListener getOnDownloadFinishListener() {
        return mOnDownloadFinishListener;
    }

    public void setOnDownloadFinishListener(
            OnDownloadFinishListener onDownloadFinishListener) {
        mOnDownloadFinishListener = onDownloadFinishListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, which runs before onCreateDialog, so the bean is ready
        // when the view is built; without arguments it stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAppUpdateBean = new Gson().fromJson(bundle.getString("bean"),
                    AppUpdateBean.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogForceUpdateBinding binding
                = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_force_update
                , null, false);

        Dialog dialog = new Dialog(mContext, R.style.BaseDialog);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Fixed width of 265 dp converted to pixels; the height follows the layout.
        attributes.width = Utils.dp2px(265);
        window.setAttributes(attributes);

        // The same URL always gives the same name, e.g. hash h gives h.apk here and h.apk.tmp
        // while downloading, so a completed file is reused.
        String s = MD5Calculator.calculateMD5(mAppUpdateBean.getUrl()) + ".apk";
        final File file = new File(Const.DOWNLOAD_PATH, s);

        binding.setBean(mAppUpdateBean);

        binding.tvCancel.setOnClickListener(view -> {
            if (mOnCancelClickListener != null) mOnCancelClickListener.onDismiss();

        });

        // Switches to the progress view first, which is why downloadFail has to bring the button
        // bar back.
        binding.tvUpdate.setOnClickListener(view -> {
            binding.llProgressView.setVisibility(View.VISIBLE);
            binding.llUpdateButtonBar.setVisibility(View.GONE);
            // An existing final file means an earlier download finished and was renamed, so
            // installation starts at once and the update-click listener is not called.
            if (file.exists()) {
                startInstall(file);
                return;
            } else {
                OkHttpUtils.get().url(mAppUpdateBean.getUrl())
                        .build()
                        .execute(new FileResumeCallBack(Const.DOWNLOAD_PATH, s + ".tmp") {
                            @Override
                            public void inProgress(float progress, long total) {
                                // Callbacks can arrive after the fragment is removed; UI updates
                                // are skipped in that case.
                                if (isAdded()) {
                                    // Progress is a fraction turned into a percent, e.g. 0.375
                                    // becomes 37.
                                    binding.setProgress((int) (progress * 100));
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (isAdded()) {
                                    downloadFail();
                                }
                            }

                            @Override
                            public void onResponse(File response) {
                                // Renaming moves the temp file to the final name; if the rename
                                // fails the user is told and the buttons return so they can retry.
                                if (response.renameTo(file)) {
                                    startInstall(file);
                                } else if (isAdded()) {
                                    downloadFail();
                                }
                            }

                            private void downloadFail() {
                                Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                                binding.llProgressView.setVisibility(View.GONE);
                                binding.llUpdateButtonBar.setVisibility(View.VISIBLE);
                            }
                        });
            }
            // Reached only when a new download was started.
            if (mOnDownloadClickListener != null) {
                mOnDownloadClickListener.onUpdateClick();
            }
        });

        binding.tvBackgroundDownload.setOnClickListener(view -> {
            if (mOnCancelClickListener != null) mOnCancelClickListener.onDismiss();
        });

        // Blocks the back key and outside touch, so the user has to use one of the buttons.
        setCancelable(false);
        return dialog;
    }


    /**
     * Notifies the finish listener, then hands the APK to the system installer through an
     * ACTION_VIEW intent with the package-archive MIME type.
     */
    final void startInstall(File apkFile) {
        if (mOnDownloadFinishListener != null)
            mOnDownloadFinishListener.onDownloadFinish();
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        final Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(WpsApp.getApplication(), "com.velberia.fileprovider", apkFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            data = Uri.fromFile(apkFile);
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
        }
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WpsApp.getApplication().startActivity(installIntent);
        // Update type 1 keeps the dialog on screen after the installer opens; any other value
        // dismisses it, but only while the fragment is attached.
        if (mAppUpdateBean.getUpdateType() != 1 && isAdded()) dismiss();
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

    public interface OnCancelClickListener {
        void onDismiss();
    }

    /**
     * Called at the start of startInstall, both when an existing file is reused and after a fresh
     * download.
     */
    public interface OnDownloadFinishListener {
        void onDownloadFinish();
    }

    public interface OnDownloadClickListener {
        void onUpdateClick();
    }
}
