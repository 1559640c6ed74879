/*
 * Plays one purchased course chapter as video and shows its schedule items and comments below the
 * player. The presenter loads chapter details, the chapter list, download info, schedule items and
 * comments, and hands each back through an onInflate callback; schedule items and comments share
 * one bean list drawn by a single RecyclerView adapter. onInflateCourseDetail stores the current
 * CoursePlayBean and its ids, rebuilds the player and calls readyPlayVideo, which pauses any
 * background audio before starting the video. Learning progress is counted per player progress
 * callback and is posted to the server and saved in the local database on every tenth callback, on
 * stop, phone ring, completion and destroy. Schedule data must arrive before comments, because
 * comments replace everything from the index recorded after the schedule data was added.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentCourseDetaiPlayVideoBinding;
import com.norvavio.excellentclass.dialog.CommentDialog;
import com.norvavio.excellentclass.dialog.MyDailog;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.adapter.DataAdapter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayContract;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayPresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.TimeTerminalHelper;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.util.WeChatUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

/**
 * 视频播放的页面
 */
public class CourseDetailPlayVideoFragment extends CourseDetailPlayBaseFragment implements LifecycleObserver, CourseDetailPlayContract.CourseDetailPlayBaseView {
    private static final String TAG = "CourseDetailPlayVideoFragment";
    /**
     * Backing list for the adapter: schedule items first, then comments from mCommentStartIndex
     * onward; readyPlayVideo may append an empty-state bean when offline.
     */
    private List<BaseBean> mBeanList = new ArrayList<>();
    private DataAdapter adapter;
    private FragmentCourseDetaiPlayVideoBinding mBinding;
    private CommentDialog commentDialog;
    private CoursePlayBean mCoursePlayBean;
    private List<ChapterList> mChapterList;
    /**
     * Index in mBeanList where comments begin; it is set after schedule data is added, so
     * onInflateCommentsData replaces only the comment tail.
     */
    private int mCommentStartIndex = 0;
    private DBManage mDBManager = DBManage.getInstance();
    /**
     * Last playback position in milliseconds as read from the player; it is captured on pause,
     * stop or phone ring and sent to the server divided by 1000.
     */
    private int mChapterPlayLength = 0;
    /**
     * Number of player progress callbacks since the last upload; uploads are skipped while it is
     * zero or less, and clearLearnTime resets it after each upload attempt.
     */
    private int learnTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers itself as an observer so the ON_PAUSE and ON_DESTROY methods below run with
        // the fragment lifecycle.
        getLifecycle().addObserver(this);
    }

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    protected CourseDetailPlayPresenter createPresenter() {
        // The last argument, 1, is the same value getMediaType returns for this fragment.
        CourseDetailPlayPresenter presenter = new CourseDetailPlayPresenter(this, this, this, 1);
        presenter.registerIds(mCourseId, mChapterId);
        return presenter;
    }

    @Override
    protected void onInitView() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DataAdapter(getContext(), mBeanList);
        adapter.setExClickListener(new DataAdapter.OnAdapterExClickListener() {
            @Override
            public void onClickTotalChapter() {
                mBinding.chapterList.setVisibility(View.VISIBLE);
                mBinding.chapterList.updateAllState();
            }

            @Override
            public void onClickConfirmComment() {

                showCommentDialog();
            }

            @Override
            public void onClickChapterListItem(String chapterId) {
                onSwitchMedia(mCourseId, chapterId);
            }

            @Override
            public void onClickShowHitDialog() {
                showDialog();
            }
        });

        mBinding.recycler.setAdapter(adapter);
        // Only the ask-questions button reacts to a fling: a positive velocityY hides it and any
        // other value shows it, and only while it is visible; returning false lets the
        // RecyclerView still perform its normal fling.
        mBinding.recycler.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (velocityY > 0) {
                    //上滑时候隐藏
                    if (mBinding.ivAskQuestions.getVisibility() == View.VISIBLE) {
                        mBinding.ivAskQuestions.startAnimation(false);
                    }
                } else {
                    if (mBinding.ivAskQuestions.getVisibility() == View.VISIBLE) {
                        mBinding.ivAskQuestions.startAnimation(true);
                    }
                }
                return false;
            }
        });
        initComment();
        // Downloading needs phone-state and storage permissions; requestEachCombined emits one
        // combined result, so the list opens only when all three are granted, otherwise a dialog
        // offers to open the app settings page.
        mBinding.tvOfflineDownload.setOnClickListener(view ->
                new RxPermissions(getActivity()).requestEachCombined(Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
                    if (permission.granted) {
                        showDownload();
                    } else {

                        MyDailog.makeDialog(getActivity(),
                                "为了保证WPS精品课的正常运行，需要您同意电话、存储空间权限后再继续。点击确定同意权限。",
                                () -> Utils.showApplicationSettingInterface(getContext()), "确定", null, "退出");
                    }
                }));
        initDownloadList(mBinding.chapterList);

        // Does nothing until course details have arrived; the canAsk binding set in
        // onInflateCourseDetail decides whether the button is shown.
        mBinding.ivAskQuestions.setOnClickListener(view -> {
            if (mCoursePlayBean != null) {
                WeChatUtil.invokeMiniProgram(mCoursePlayBean.getAskWxAppId(), mCoursePlayBean.getWxAppUrl());
            }
        });
    }


    /**
     * Opens the chapter list for downloading, logs a statistics event, then refreshes each item's
     * download state.
     */
    private void showDownload() {
        mBinding.chapterList.setVisibility(View.VISIBLE);
        KsoStatic.onEvent(EventParcel.newBuilder().eventName("courselearning_video").eventType(EventType.GENERAL).eventParam("type", "download").build());
        mBinding.chapterList.updateAllState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each MediaDownLoadListener callback reads mBinding, so the field is cleared together
        // with the view.
        downLoadListener = null;
    }

    @Override
    protected void onLoadRemoteData() {
        mPresenter.startLoadRemoteData();
    }


    @Override
    public void onSwitchMedia(String courseId, String chapterId) {

        // 切换到点击要播放的item
        if (TextUtils.isEmpty(courseId)) {
            return;
        }

        if (TextUtils.isEmpty(chapterId)) {
            return;
        }

        if (getActivity() != null && getActivity() instanceof CourseDetailPlayActivity) {
            ((CourseDetailPlayActivity) getActivity()).switchMedia(courseId, chapterId);
        }
    }

    /**
     * Created with the fragment, so it already exists when createDownloadCallback is first called.
     */
    private MediaDownLoadListener downLoadListener = new MediaDownLoadListener();

    @Override
    protected OnDownloadListener createDownloadCallback() {
        return downLoadListener;
    }

    @Override
    public void uploadMediaProgressWhenRing() {
        // Saves the current position as paused progress before the player is told the phone is
        // ringing.
        uploadProgress(false, true);
        mBinding.videoPlayer.onPhoneRings();
    }

    private void initComment() {
        mBinding.tvSendComment.setOnClickListener((view) -> {
            showCommentDialog();
        });
    }

    private void showCommentDialog() {
        // Stops here whenever checkLogin returns true.
        if (checkLogin()) {
            return;
        }

        // A new dialog is made on each call; committed text goes to the presenter's commitComment.
        commentDialog = new CommentDialog();
        commentDialog.show(getChildFragmentManager(), "comment");
        commentDialog.setCommentCommitListener((content) -> {
            ((CourseDetailPlayPresenter) mPresenter).commitComment(content);
        });
    }

    @Override
    public void onSoftInputHidden() {

        // Hiding the soft keyboard closes the comment dialog if one was ever opened.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void onSoftInputShown(int soft) {

    }


    @Override
    public boolean isInterceptBackPress() {
        //当返回按钮需要分段处理逻辑的时候使用,返回为true表示该页面优先处理，不交给Activity继续分发
        if (mBinding == null) {
            return false;
        }
        if (mBinding.chapterList == null) {
            return false;
        }
        // Back presses first close the chapter list overlay and are consumed; once it is hidden
        // they go on to the activity.
        if (mBinding.chapterList.isShown()) {
            mBinding.chapterList.setVisibility(View.GONE);
            return true;
        }
        return false;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void saveCurrentPlayLength() {
        // Only stores the position; the ON_DESTROY upload later sends this stored value.
        mChapterPlayLength = mBinding.videoPlayer.getCurrentPositionWhenPlaying();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void uploadProgress() {
        // Final upload when the fragment is destroyed, using the last saved position and whatever
        // learnTime has built up.
        uploadProgress(false);
    }


    void uploadProgress(boolean isFinished) {
        uploadProgress(isFinished, false);
    }


    void uploadProgress(boolean isFinished, boolean isPause) {


        // With isPause the position is read fresh from the player; otherwise the value stored by
        // the last pause is used.
        if (isPause) {
            mChapterPlayLength = mBinding.videoPlayer.getCurrentPositionWhenPlaying();
        }
        // The count is copied before clearLearnTime, and the reset happens even when the upload
        // below returns early.
        int learnTime = this.learnTime;
        uploadProgress(isFinished, mChapterPlayLength, learnTime);
        clearLearnTime();
    }

    void uploadProgress(boolean isFinished, int playLength, int learnTime) {


        // Guards in order: logged in, details loaded, not media type 2, some learn time, and a
        // positive position unless finished. Example: finished with playLength 0 passes,
        // unfinished with playLength 0 returns.
        if (!Utils.isLogin()) {
            return;
        }

        if (mCoursePlayBean == null) {

            return;
        }

        if (mCoursePlayBean.getMediaType() == 2) {
            return;
        }
        if (learnTime <= 0) {
            return;
        }
        if (!isFinished && playLength <= 0) {
            return;
        }


        // The stored finish status is read before anything is saved, so the status written back by
        // saveChapterProgress is the one already in the database.
        int dbStatus = mDBManager.checkChapterIsFinish(mCourseId, mChapterId);

        Map<String, String> params = new HashMap<>(Utils.createCommonParams(mContext));
        params.put("chapterId", mChapterId);
        params.put("isFinished", isFinished ? "1" : "0");
        // Position is in milliseconds and is sent as whole seconds, e.g. 125400 becomes "125";
        // finished chapters always send 0.
        params.put("seconds", String.valueOf(isFinished ? 0 : playLength / 1000));
        params.put("learnSeconds", String.valueOf(learnTime));
        params.put("wpsSid", Utils.getWpsId(mContext));
        params.put("type", "1");

        // Fire-and-forget POST: both callbacks are empty, so a failed upload is neither retried
        // nor reported, and the local save below runs regardless of the response.
        OkHttpUtils
                .post()
                .url("https://course.example/API_V2/course/record")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });


        if (mCoursePlayBean != null) {
            // Local progress stays in milliseconds, or 0 when finished, together with the trial
            // flag and the earlier status.
            DBManage.getInstance().saveChapterProgress(mCourseId, mChapterId, isFinished ? 0 : playLength, mCoursePlayBean.getCanTry(), dbStatus);
        }


    }

    private void readyPlayVideo(CoursePlayBean coursePlayBean) {

        TimeTerminalHelper.getInstance().cancelAll();

        MediaControllerCompat mediaController = WpsApp.getApplication().getSessionConnection().getMediaController();
        // If the app's media session is in any state other than STATE_NONE, background audio is
        // paused and a broadcast is sent, so audio and video do not play at once.
        if (mediaController != null && mediaController.getPlaybackState() != null) {
            if (mediaController.getPlaybackState().getState() != PlaybackStateCompat.STATE_NONE) {
                mediaController.getTransportControls().pause();
                Intent intent = new Intent();
                intent.setAction("wps_audio_back_playing_action");
                getContext().sendBroadcast(intent);
            }
        }

        String url = coursePlayBean.getMediaUrl();
        url = isFileExist(url);
        // Media and play lengths from the bean are in seconds and are multiplied by 1000 for the
        // player, e.g. 90 becomes 90000.
        mBinding.videoPlayer.initVideoPlayer(getActivity(), url, coursePlayBean.getChapterImage(), coursePlayBean.getChapterTitle(), true,
                coursePlayBean.getMediaLength() * 1000, coursePlayBean.getPlayLength() * 1000);
        // The bottom bar is shown only while a network connection exists.
        mBinding.llBottomBar.setVisibility(Utils.isNetConnectNoMsg(mContext) ? View.VISIBLE : View.GONE);
        mBinding.videoPlayer.setVisibility(View.VISIBLE);
        mBinding.videoPlayer.setOutsideVideoCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // On natural completion the chapter is first marked finished locally with offset
                // 0, then uploaded; the next chapter is requested only when not in landscape.
                mDBManager.saveChapterProgress(mCourseId, mChapterId, 0, mCoursePlayBean.getCanTry(), 1);
                uploadProgress(true);
                if (!checkIsFullScreen()) {
                    mPresenter.findNextMedia();
                }
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                Toast.makeText(mContext, "播放错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Toast.makeText(mContext, "播放错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // Each stop or blank-tap callback keeps the library's default handling, then
                // uploads with isPause true so the current position is captured.
                super.onClickStop(url, objects);
                uploadProgress(false, true);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                uploadProgress(false, true);
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                super.onClickBlankFullscreen(url, objects);
                uploadProgress(false, true);
            }
        });
        mBinding.videoPlayer.setProgressListener(new VideoProgressListener());
        // Offline, an empty-state bean with view type 4 and the network error icon is appended;
        // onInflateCourseDetail refreshes the adapter after this returns.
        if (!Utils.isNetConnectNoMsg(mContext)) {
            EmptyCommentBean emptyCommentBean = new EmptyCommentBean();
            emptyCommentBean.viewType = 4;
            emptyCommentBean.src = R.drawable.icon_net_error;
            mBeanList.add(emptyCommentBean);
        }
    }

    private boolean checkIsFullScreen() {
        // Full screen is judged only by the requested landscape orientation.
        return getActivity().getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Each progress callback counts as one unit of learn time; calls 1 to 9 just return, and the
     * tenth uploads the current position with learnTime fixed at 10, then resets the counter.
     */
    private class VideoProgressListener implements GSYVideoProgressListener {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            learnTime++;

            if (learnTime % 10 != 0) {
                return;
            }
            uploadProgress(false, currentPosition, 10);
            clearLearnTime();
        }
    }

    private void clearLearnTime() {
        learnTime = 0;
    }

    @Override
    public void onBuySuccess() {
        // After a purchase the same chapter is loaded again through the activity.
        onSwitchMedia(mCourseId, mChapterId);
    }

    @Override
    public void onInflateCourseDetail(CoursePlayBean coursePlayBean) {

        if (coursePlayBean != null) {
            // Chapters of media type 2 are ignored here, leaving all earlier state in place.
            if (coursePlayBean.getMediaType() == 2) {
                return;
            }
            mCoursePlayBean = coursePlayBean;
            // Ids are replaced with the bean's values, so later uploads and database writes target
            // this chapter.
            mChapterId = coursePlayBean.getChapterId();
            mCourseId = mCoursePlayBean.getCourseId();

            // The ask button needs flag 1 and both mini-program fields non-empty; its icon is
            // loaded only when one is given.
            boolean canAsk = mCoursePlayBean.getCanAsk() == 1 && !TextUtils.isEmpty(coursePlayBean.getWxAppUrl())
                    && !TextUtils.isEmpty(coursePlayBean.getAskWxAppId());
            mBinding.setCanAsk(canAsk);
            if (canAsk && !TextUtils.isEmpty(coursePlayBean.getAskIcon())) {
                Glide.with(this).load(coursePlayBean.getAskIcon())
                        .into(mBinding.ivAskQuestions);
            }
            adapter.setChapterId(coursePlayBean.getChapterId());
            getActivity().setTitle(coursePlayBean.getChapterTitle());


            if (mCoursePlayBean.getCanTry() == 2) {
                // When canTry is 2, an open buy-hint dialog from the base class is closed.
                if (mHintToBuyDialog.getDialog() != null && mHintToBuyDialog.getDialog().isShowing()) {
                    mHintToBuyDialog.dismiss();
                }
            }

            // The server's position (seconds, stored as milliseconds) and finish flag are saved
            // locally before playback starts.
            mDBManager.saveChapterProgress(mCourseId, mChapterId, coursePlayBean.getPlayLength() * 1000, coursePlayBean.getCanTry(), mCoursePlayBean.getIsFinished());
            // Old schedule items and comments are dropped; the later onInflate callbacks refill
            // the list.
            mBeanList.clear();

            // The player is torn down and rebuilt for each chapter before readyPlayVideo starts
            // the new one.
            mBinding.videoPlayer.onDestroy();
            mBinding.videoPlayer.initView(this, false, coursePlayBean.getMediaType());
            mBinding.videoPlayer.initBottomBar(false, null);

            if (coursePlayBean.getMediaType() == 2) {
                Toast.makeText(getContext(), "暂不支持播放音频", Toast.LENGTH_SHORT).show();
            } else {
                readyPlayVideo(coursePlayBean);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onInflateChapter(List<ChapterList> chapterLists) {
        // A null list reuses the cached chapters and just re-applies them with the current ids,
        // for example after a chapter switch.
        if (chapterLists != null) {
            mChapterList = chapterLists;
            mBinding.chapterList.setListData(mChapterList, mChapterId, mCourseId);
        } else {
            if (mChapterList != null) {
                mBinding.chapterList.setListData(mChapterList, mChapterId, mCourseId);
            }
        }
    }

    @Override
    public void onInflateDownload(ChapterDownloadBean chapterDownloadBean) {
        setChapterDownloadBean(chapterDownloadBean);
    }


    @Override
    public void onInflateScheduleData(List<BaseBean> data) {
        if (data != null) {
            // Items are added only for media type 1, yet mCommentStartIndex is set to the list
            // size either way; the scroll to the top runs after 200 ms so the new rows are laid
            // out first.
            if (mCoursePlayBean.getMediaType() == 1) {
                mBeanList.addAll(data);
                adapter.notifyDataSetChanged();
            }
            mCommentStartIndex = mBeanList.size();
            PowerThreadPool.mainThreadDelay(() -> {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recycler.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }, 200L);
        }
    }

    @Override
    public void onInflateCommentsData(List<BaseBean> comments) {
        if (comments != null) {
            int size = mBeanList.size();
            // Removing at the same index repeatedly works because later items shift down; e.g.
            // size 7 with start 3 removes four items, leaving the three schedule rows.
            for (int i = mCommentStartIndex; i < size; i++) {
                mBeanList.remove(mCommentStartIndex);
            }
            mBeanList.addAll(comments);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBuyHintDialog() {
        showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detai_play_video;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }


    @Override
    public int getMediaType() {
        // Identifies this fragment as the video variant to the contract and the base class.
        return 1;
    }

    /**
     * Every download event just refreshes the chapter list; success also recomputes each item's
     * download state.
     */
    private class MediaDownLoadListener implements OnDownloadListener {


        @Override
        public void onStart(String url) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onPause(String url) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onCancel(String url) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onSuccess(String url, String filePath) {
            mBinding.chapterList.refreshList();
            mBinding.chapterList.updateAllState();
        }

        @Override
        public void onFail(String url) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onProgress(String url, int progress) {
            mBinding.chapterList.refreshList();
        }

        @Override
        public void onWait(String url) {
            mBinding.chapterList.refreshList();
        }
    }

}
