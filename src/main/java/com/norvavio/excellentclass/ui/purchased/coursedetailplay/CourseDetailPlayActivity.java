/*
 * Hosts the course detail player and swaps in an audio or video fragment according to the media
 * type of the loaded course data. onCreate registers the LiveData observer before requesting data,
 * so both the first load and later switchMedia reloads reach the same switching logic. A global
 * layout listener infers soft keyboard visibility from the visible frame, then notifies the
 * current fragment and records the state on the application. A phone state listener asks the
 * fragment to upload its progress when a call rings, and onDestroy unregisters it. Sharing relies
 * on the bean stored by the observer.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.BaseActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.ShareBean;
import com.norvavio.excellentclass.dialog.ShareDialogFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseDetailDataViewModel;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.widget.NoNetEmptyFragment;

/**
 * 课程详情播放页
 *
 */

public class CourseDetailPlayActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_share;

    private View titleRoot;
    //视图模型，负责加载数据
    private CourseDetailDataViewModel viewModel;
    //当前的播放的课程对象（已经获得）
    private CoursePlayBean mCoursePlayBean;
    //现在播放的Fragment
    private CourseDetailPlayBaseFragment mCurrentFragment;

    /**
     * @param context
     * @param courseId  课程ID
     * @param ccid      章节ID
     */
    public static void startToPlayerActivity(Context context, String courseId, String ccid) {
        // Delegates with an empty path.
        startToPlayerActivity(context, courseId, ccid, "");
    }

    /**
     * onCreate reads the courseId and chapterId extras to request the data.
     */
    public static void startToPlayerActivity(Context context, String courseId, String ccid, String path) {
        Intent intent = new Intent(context, CourseDetailPlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", ccid);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }


    /**
     * Set on the first layout pass, which decides once whether the navigation bar height must be
     * subtracted in later passes.
     */
    private boolean mIsFirstIn = false;
    private boolean mIsNeedIgnoreNavigationBar = false;
    private View mContentView = null;
    /**
     * The last computed keyboard height difference; a layout pass that yields the same value
     * returns early.
     */
    private int mHeightDifference;
    /**
     * The negative of mHeightDifference, handed to the fragment when the keyboard appears.
     */
    public int mSoftInputMovement = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_play);
        setActivityPadding();
        mContentView = findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        titleRoot = findViewById(R.id.title_root);
        tv_title = findViewById(R.id.title_content);
        iv_back = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        tv_title.setText("课程详情");
        // The ViewModel is scoped to this activity, and the observer is registered before
        // loadDetailData so the result is never missed.
        viewModel = ViewModelProviders.of(this).get(CourseDetailDataViewModel.class);
        //注册数据监听器
        viewModel.getCourseDetailLiveData().observe(this, mCoursePlayBean -> {
            // A null result means the load failed: with a connection a toast is shown, and without
            // one the no-network placeholder replaces the player.
            if (mCoursePlayBean == null) {
                //显示无网络占位符页面
                if (NetworkUtils.isConnected(CourseDetailPlayActivity.this))
                    Toast.makeText(CourseDetailPlayActivity.this, "数据错误，请重试", Toast.LENGTH_SHORT).show();
                else
                    switchNoNetEmptyFragment();
                return;
            }
            // Stored for startShare, which returns early while it is still null.
            CourseDetailPlayActivity.this.mCoursePlayBean = mCoursePlayBean;
            int mediaType = mCoursePlayBean.getMediaType();
            // 2 selects audio and 1 selects video; any other value leaves the current fragment as
            // it is.
            switch (mediaType) {
                case 2:
                    switchAudioFragment();
                    break;
                case 1:
                    switchVideoFragment();
                    break;
            }
        });

        //请求数据
        loadDetailData(getIntent().getStringExtra("courseId"), getIntent().getStringExtra("chapterId"));

        // Listens to call state so playback progress can be uploaded when a call rings.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            mPhoneCallStateListener = new PhoneCallStateListener();
            telephonyManager.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private PhoneCallStateListener mPhoneCallStateListener;

    @Override
    protected void onDestroy() {
        // LISTEN_NONE stops callbacks to the listener, which is then dropped.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null && mPhoneCallStateListener != null)
            telephonyManager.listen(mPhoneCallStateListener, PhoneStateListener.LISTEN_NONE);
        mPhoneCallStateListener = null;
        super.onDestroy();
    }

    /**
     * Example: root height 2000, visible bottom 1200, navigation bar ignored, gives a difference
     * of 800. That exceeds 2000/4 = 500, so the keyboard is reported shown with movement -800.
     * When the difference later drops to 500 or less, it is reported hidden.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect localRect = new Rect();
            mContentView.getWindowVisibleDisplayFrame(localRect);
            int contentHight = mContentView.getRootView().getHeight();// 获取屏幕高度
            // On the first pass, a visible bottom equal to the root height means no bar height is
            // subtracted; otherwise the virtual bar height from Utils is subtracted in every pass.
            if (!mIsFirstIn) {
                mIsNeedIgnoreNavigationBar = contentHight == localRect.bottom;
                mIsFirstIn = true;
            }
            int newHeightDiff = contentHight - localRect.bottom + (mIsNeedIgnoreNavigationBar ? 0 : -Utils.getVirtualBarHeigh(CourseDetailPlayActivity.this));
            if (mHeightDifference == newHeightDiff) {
                return;
            } else {
                mHeightDifference = newHeightDiff;
            }
            mSoftInputMovement = -mHeightDifference;
            if (mHeightDifference > (contentHight / 4)) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.onSoftInputShown(mSoftInputMovement);
                }
                WpsApp.getApplication().setSoftInputShown(true);
            } else if (WpsApp.getApplication().isSoftInputShown()) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.onSoftInputHidden();
                }
                WpsApp.getApplication().setSoftInputShown(false);
            }
        }
    };

    /**
     * process runs from 0 to 1 and maps to a white background alpha of 0 to 255. Icons and text
     * colour switch only at exactly 0 or 1, so 0.5 gives alpha 127 and leaves the icons unchanged.
     */
    public void setTitleRootBgColor(float process) {
        if(process == 0F) {
            iv_share.setImageResource(R.drawable.icon_white_share);
            iv_back.setImageResource(R.drawable.icon_white_back);
            tv_title.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else if(process == 1F) {
            iv_share.setImageResource(R.drawable.icon_share);
            iv_back.setImageResource(R.drawable.back_icon);
            tv_title.setTextColor(Color.parseColor("#FF333333"));
        }
        titleRoot.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, (int)(process * 255)));
    }

    /**
     * 加载详情的数据，包括视频 音频
     */
    private void loadDetailData(String courseId, String chapterId) {
        viewModel.loadCourseData(courseId, chapterId);
    }

    /**
     * Clearing mCurrentFragment makes the next successful load create a new player fragment
     * instead of returning early on a matching type.
     */
    private void switchNoNetEmptyFragment() {
        setTitleRootBgColor(1F);
        stopCurrentAudioPlaying();
        mCurrentFragment = null;
        NoNetEmptyFragment mNoNetEmptyFragment = new NoNetEmptyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mNoNetEmptyFragment).commit();
    }

    /**
     * 停止现在播放的音频
     */
    private void stopCurrentAudioPlaying() {
        // Any exception is printed and ignored. Stop is sent only when the state is playing, and a
        // null playback state returns without action.
        try{
            MediaSessionConnection sessionConnection = WpsApp.getApplication().getSessionConnection();
            if (sessionConnection != null && sessionConnection.getMediaController() != null) {
                PlaybackStateCompat playbackState = sessionConnection.getMediaController().getPlaybackState();
                if (playbackState == null)
                    return;
                boolean playing = MediaSessionConnection.isPlaying(playbackState.getState());
                if (playing) {
                    sessionConnection.getMediaController().getTransportControls().stop();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * For video the title bar is made fully opaque with dark icons before the fragment check, so
     * the styling applies even when the fragment is reused.
     */
    private void switchVideoFragment() {
        iv_share.setImageResource(R.drawable.icon_share);
        iv_back.setImageResource(R.drawable.back_icon);
        tv_title.setTextColor(Color.parseColor("#FF333333"));
        titleRoot.setBackgroundColor(Color.parseColor("#ffffffff"));
        // When the current fragment is already a video fragment, it is kept rather than replaced.
        if (mCurrentFragment != null && mCurrentFragment.getMediaType() == 1)
            return;
        mCurrentFragment = new CourseDetailPlayVideoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mCurrentFragment).commit();
    }

    private void switchAudioFragment() {
        // For audio the title bar starts fully transparent; setTitleRootBgColor can later change
        // its alpha.
        titleRoot.setBackgroundColor(Color.parseColor("#00ffffff"));
        if (mCurrentFragment != null && mCurrentFragment.getMediaType() == 2)
            return;
        mCurrentFragment = new CourseDetailPlayAudioFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mCurrentFragment).commit();
    }

    /**
     * 关闭
     *
     * @param view
     */
    public void close(View view) {
        finish();
    }

    /**
     * 点击课程目录中的Item 切换音频
     *
     * @param moId 音频ID
     */
    public void switchMedia(String courseId, String moId) {
        //请求数据
        loadDetailData(courseId, moId);
    }

    /**
     * 点击客服，暂无操作
     *
     * @param view
     */
    @Deprecated
    public void clickConsumerService(View view) {
    }

    /**
     * 开始分享
     *
     * @param view
     */
    public void startShare(View view) {
        // Sharing needs loaded course data and a non-empty jump URL; the click event is logged
        // only once both checks pass.
        if (mCoursePlayBean == null) {
            return;
        }
        String shareJumpUrl = mCoursePlayBean.getShareJumpUrl();
        if (TextUtils.isEmpty(shareJumpUrl)) {
            return;
        }
        KsoStatic.onEvent(EventParcel.newBuilder()
                .eventName("courselearning_share_click")
                .eventType(EventType.GENERAL).build());
        ShareBean shareBean = new ShareBean();
        shareBean.content = mCoursePlayBean.getRecommendWords();
        shareBean.title = mCoursePlayBean.getCourseName();
        shareBean.imageUrl = mCoursePlayBean.getCourseImage();
        shareBean.shareUrl = shareJumpUrl;
        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(shareBean);
        shareDialogFragment.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void onBackPressed() {
        // The current fragment can consume the back press.
        if (mCurrentFragment != null && mCurrentFragment.isInterceptBackPress())
            return;
        super.onBackPressed();
    }

    private class PhoneCallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                // Only the ringing state triggers an upload; idle and other states are ignored.
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电时上报播放进度
                    if (mCurrentFragment != null)
                        mCurrentFragment.uploadMediaProgressWhenRing();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean isNeedPadding() {
        return false;
    }
}
