/*
 * Shows a splash ad over the host activity, then tells the host to close the splash. onViewCreated
 * starts a background poller and asks AdUtils for the ad, whose listener stores the bean in
 * showAdmobBean. The poller waits for that bean's image file to appear on disk, then posts
 * CLOSE_OPEN_SCREEN to mHandler, which builds the ad UI. From then on mHandler drives a
 * once-per-second skip countdown and a delayed auto-close. Every exit path goes through onClose,
 * which notifies the host at most once and drops all pending messages.
 */
package com.norvavio.excellentclass.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;

public class ADFragment extends Fragment {
    /**
     * Poll budget in milliseconds for showAd; with 100 ms steps the loop checks at i = 0, 100,
     * ..., 1500, so up to 16 checks and about 1.6 s of sleeping before giving up.
     */
    private int waitRequestTime = 1500;
    private ImageView adImage;
    private TextView skip;
    private OnOpenScreenCloseListener mOnOpenScreenCloseListener;

    private static final int CLOSE_OPEN_SCREEN = 1;
    private static final int ONLY_CLOSE_OPEN_SCREEN = 2;
    private static final int UPDATE_SKIP = 3;
    /**
     * Bound to the looper of the thread that constructs the fragment; the poller posts here so
     * that showUI and updateSkip touch views on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CLOSE_OPEN_SCREEN) {
                if (showAdmobBean != null) {
                    showUI();
                } else {
                    onClose();
                }
            } else if (msg.what == ONLY_CLOSE_OPEN_SCREEN) {
                onClose();
            } else if (msg.what == UPDATE_SKIP) {
                int count = msg.arg1;
                updateSkip(count);
                //倒数
                if (count > 0) {
                    Message skipMsg = new Message();
                    skipMsg.what = UPDATE_SKIP;
                    skipMsg.arg1 = count - 1;
                    mHandler.sendMessageDelayed(skipMsg, 1000);
                }
            }
        }
    };

    public interface OnOpenScreenCloseListener {
        void onClose();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOpenScreenCloseListener) {
            mOnOpenScreenCloseListener = (OnOpenScreenCloseListener) context;
        }
    }

    private void showUI() {
        skip.setVisibility(View.VISIBLE);
        // Auto-close after the ad's own duration; skip and ad clicks remove this message before
        // closing early.
        mHandler.sendEmptyMessageDelayed(ONLY_CLOSE_OPEN_SCREEN, (long) showAdmobBean.getMilliSecond());
        Message skipMsg = new Message();
        skipMsg.what = UPDATE_SKIP;
        // The cast binds before the division, so seconds are truncated to a whole number: 5000 ms
        // gives 5, and 5500 ms also gives 5.
        skipMsg.arg1 = (int) showAdmobBean.getMilliSecond() / 1000;
        mHandler.sendMessage(skipMsg);

        adImage.setVisibility(View.VISIBLE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        admobBitmap = BitmapFactory.decodeFile(showAdmobBean.getImgPath(), options);
        if (admobBitmap != null) {
            adImage.setImageBitmap(admobBitmap);
        }
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAdmob(showAdmobBean);
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeMessages(ONLY_CLOSE_OPEN_SCREEN);
                onClose();
            }
        });
    }

    /**
     * Written by the AdUtils callback thread and read by the poller thread; volatile lets the
     * poller see the bean as soon as it is set.
     */
    private volatile AdmobBean showAdmobBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adImage = (ImageView) view.findViewById(R.id.adImage);
        skip = (TextView) view.findViewById(R.id.skip);
        // The poller starts before the request, so its time budget covers both the network call
        // and the image download.
        showAd();
        AdUtils.getInstance(this.getActivity()).downLoadAd(getActivity(), new AdUtils.AdListener() {
            @Override
            public void showAd(AdmobBean bean) {
                ADFragment.this.showAdmobBean = bean;
            }

            @Override
            public void skip() {
                ADFragment.this.onClose();
            }
        });
    }

    private void showAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Breaks early only once the bean exists and its image is a non-empty regular
                    // file, which is when setNetShow(true) marks the ad as ready.
                    for (int i = 0; i <= ADFragment.this.waitRequestTime; i += 100) {
                        if (ADFragment.this.showAdmobBean != null) {
                            File imgFile = new File(ADFragment.this.showAdmobBean.getImgPath());
                            if (imgFile.exists() && imgFile.isFile() && imgFile.length() > 0) {
                                ADFragment.this.showAdmobBean.setNetShow(true);
                                ADFragment.this.mHandler.sendEmptyMessage(CLOSE_OPEN_SCREEN);
                                break;
                            }
                        }
                        Thread.sleep(100);
                    }
                    // Reached after the break or after a timeout; a missing bean or netShow still
                    // false means no image was ready in time, so the splash closes without the ad.
                    if (ADFragment.this.showAdmobBean == null || !ADFragment.this.showAdmobBean.isNetShow()) {
                        ADFragment.this.onClose();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ADFragment.this.onClose();
                }
            }
        }).start();
    }

    /**
     * Synchronized because the poller, mHandler, click listeners and network callbacks can all
     * reach it. Nulling the listener turns any later call into a no-op, and clearing the messages
     * stops the countdown and the auto-close.
     */
    private synchronized void onClose() {
        if (mOnOpenScreenCloseListener != null) {
            mOnOpenScreenCloseListener.onClose();
            mOnOpenScreenCloseListener = null;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void clickAdmob(AdmobBean bean) {
        try {
            // With no network or an empty URL the click is ignored, and the countdown keeps
            // running.
            if (!Utils.isNetConnectNoMsg(WpsApp.getApplication())) {
                return;
            }
            if (TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            mHandler.removeMessages(ONLY_CLOSE_OPEN_SCREEN);
            onClose();
            if (!Utils.isNull2(bean.getUrl())) {
                // type must parse as an int; a non-numeric value throws into the catch below after
                // the splash has already closed.
                Utils.urlJump(getActivity(), Integer.parseInt(bean.getType()), bean.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recycles the decoded bitmap and detaches it from the view when the view is torn down.
     */
    private void destoryAdmobBitmap() {
        try {
            if (admobBitmap != null && !admobBitmap.isRecycled()) {
                admobBitmap.recycle();
                admobBitmap = null;
            }
            if (adImage != null) {
                adImage.setImageBitmap(null);
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap admobBitmap;

    @Override
    public void onDestroyView() {
        destoryAdmobBitmap();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateSkip(int count) {
        if (skip != null) {
            skip.setText("跳过(" + count + "s)");
        }
    }
}
