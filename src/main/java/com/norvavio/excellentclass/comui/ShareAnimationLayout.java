/*
 * Inflates the item_share layout and wires its buttons once setData supplies the share content and
 * activity. Both share buttons hand the bean to Utils.downloadImage, differing only in a boolean
 * flag, along with an internal listener. That listener toggles the loading view and, on success,
 * fires the OnShareBeginListener; the cancel button fires the same listener directly. The isShow
 * flag is only stored and returned and has no effect on the view.
 */
package com.norvavio.excellentclass.comui;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.databinding.ItemShareBinding;
import com.norvavio.excellentclass.interfaces.OnDownloadShareImageListener;
import com.norvavio.excellentclass.util.Utils;

public class ShareAnimationLayout extends FrameLayout {

    private ItemShareBinding mBinding;
    private ShareBean mShareBean;
    private OnShareBeginListener mOnShareBeginListener;
    private Activity activity;
    private boolean isShow = false;

    public void setOnShareBeginListener(OnShareBeginListener onShareBeginListener) {
        mOnShareBeginListener = onShareBeginListener;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public ShareAnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShareAnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the share layout as this frame's child.
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.item_share, this, true);
    }

    public void setData(ShareBean shareBean, Activity activity) {
        mShareBean = shareBean;
        this.activity = activity;

        // Click handlers read mShareBean and the listener fields when tapped, so
        // setOnShareBeginListener may be called before or after setData; until setData runs, the
        // buttons have no handlers.
        mBinding.llToComment.setOnClickListener(view -> {
            Utils.downloadImage(activity, mShareBean, true, mOnDownloadShareImageListener);
        });

        mBinding.llToFriend.setOnClickListener(view -> {
            Utils.downloadImage(activity, mShareBean, false, mOnDownloadShareImageListener);
        });

        mBinding.tvCancel.setOnClickListener(view -> {
            if (mOnShareBeginListener != null) {
                mOnShareBeginListener.onBegin();
            }
        });
    }

    /**
     * This field initializer runs before the constructor body, but it touches mBinding only inside
     * callbacks, after inflation has set it.
     */
    private OnDownloadShareImageListener mOnDownloadShareImageListener = new OnDownloadShareImageListener() {
        @Override
        public void onDownload(boolean visibility) {
            mBinding.loading.setVisibility(visibility ? VISIBLE : GONE);
        }

        @Override
        public void onShareSuccess() {
            if (mOnShareBeginListener != null) {
                mOnShareBeginListener.onBegin();
            }
        }
    };

    public void toggle() {

    }

    public interface OnShareBeginListener {
        void onBegin();
    }

}
