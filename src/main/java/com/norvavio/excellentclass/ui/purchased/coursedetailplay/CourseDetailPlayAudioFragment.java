/*
 * Runs the playback screen for one audio chapter. User taps on play, previous, next, seek,
 * download, invite and membership go to the presenter or the media session controller. Playback
 * state, metadata, progress and download callbacks come back and redraw the controls. The
 * presenter is built with the current course and chapter ids. When it delivers a chapter bean
 * through onInflateCourseDetail, readyPlayAudio stores the bean in mPlayBean, binds the views and
 * starts or resyncs playback. Download events update the header button only when their url equals
 * that bean's media url. Chapter changes go through onSwitchMedia to the hosting activity.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailPlayAudioBinding;
import com.norvavio.excellentclass.dialog.MyDailog;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.AudioInfo;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayContract;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayPresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioGlobal;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.norvavio.excellentclass.util.WeChatUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view and as the app bar offset listener; the offset callback fades the
 * host activity's title background as the header scrolls away.
 */
public class CourseDetailPlayAudioFragment extends CourseDetailAudioBaseFragment implements CourseDetailPlayContract.CourseDetailPlayBaseView,
    AppBarLayout.OnOffsetChangedListener {
  /**
   * Set in dataBinding; every view access in this class goes through it, so it must exist before
   * onInitView and any callback runs.
   */
  private FragmentCourseDetailPlayAudioBinding mBinding;
  /**
   * The array length fixes the tab count in TabAdapter, and each index is the position passed to
   * the sub fragment for that tab.
   */
  private String[] tabTitles = new String[] {"课程文稿", "精选留言"};
  /**
   * Returned from createDownloadCallback and set to null in onDestroyView.
   */
  private MediaDownLoadListener downLoadListener = new MediaDownLoadListener();
  /**
   * Bean of the chapter on screen, assigned in readyPlayAudio; it stays null until the first
   * detail arrives, which is why click handlers and download callbacks check it.
   */
  private CoursePlayBean mPlayBean;
  /**
   * Holds the last non-null list from onInflateChapter; getCurrentChapterListIndex searches it and
   * setChapterListState writes into it.
   */
  private List<ChapterList> mChapterList;
  /**
   * Scroll distance in pixels over which the title background goes from alpha 0 to 1; set in
   * onInitView.
   */
  private int headHeight;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_course_detail_play_audio;
  }

  @Override
  protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
    // Inflated with attachToRoot false; the root is returned so the base class can place it.
    mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return mBinding.getRoot();
  }

  @Override
  protected CourseDetailPlayPresenter createPresenter() {
    // The final argument 2 is the same value getMediaType returns for this audio screen.
    CourseDetailPlayPresenter courseDetailPlayPresenter = new CourseDetailPlayPresenter(this, this, this, 2);
    // Registers the ids held at creation time; readyPlayAudio later replaces mCourseId and
    // mChapterId with the ids from the loaded bean.
    courseDetailPlayPresenter.registerIds(mCourseId, mChapterId);
    return courseDetailPlayPresenter;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    downLoadListener = null;
    // Unregistering stops onOffsetChanged from running and casting getActivity after the view is
    // gone.
    mBinding.appBarLayout.removeOnOffsetChangedListener(this);
  }

  @Override
  protected void onInitView() {
    mBinding.btnTimeTerminal.setOnClickListener(v -> showAudioTimeTerminalPopMenu(v));
    mBinding.btnPlaybackSpeed.setOnClickListener(v -> showAudioSpeedPopMenu(v));
    // Shows the speed stored in the global audio state, so the button matches the current rate
    // when the screen opens.
    updateSpeedText(AudioGlobal.getInstance().getAudioSpeed());
    initDownloadList(mBinding.chapterList);

    // Tabs are linked to the pager before the adapter is set, so the tab titles come from
    // TabAdapter.getPageTitle.
    mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    TabAdapter adapter = new TabAdapter(getChildFragmentManager());
    mBinding.viewPager.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the custom underline with the swipe; halfway from tab 0 to tab 1 passes position 0
        // and offset 0.5.
        mBinding.moveLine.updateView(position, positionOffset);
      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // Two segments, one under each of the two tabs.
    mBinding.moveLine.setCutNumber(2);
    mBinding.moveLine.setHeightScale(0.2f);
    mBinding.moveLine.setmWidthScale(1 / 9f);
    mBinding.moveLine.isShowBgLine = false;
    mBinding.moveLine.isRound = true;
    mBinding.moveLine.setColor(getResources().getColor(R.color.item_selected_color));
    mBinding.moveLine.setBgColor(getResources().getColor(R.color.white));
    // Converts 396 minus the status bar height from dp to pixels; with a status bar value of 24
    // and a density of 3 this gives 372 dp, or 1116 px.
    headHeight = Utils.dip2px(getContext(), 396 - Utils.getStatusBarHeight(getContext()));
    // onOffsetChanged casts the activity to CourseDetailPlayActivity, so this fragment registers
    // itself only when that is the host.
    if (getActivity() instanceof CourseDetailPlayActivity) {
      mBinding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
      });
      mBinding.appBarLayout.addOnOffsetChangedListener(this);
    }

    // The download listener uses the same state codes: 0 on cancel or fail, 1 on wait, 2 on pause,
    // 3 on success and 4 while in progress.
    mBinding.downloadProgressView.setState(0);
    mBinding.downloadProgressView.setNormalStateResource(R.drawable.icon_download_gray_big);
    mBinding.downloadProgressView.setCompleteStateResource(R.drawable.icon_download_complete_green_big);
    mBinding.ivAskQuestions.setOnClickListener(v -> {
      // The mini program opens only after a bean has loaded, because the app id and path come from
      // it.
      if (mPlayBean != null) {
        WeChatUtil.invokeMiniProgram(mPlayBean.getAskWxAppId(), mPlayBean.getWxAppUrl());
      }
    });
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Maps scroll distance to alpha; an offset of -558 with headHeight 1116 gives 0.5, and any
    // offset past headHeight is clamped to 1.
    float alpha = Math.abs(verticalOffset) / (float) headHeight;
    alpha = alpha > 1 ? 1 : alpha;
    ((CourseDetailPlayActivity) getActivity()).setTitleRootBgColor(alpha);
  }

  @Override
  protected OnDownloadListener createDownloadCallback() {
    return downLoadListener;
  }

  @Override
  protected void onLoadRemoteData() {
    // Starts the presenter's remote load, then wires the click streams; each stream passes only
    // the first tap within a one-second window.
    mPresenter.startLoadRemoteData();

    RxView.clicks(mBinding.ivNext)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> {
          // Disables the switch buttons until onInflateCourseDetail or showBuyHintDialog sets the
          // flag back to true.
          mBinding.setCanSwitchAudio(false);
          ((CourseDetailPlayPresenter) mPresenter).findNextMedia();
        });
    RxView.clicks(mBinding.ivPre)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> {
          mBinding.setCanSwitchAudio(false);
          ((CourseDetailPlayPresenter) mPresenter).findPrevMedia();
        });
    RxView.clicks(mBinding.btnDownload)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> {
          // The network check runs before the permission request, so offline taps show a toast and
          // never prompt.
          if (!NetworkUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.no_net_hint), Toast.LENGTH_SHORT).show();
            return;
          }
          // requestEachCombined gives one result for both storage permissions together, granted
          // only when both are.
          new RxPermissions(getActivity()).requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
              .subscribe(permission -> {
                if (permission.granted) {
                  //有效性判断
                  CoursePlayBean bean = mPlayBean;
                  if (bean == null) {
                    return;
                  }
                  //判断下载的存在
                  if (isFileDownload(bean.getMediaUrl())) {
                    return;
                  }
                  // The index is -1 when there is no download bean, no chapter list, or no entry
                  // with the current chapter id.
                  int index = getCurrentChapterListIndex();
                  if (index == -1) {
                    return;
                  }
                  ChapterList chapterList = mChapterList.get(index);
                  onDownLoadItemClicked(mChapterDownloadBean, chapterList, index);
                  uploadStatics("download");
                } else {
                  // On denial, the dialog's confirm action opens the app's system settings page.
                  MyDailog.makeDialog(getActivity(), "为了保证WPS精品课的正常运行，需要您同意电话、存储空间权限后再继续。点击确定同意权限。", () -> {
                        Utils.showApplicationSettingInterface(getContext());
                      },
                      "确定", null, "退出");
                }
              });
        });
    RxView.clicks(mBinding.btnInvite)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> {
              // Gifting requires a login; a logged-out tap opens the login screen instead.
              if (!Utils.isLogin()) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                return;
              }
              if (mPlayBean == null) {
                return;
              }
              // canTry of 2 is the only value that allows gifting; any other value shows a
              // purchase-first toast.
              if (mPlayBean.getCanTry() != 2) {
                Toast.makeText(getContext().getApplicationContext(), "购买后可赠送好友", Toast.LENGTH_SHORT).show();
                return;
              }
              if (TextUtils.isEmpty(mPlayBean.getInviteUrl())) {
                return;
              }
              // The user's session id is appended to the invite url as the wpsSid parameter before
              // the in-app web page opens.
              InnerWebViewActivity.startToLoadWebUrl(getContext(), mPlayBean.getInviteUrl() + "&wpsSid=" + Utils.getWpsId(getContext()), "邀请好友");
              uploadStatics("givefriend");
            }
        );
    RxView.clicks(mBinding.btnVip)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> {
              if (!Utils.isLogin()) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                return;
              }
              // Opens the membership page with the same session id parameter; like gifting, it
              // requires login first.
              InnerWebViewActivity.startToLoadWebUrl(getContext(), "https://edu.example/h5/vip?from=edu_app_android&wpsSid=" + Utils.getWpsId(getContext()), "vip会员");
              uploadStatics("vip");
            }
        );
  }

  /**
   * Logs a click under one fixed event name, with the value as the tab parameter; the values used
   * are download, givefriend, vip and list.
   */
  private void uploadStatics(String value) {
    KsoStatic.onEvent(EventParcel.newBuilder()
        .eventName("courselearning_audiotab_click")
        .eventType(EventType.GENERAL)
        .eventParam("tab", value)
        .build());
  }

  /**
   * Every callback first refreshes the chapter list so all rows show fresh download status; the
   * header button and its text change only when the event's url belongs to the current chapter.
   */
  private class MediaDownLoadListener implements OnDownloadListener {
    @Override
    public void onStart(String url) {
      mBinding.chapterList.refreshList();
      // Changes only the text here; the button keeps its previous state until a progress or wait
      // event arrives.
      if (checkIsCurrentAudio(url)) {
        mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
      }
    }

    @Override
    public void onPause(String url) {
      mBinding.chapterList.refreshList();
      if (checkIsCurrentAudio(url)) {
        // Pause moves both the header button and the matching chapter entry to state 2.
        mBinding.downloadProgressView.setState(2);
        setChapterListState(2);
        mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
      }
    }

    @Override
    public void onCancel(String url) {
      mBinding.chapterList.refreshList();
      if (checkIsCurrentAudio(url)) {
        mBinding.downloadProgressView.setState(0);
        setChapterListState(0);
        mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
      }
    }

    @Override
    public void onSuccess(String url, String path) {
      mBinding.chapterList.refreshList();
      // Success also refreshes every row's state, because a finished download changes what the
      // list marks as downloaded.
      mBinding.chapterList.updateAllState();
      if (checkIsCurrentAudio(url)) {
        //保存数据库
        if (mPlayBean != null) {
          // Stores the current chapter's play info in the local database once its media file is
          // complete.
          CoursePlayBean mPlayDb = mPlayBean;
          DBManage.getInstance().insertOrUpdateCoursePlayInfo(mPlayDb);
        }
        mBinding.downloadProgressView.setState(3);
        setChapterListState(3);
        mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloaded_current_chapter));
      }
    }

    @Override
    public void onFail(String url) {
      mBinding.chapterList.refreshList();
      if (checkIsCurrentAudio(url)) {
        mBinding.downloadProgressView.setState(0);
        setChapterListState(0);
        mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));

      }
    }

    @Override
    public void onProgress(String url, int progress) {
      mBinding.chapterList.refreshList();
      if (checkIsCurrentAudio(url)) {
        // If the database already records this chapter as fully downloaded, the event is ignored,
        // so a late progress report cannot turn the completed button back into a progress ring.
        if (DBManage.getInstance().isHaveDownloadFinishVideo(mCourseId, mChapterId)) {
          return;
        }
        mBinding.downloadProgressView.setState(4);
        // The percentage becomes a fraction for the view; 45 becomes 0.45, and the label shows the
        // integer 45.
        mBinding.downloadProgressView.setProgress(progress / 100.0f);
        mBinding.tvDownloadCurrent.setText(String.format(getContext().getString(R.string.downloading_current_chapter), progress));
        setChapterListState(4);
      }
    }

    @Override
    public void onWait(String url) {
      mBinding.chapterList.refreshList();
      if (checkIsCurrentAudio(url)) {
        mBinding.downloadProgressView.setState(1);
        setChapterListState(1);
        mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
      }
    }
  }

  @Override
  public void updateSpeedText(float speedText) {
    // Exact float comparison matches only these five rates and -1; any other value leaves the
    // label unchanged.
    if (speedText == 0.75f) {
      mBinding.btnPlaybackSpeed.setText("0.75x");
    } else if (speedText == 1.0f) {
      mBinding.btnPlaybackSpeed.setText("1.0x");
    } else if (speedText == 1.25f) {
      mBinding.btnPlaybackSpeed.setText("1.25x");
    } else if (speedText == 1.5f) {
      mBinding.btnPlaybackSpeed.setText("1.5x");
    } else if (speedText == 2.0f) {
      mBinding.btnPlaybackSpeed.setText("2.0x");
    } else if (speedText == -1.0f) {
      // The -1 rate shows the generic speed label instead of a number.
      mBinding.btnPlaybackSpeed.setText("倍速");
    }
  }

  @Override
  public void updateTimeText(String timeText) {
    mBinding.btnTimeTerminal.setText(timeText);
  }

  @Override
  public void updatePlaybackState(PlaybackStateCompat state) {
    if (state == null) {
      return;
    }
    // Compares by reference to the connection's empty constant; that state clears the progress UI
    // instead of reading a state code.
    if (state == MediaSessionConnection.EMPTY_PLAYBACK_STATE) {
      resetProgress();
      clearAnimator();
    } else {
      switch (state.getState()) {
        // Playing and buffering both show the pause icon and restart the progress timer from the
        // state's position.
        case PlaybackStateCompat.STATE_PLAYING:
        case PlaybackStateCompat.STATE_BUFFERING:
          mBinding.ivPlay.setImageResource(R.drawable.icon_course_player_list_audio_big_pause);
          startProgressing(state);
          break;
        default:
          mBinding.ivPlay.setImageResource(R.drawable.icon_course_player_list_audio_big_play);
          clearAnimator();
          // Only a paused state rewrites the time label from its position; other states keep the
          // last shown time.
          if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
            mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(state.getPosition()));
          }
      }
    }
  }

  @Override
  public void updateMediaMetadata(MediaMetadataCompat mediaMetadata) {
    // When the session reports a media id that differs from mChapterId, the screen follows it
    // through onSwitchMedia; an empty id is ignored.
    String mediaId = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    if (!Utils.isStrEmpty(mediaId)) {
      if (!mediaId.equals(mChapterId)) {
        onSwitchMedia(mCourseId, mediaId);
      }
    }
  }

  @Override
  public void onPlayProgress(long position, long maxDuration) {
    // Position is in milliseconds, the same unit as the seek bar's max set in readyPlayAudio, and
    // is cast to int for the bar.
    mBinding.seekBar.setProgress((int) position);
    mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(position));
  }

  private void startProgressing(PlaybackStateCompat state) {
    // Works out how long the timer should run in real time: the remaining media time divided by
    // the playback speed.
    long position = state.getPosition();
    MediaControllerCompat mediaController = getSessionConnection().getMediaController();
    if (mediaController == null) {
      return;
    }
    MediaMetadataCompat metadata = mediaController.getMetadata();

    long duration = metadata == null ? 0 : metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    // No timer starts when the duration is unknown or the position lies outside 0 to duration.
    if (duration <= 0 || position < 0 || duration < position) {
      return;
    }
    // With a duration of 300000 ms, a position of 120000 ms and speed 1.5, the timer runs for
    // 120000 ms.
    long timeToEnd = (long) ((duration - position) / state.getPlaybackSpeed());
    timeToEnd = Math.max(timeToEnd, 0);

    // Clears any running timer first, so only one progress timer runs at a time.
    clearAnimator();

    // Ticks every 500 ms for the remaining time.
    progressTimer = new ProgressTimer(timeToEnd, 500L);
    progressTimer.start();
  }

  private void resetProgress() {
    clearAnimator();
    // Returns the controls to their idle look: play icon, bar at 0 and time 00:00.
    mBinding.ivPlay.setImageResource(R.drawable.icon_course_player_list_audio_big_play);
    mBinding.seekBar.setProgress(0);
    mBinding.tvAudioTimeCurrent.setText("00:00");
  }

  @Override
  public int getMediaType() {
    // Identifies this screen as the audio type, the same value given to the presenter.
    return 2;
  }

  @Override
  protected boolean useDataBinding() {
    return true;
  }

  private void readyPlayAudio(CoursePlayBean data) {
    // The bean's ids replace the fragment's ids, so the download checks and later calls use the
    // loaded chapter.
    mPlayBean = data;
    mChapterId = mPlayBean.getChapterId();
    mCourseId = mPlayBean.getCourseId();

    int canAsks = mPlayBean.getCanAsk();
    // The ask button is shown only when canAsk is 1 and both mini program fields are non-empty.
    boolean isCanAsk = (canAsks == 1 && !TextUtils.isEmpty(mPlayBean.getWxAppUrl()) && !TextUtils.isEmpty(mPlayBean.getAskWxAppId()));
    mBinding.setCanAsk(isCanAsk);
    mBinding.setIsRadioCourse(mPlayBean.getIsRadioCourse() == 1);
    if (isCanAsk && !TextUtils.isEmpty(mPlayBean.getAskIcon())) {
      Glide.with(this).load(mPlayBean.getAskIcon()).into(mBinding.ivAskQuestions);
    }

    // Sets the header download button from whether the media url already has a downloaded file.
    boolean isFileDownload = isFileDownload(data.getMediaUrl());
    if (isFileDownload) {
      mBinding.downloadProgressView.setState(3);
      mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloaded_current_chapter));
    } else {
      mBinding.downloadProgressView.setState(0);
      mBinding.tvDownloadCurrent.setText(getContext().getString(R.string.downloading_default));
    }
    // For a chapter that can be played in full (canTry 2), any purchase prompt still showing is
    // closed.
    if (data.getCanTry() == 2) {
      if (mHintToBuyDialog.getDialog() != null && mHintToBuyDialog.getDialog().isShowing()) {
        mHintToBuyDialog.dismiss();
      }
    }
    // Saved play length is in seconds and stored in milliseconds; 90 becomes 90000.
    DBManage.getInstance().saveChapterProgress(mCourseId, mChapterId, data.getPlayLength() * 1000, data.getCanTry(), data.getIsFinished());
    // Result of isFileExist for the media url, passed on to realPlayAudio by both the first call
    // and the play button.
    final String isBaseUrl = isFileExist(data.getMediaUrl());
    // The download-all control is hidden first and shown again only when the network is connected.
    mBinding.chapterList.mBinding.flDownloadAll.setVisibility(View.GONE);
    if (Utils.isNetConnectNoMsg(mContext)) {
      Glide.with(mContext).load(data.getTeacherImage()).into(mBinding.ivTeacherHead);
      mBinding.chapterList.mBinding.flDownloadAll.setVisibility(View.VISIBLE);
    } else {
      // Offline, a bundled icon replaces the teacher's remote image.
      mBinding.ivTeacherHead.setImageResource(R.drawable.course_icon);
    }
    mBinding.tvChapterTitle.setText(data.getChapterTitle());
    mBinding.btnDirectory.setOnClickListener(v -> {
          mBinding.chapterList.setVisibility(View.VISIBLE);
          uploadStatics("list");
          // Opening the directory refreshes every row so its download state is current.
          mBinding.chapterList.updateAllState();
        }
    );
    // The first call uses needClick false, so it only prepares or resyncs playback; the play
    // button passes true to toggle play and pause.
    realPlayAudio(data, isBaseUrl, false);
    RxView.clicks(mBinding.ivPlay)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> realPlayAudio(data, isBaseUrl, true));
    mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as onPlayProgress, is ignored, so only a user drag stops
        // the timer and rewrites the time label.
        if (!fromUser) {
          return;
        }
        clearAnimator();
        // Update the textView the position.
        mBinding.tvAudioTimeCurrent.setText(Utils.parseAudioTime(progress));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the timer and pauses a playing session so the bar does not jump during the drag.
        clearAnimator();

        MediaControllerCompat mediaController = getSessionConnection().getMediaController();
        if (mediaController == null) {
          return;
        }

        PlaybackStateCompat state = mediaController.getPlaybackState();
        // Pause while the user drags the SeekBar.
        if (state != null && MediaSessionConnection.isPlaying(state.getState())) {
          mediaController.getTransportControls().pause();
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (getSessionConnection().getMediaController() == null) {
          return;
        }
        // On release, playback resumes and seeks to the bar's position in milliseconds.
        long progress = seekBar.getProgress();
        getSessionConnection().getMediaController().getTransportControls().play();
        getSessionConnection().getMediaController().getTransportControls().seekTo(progress);
      }
    });

    // The bar starts at the saved position in milliseconds; 90 seconds gives 90000.
    if (data.getPlayLength() > 0) {
      mBinding.seekBar.setProgress((int) (data.getPlayLength() * 1000L));
    }
    // Media length in seconds becomes the end label and the bar max; 300 gives a max of 300000.
    mBinding.tvAudioTimeEnd.setText(Utils.parseAudioTime(data.getMediaLength() * 1000));
    mBinding.seekBar.setMax((int) (data.getMediaLength() * 1000L));
  }

  /**
   * Takes one of two paths: if the session is prepared with this chapter's id, it resyncs the UI
   * and, when needClick is true, toggles playback; otherwise it asks the session to load the
   * chapter.
   */
  private void realPlayAudio(CoursePlayBean data, String isBaseUrl, boolean needClick) {
    if (getSessionConnection() == null) {
      return;
    }
    MediaControllerCompat mediaController = getSessionConnection().getMediaController();
    if (mediaController == null) {
      return;
    }

    MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
    MediaMetadataCompat metadata = mediaController.getMetadata();
    // With no metadata, the id is empty, so a chapter with a non-empty id takes the load path.
    String currentMediaId = metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) : "";
    if (MediaSessionConnection.checkPrepared(getSessionConnection()) && data.getChapterId().equals(currentMediaId)) {
      switch (mediaController.getPlaybackState().getState()) {
        case PlaybackStateCompat.STATE_PLAYING:
        case PlaybackStateCompat.STATE_BUFFERING:
          clearAnimator();
          startProgressing(mediaController.getPlaybackState());
          break;
        default:
          if (!Utils.isStrEmpty(data.getMediaUrl())) {
            // When the chapter is not playing, the label shows the session's stored position.
            String ttt = Utils.parseAudioTime((int) mediaController.getPlaybackState().getPosition());
            mBinding.tvAudioTimeCurrent.setText(ttt);
          } else {
            resetProgress();
          }
      }
      if (needClick) {
        PlaybackStateCompat stateCompat = mediaController.getPlaybackState();
        if (stateCompat != null) {
          int state = stateCompat.getState();
          if (MediaSessionConnection.isPlaying(state)) {
            transportControls.pause();
          } else {
            if (MediaSessionConnection.isPlayEnabled(stateCompat.getActions(), state)) {
              // Compares whole seconds; with a duration of 300000 ms and a position of 300400 ms,
              // both are 300, so playback restarts with seekTo(0) instead of play.
              int currentDuration = (int) (mediaController.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000);
              int pastPlayTime = (int) stateCompat.getPosition() / 1000;
              if (pastPlayTime >= currentDuration) {
                transportControls.seekTo(0);
              } else {
                transportControls.play();
              }
            }
          }
        }
      }
    } else {
      // The request carries the audio type, the audio info object and the course id under fixed
      // keys.
      Bundle bundle = new Bundle();
      AudioInfo info = data.createAudioInfo();
      // A bean that yields no audio info is not sent to the session.
      if (info == null) {
        return;
      }
      bundle.putString("audioType", info.getAudioType());
      bundle.putSerializable("audioData", info);
      bundle.putString("albumId", data.getCourseId());
      if (!Utils.isStrEmpty(data.getChapterId())) {
        transportControls.playFromMediaId(data.getChapterId(), bundle);
      } else {
        // Without a chapter id, a placeholder uri is sent and the controls are reset.
        transportControls.playFromUri(Uri.parse("empty"), bundle);
        resetProgress();
      }
    }
  }

  @Override
  public boolean isInterceptBackPress() {
    // An open chapter list takes the back press: it is hidden and the press is reported as
    // handled.
    if (mBinding.chapterList.isShown()) {
      mBinding.chapterList.setVisibility(View.GONE);
      return true;
    }
    return false;
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void onBuySuccess() {
    // After a purchase, the same chapter is loaded again through the normal switch path.
    onSwitchMedia(mCourseId, mChapterId);
  }

  @Override
  public void onInflateCourseDetail(CoursePlayBean coursePlayBean) {
    // Re-enables the switch buttons even when the bean is null, so a failed load does not leave
    // them disabled.
    mBinding.setCanSwitchAudio(true);
    if (coursePlayBean == null) {
      return;
    }
    readyPlayAudio(coursePlayBean);
  }

  @Override
  public void showBuyHintDialog() {
    mBinding.setCanSwitchAudio(true);
    showDialog();
  }

  @Override
  public void uploadMediaProgressWhenRing() {
  }

  @Override
  public void onInflateScheduleData(List<BaseBean> compositeDisposable) {
  }

  @Override
  public void onInflateCommentsData(List<BaseBean> compositeDisposable) {
  }

  @Override
  public void onInflateChapter(List<ChapterList> chapterDownloadBeans) {
    // A null list keeps the previous one but still redraws it with the current chapter and course
    // ids.
    if (chapterDownloadBeans != null) {
      mChapterList = chapterDownloadBeans;
      mBinding.chapterList.setListData(mChapterList, mChapterId, mCourseId);
    } else if (mChapterList != null) {
      mBinding.chapterList.setListData(mChapterList, mChapterId, mCourseId);
    }
  }

  @Override
  public void onInflateDownload(ChapterDownloadBean data) {
    setChapterDownloadBean(data);
  }

  @Override
  public void onSoftInputShown(int softinputHeight) {
  }

  @Override
  public void onSoftInputHidden() {
  }

  @Override
  public void onSwitchMedia(String courseId, String chapterId) {
    // Offline switching is allowed only to a chapter whose download the database records as
    // finished.
    if (!NetworkUtils.isConnected(getContext()) && !DBManage.getInstance().isHaveDownloadFinishVideo(courseId, chapterId)) {
      Toast.makeText(getContext(), getContext().getString(R.string.no_net_hint), Toast.LENGTH_SHORT).show();
      return;
    }
    // Updated before the activity switch, so later metadata carrying this id does not trigger
    // another switch.
    mChapterId = chapterId;
    if (getActivity() != null) {
      if (getActivity() instanceof CourseDetailPlayActivity) {
        ((CourseDetailPlayActivity) getActivity()).switchMedia(courseId, chapterId);
      }
    }
  }

  /**
   * Each page is a sub fragment built with the ids current when getItem runs, plus its tab
   * position.
   */
  private class TabAdapter extends FragmentPagerAdapter {
    public TabAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return CourseDetailSubFragment.newInstance(mCourseId, mChapterId, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return tabTitles[position];
    }

    @Override
    public int getCount() {
      return tabTitles.length;
    }
  }

  /**
   * Matches by exact equality with the current bean's media url; with no bean loaded it returns
   * false.
   */
  private boolean checkIsCurrentAudio(String url) {
    CoursePlayBean bean = mPlayBean;
    if (bean == null) {
      return false;
    }
    if (url.equals(bean.getMediaUrl())) {
      return true;
    }
    return false;
  }

  /**
   * 当前课节在列表中的索引
   *
   * @return 索引
   */
  private int getCurrentChapterListIndex() {
    // Needs the download bean as well as the list; the search is linear over ids and compares
    // against mChapterId.
    if (mChapterDownloadBean == null) {
      return -1;
    }
    if (mChapterList == null || mChapterList.size() <= 0) {
      return -1;
    }
    for (int i = 0; i < mChapterList.size(); i++) {
      String tempId = mChapterList.get(i).getId();
      if (mChapterId.equals(tempId)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * 修改课节的状态
   *
   * @param state 状态
   */
  private void setChapterListState(int state) {
    // Writes the state into the matching chapter entry so the list shows the same status as the
    // header; it does nothing when the chapter is not found.
    int index = getCurrentChapterListIndex();
    if (index == -1) {
      return;
    }
    mChapterList.get(index).downloadState = state;
  }
}
