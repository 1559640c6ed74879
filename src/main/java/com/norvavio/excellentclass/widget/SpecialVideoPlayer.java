/*
 * A GSY standard video player with a custom layout that adds a playback-speed menu, fixed
 * full-screen icons and buffering callbacks. The chosen speed lives in the static
 * WpsApp.videoPlaybackSpeed, so the inline player and its full-screen copy share it. cloneParams
 * carries the menu visibility and buffering listener across, and resolveNormalVideoShow re-syncs
 * the radio buttons and reapplies the speed when full screen ends. A speed choice flows from the
 * radio group through updateBottomSpeedText to updateSpeedValue, which stores it and applies it to
 * the video manager.
 */
package com.norvavio.excellentclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces.OnMediaBufferingListener;

public class SpecialVideoPlayer extends StandardGSYVideoPlayer {

    private static final String TAG = "SpecialVideoPlayer";


    private RadioGroup speedLayout;
    private TextView tv_speed;
    /**
     * Receives buffering start and end from onInfo; while it is null, those events are ignored.
     */
    private OnMediaBufferingListener bufferingListener;


    public SpecialVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SpecialVideoPlayer(Context context) {
        super(context);
    }

    public SpecialVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_special;
    }

    @Override
    public int getEnlargeImageRes() {
        //自定义全屏放大效果（如果不需要可以删除此代码）
        return R.drawable.icon_open_full_screen;
    }

    @Override
    public int getShrinkImageRes() {
        //自定义退出全屏效果（如果不需要可以删除此代码）
        return R.drawable.icon_close_full_screen;
    }

    /**
     * 播放基础控件的初始化
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        //获取倍速控制器对象
        speedLayout = findViewById(R.id.media_speed_menu);
        // Each radio id maps to one fixed rate. For example, picking media_speed_125x sets the
        // label to 1.25X, stores 1.25 globally and applies it to playback. Any other id changes
        // nothing.
        speedLayout.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.media_speed_75x:
                    updateBottomSpeedText(0.75f);
                    break;

                case R.id.media_speed_100x:
                    updateBottomSpeedText(1.0f);
                    break;
                case R.id.media_speed_125x:
                    updateBottomSpeedText(1.25f);
                    break;
                case R.id.media_speed_150x:
                    updateBottomSpeedText(1.5f);
                    break;
                case R.id.media_speed_200x:
                    updateBottomSpeedText(2.0f);
                    break;
                default:
                    break;

            }

        });

        tv_speed = findViewById(R.id.video_speed);
        tv_speed.setOnClickListener(view -> showSpeedLayout());

        // Runs after the listener is attached, so checking the saved speed's button also updates
        // the label and applies that speed to this player.
        setupRadioGroup();


    }

    private void setupRadioGroup() {
        float playbackSpeed = WpsApp.videoPlaybackSpeed;
        // Only exact matches with these five literals select a button. A stored speed outside them
        // leaves no button checked and the label unchanged.
        if (playbackSpeed == 0.75f) {
            speedLayout.check(R.id.media_speed_75x);
        } else if (playbackSpeed == 1.0f) {
            speedLayout.check(R.id.media_speed_100x);
        } else if (playbackSpeed == 1.25f) {
            speedLayout.check(R.id.media_speed_125x);
        } else if (playbackSpeed == 1.5f) {
            speedLayout.check(R.id.media_speed_150x);
        } else if (playbackSpeed == 2.0f) {
            speedLayout.check(R.id.media_speed_200x);

        }
    }


    private void updateBottomSpeedText(float speed)   {
        if (speed == 0.75f){
            tv_speed.setText("0.75X");
        }else if (speed == 1.0f){
            tv_speed.setText("1.0X");
        }else if (speed == 1.25f){
            tv_speed.setText("1.25X");
        }else if (speed == 1.5f){
            tv_speed.setText("1.50X");
        }else if (speed == 2.0f){
            tv_speed.setText("2.0X");
        }else if (speed == -1.0f){
            tv_speed.setText("倍速");
        }

        updateSpeedValue(speed);
    }

    /***
     * 开启全屏按钮
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            // The returned full-screen player is cast to this class so its own speed button and
            // menu can be wired. The button toggles the copy's menu, not this one's.
            SpecialVideoPlayer gsyVideoPlayer = (SpecialVideoPlayer) gsyBaseVideoPlayer;

            if (gsyVideoPlayer.getSpeedButton() != null) {
                gsyVideoPlayer.getSpeedButton().setOnClickListener(view -> {
                    if (gsyVideoPlayer.getSpeedLayout().getVisibility() == GONE) {
                        gsyVideoPlayer.getSpeedLayout().setVisibility(VISIBLE);
                    } else {
                        gsyVideoPlayer.getSpeedLayout().setVisibility(GONE);
                    }
                });
            }

            float playbackSpeed = WpsApp.videoPlaybackSpeed;
            // A non-positive stored speed falls back to normal rate: 0 or -1.0 gives 1.0, while
            // 1.5 is applied as is.
            float speed = playbackSpeed <= 0 ? 1f : playbackSpeed;
            gsyVideoPlayer.getGSYVideoManager().setSpeed(speed, true);
        }
        return gsyBaseVideoPlayer;
    }
    /**
     * 播放参数的传递
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        SpecialVideoPlayer sf = (SpecialVideoPlayer) from;
        SpecialVideoPlayer st = (SpecialVideoPlayer) to;
        // Only the menu's visibility is copied; the checked button follows the shared global speed
        // instead. Passing the listener on lets buffering in full screen reach the same callback.
        if (sf.speedLayout != null) {
            int speedLayoutVisibility = sf.speedLayout.getVisibility();
            st.speedLayout.setVisibility(speedLayoutVisibility);
        }
        st.bufferingListener = sf.bufferingListener;

    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Runs after super, so super's gesture decision is overruled for volume and brightness
        // while the rest of its swipe handling stands.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸调节音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    /**
     * 显示倍速控制菜单
     */
    public void showSpeedLayout() {
        // Toggles the inline menu; the full-screen copy gets an equivalent toggle in
        // startWindowFullscreen.
        if (speedLayout.getVisibility() == View.VISIBLE) {
            speedLayout.setVisibility(View.GONE);
        } else {
            speedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新倍数
     */
    private void updateSpeedValue(float speed) {
        //更新值
        WpsApp.getApplication();
        // Because this is a static field, the other screen mode and later players read this speed.
        WpsApp.videoPlaybackSpeed = speed;
        getGSYVideoManager().setSpeed(speed, true);
    }

    /**
     * 获取倍数设置按钮
     */
    private View getSpeedButton() {
        return tv_speed;
    }

    /**
     * 获取倍数控制菜单
     */
    private View getSpeedLayout() {
        return speedLayout;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // When the controls auto-hide, an open speed menu is closed with them.
        if (getSpeedLayout().getVisibility() == View.VISIBLE) {
            getSpeedLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Restores the checked button on return from full screen, then reapplies the shared speed
        // to the passed player's manager with the same fallback to 1.0. Any exception is only
        // printed.
        setupRadioGroup();
        try {
            float playbackSpeed = WpsApp.videoPlaybackSpeed;
            float speed = playbackSpeed <= 0 ? 1f : playbackSpeed;
            gsyVideoPlayer.getGSYVideoManager().setSpeed(speed, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBufferingListener(OnMediaBufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // 701: 开始缓冲，702: 缓冲结束
        if ( what == 701) {
            if (bufferingListener!=null) {
                bufferingListener.onBufferStart();
            }
        }else if ( what == 702) {
            if (bufferingListener!=null) {
                bufferingListener.onBufferEnd();
            }
        }
    }
}
