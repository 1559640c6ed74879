/*
 * Base for the course playback screens: it takes the course and chapter ids from the host
 * activity's intent, starts and binds the download service, and turns chapter-list taps into
 * playback switches or single and bulk downloads. Before any download starts it checks login,
 * purchase or trial status, free space and Wi-Fi. The lifecycle order matters: onAttach stores the
 * context that onCreate uses to register the broadcast receiver and bind the service.
 * onServiceConnected then resumes unfinished downloads from the database and attaches the
 * subclass's listener. onDestroyView detaches that listener, and onDestroy unregisters the
 * receiver and unbinds. Subclasses supply the download listener and the media, keyboard and
 * purchase hooks.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.dialog.HintToBuyDialog;
import com.norvavio.excellentclass.dialog.MemoryUnavailableAlertDialog;
import com.norvavio.excellentclass.dialog.NoWifiDialog;
import com.norvavio.excellentclass.download.DownloadServices;
import com.norvavio.excellentclass.download.OnDownloadListener;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean.CourseDetailPlayPresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.view.CourseChapterListView;
import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.MemorySpaceUtils;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.util.ArrayList;

public abstract class CourseDetailPlayBaseFragment extends MvpSupportFragment<CourseDetailPlayPresenter> {
    public static final int VIDEO_TYPE=1;
    public static final int AUDIO_TYPE=2;
    private MemoryUnavailableAlertDialog mMemoryUnavailableAlertDialog=new MemoryUnavailableAlertDialog();
    private NoWifiDialog mNoWifiDialog=new NoWifiDialog();
    protected HintToBuyDialog mHintToBuyDialog=new HintToBuyDialog();
    private boolean mIsShowDialog=false;
    /**
     * Handles purchase-success broadcasts; registered in onCreate and unregistered in onDestroy,
     * so the two calls must stay paired.
     */
    private DataReceiver mReceiver =new DataReceiver();
    /**
     * Filled from the database once the service connects; it holds rows from the downloading
     * table.
     */
    private ArrayList<DownloadingBean> list=new ArrayList<>();
    /**
     * Set only in onServiceConnected, so every start and pause call below relies on the bind
     * having completed first.
     */
    protected DownloadServices.DownloadBinder downloadBinder;
    protected Context mContext;
    protected String mChapterId;
    protected String mCourseId;
    /**
     *下载的对象
     */
    protected ChapterDownloadBean mChapterDownloadBean;
    private ServiceConnection downLoadConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder= (DownloadServices.DownloadBinder) service;
            list=DBManage.getInstance().getDownloadingList();
            for (DownloadingBean downloadingBean:list) {
                // 恢复状态为 2 或 4 的未完成下载
                if(downloadingBean.status==2||downloadingBean.status==4){
                    // Each resumed row is restarted with its stored fields, in the same argument
                    // order the click handlers use.
                    downloadBinder.start(downloadingBean.videoUrl,downloadingBean.courseId,downloadingBean.title,downloadingBean.des,downloadingBean.imageUrl,downloadingBean.videoId,
                            downloadingBean.videoTitle,downloadingBean.videoLength,downloadingBean.mediaType,downloadingBean.order,downloadingBean.content,downloadingBean.expirationDate,null);
                }
            }
            // The listener is registered only after the resume loop has run, and only when the
            // subclass returns one.
            if(createDownloadCallback()!=null){
                downloadBinder.registerDownloadListener(createDownloadCallback());
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext=activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids may stay null when the extras are absent; later comparisons call equals on the
        // tapped chapter id, not on mChapterId.
        if(getActivity().getIntent()!=null){
            mCourseId=getActivity().getIntent().getStringExtra("courseId");
            mChapterId =getActivity().getIntent().getStringExtra("chapterId");
        }
        // Only the purchase action triggers a callback in DataReceiver; the login action is
        // received but ignored.
        IntentFilter intentFilter=new IntentFilter("wps_course_login_success");
        intentFilter.addAction("wps_buy_success");
        mContext.registerReceiver(mReceiver,intentFilter);
        Intent downLoadService=new Intent(getActivity(), DownloadServices.class);
        // The service is both started and bound, so it keeps running after this fragment unbinds
        // in onDestroy.
        mContext.startService(downLoadService);
        mContext.bindService(downLoadService,downLoadConnection,Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHintToBuyDialog.setOnHintToBuyClickListener(new HintToBuyDialog.OnHintToBuyClickListener() {
            @Override
            public void onClick() {
                // checkLogin returns true when the user is not logged in, after it has already
                // opened the login screen.
                if(checkLogin()){
                    return;
                }
                Utils.startPay((Activity) mContext,mCourseId,"1");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onServiceConnected; the binder check covers a view destroyed
        // before the service connected.
        if(createDownloadCallback()!=null&&downloadBinder!=null){
            downloadBinder.cancelDownloadListener(createDownloadCallback());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(mReceiver);
        mContext.unbindService(downLoadConnection);
        super.onDestroy();
    }

    /**
     *创建下载监听
     */
    protected abstract OnDownloadListener createDownloadCallback();
    /**
     * 软键盘隐藏
     */
    public abstract void onSoftInputHidden();

    /**
     * 软键盘显示
     */
    public abstract void onSoftInputShown(int softInputHeight);

    /**
     * 切换media
     */
    public abstract void onSwitchMedia(String courseId, String mediaId);
    /*
     * 购买成功
     */
    public abstract void onBuySuccess();
    /**
     * 判断用户按back键时是否拦截
     */
    public abstract boolean isInterceptBackPress();

    public abstract void uploadMediaProgressWhenRing();
    /**
     * 返回音视频的类型
     */
    public abstract int getMediaType();

    /**
     * 校验本地是否有文件存在
     */
    protected String isFileExist(String url) {
        // The local file name is the MD5 of the URL inside Const.DOWNLOAD_PATH, so the same URL
        // always maps to the same file. When that file exists its path is returned for playback;
        // otherwise the remote URL is returned unchanged.
        String path = Const.DOWNLOAD_PATH+File.separator+ MD5Calculator.calculateMD5(url);
        File fileExist=new File(path);
        if(fileExist.exists()){
            return path;
        }else {
           return url;
        }
    }

    /**
     * 校验音视频文件是否下载完成
     */
    protected boolean isFileDownload(String videoUrl) {
        String path = Const.DOWNLOAD_PATH+File.separator+ MD5Calculator.calculateMD5(videoUrl);
        File fileExist=new File(path);
        // True only when the database holds a finished-download record for the current mChapterId
        // and the file for the given URL also exists.
        return DBManage.getInstance().getDownloadFinishVideoByVideoId(mChapterId)!=null&&fileExist.exists();
    }

    /**
     * Whether the file downloaded from this url is on the device, whichever chapter it belongs to.
     */
    private boolean isSaved(String url) {
        return new File(Const.DOWNLOAD_PATH+File.separator+ MD5Calculator.calculateMD5(url)).exists();
    }

    protected void setChapterDownloadBean(ChapterDownloadBean chapterDownloadBean) {
        this.mChapterDownloadBean=chapterDownloadBean;
    }
    /**
     * Wires the chapter list to this fragment: locked chapters open the buy dialog, tapping the
     * current chapter does nothing, and any other chapter goes to onSwitchMedia. Download taps
     * read mChapterDownloadBean, so setChapterDownloadBean should run before the user can tap.
     */
    protected void initDownloadList(CourseChapterListView mChapterListView) {
        mChapterListView.setOnChapterClickListener((chapterId, isLock)->{
            if(isLock){
                showDialog();
            }else {
                if(chapterId.equals(mChapterId)){
                    return;
                }
                onSwitchMedia(mCourseId,chapterId);
            }
        });
        mChapterListView.setOnChapterDownloadListener((list,position)->{
            onDownLoadItemClicked(mChapterDownloadBean,list,position);
        });

        mChapterListView.setOnDownloadAllClickListener(isStoped -> {
            onDownloadAllClicked(mChapterDownloadBean,isStoped);
        });
    }

    protected void onDownLoadItemClicked(ChapterDownloadBean bean, ChapterList list, int chapterPosition) {
        if(checkLogin()){
            return;
        }
        // A trial value of 0 or 1 blocks the download and shows the buy dialog; every other value
        // goes on to the download-state checks.
        if(list.getCanTry()==0||list.getCanTry()==1){
            showDialog();
        }else {
            // Download state 0 or 2 starts a download and state 1 or 4 pauses it; any other state
            // does nothing.
            if(list.downloadState ==0||list.downloadState ==2){
                // The space check runs before the network check, so a full disk is reported even
                // on Wi-Fi.
                if(!MemorySpaceUtils.haveEnoughSpace()){
                    mMemoryUnavailableAlertDialog.show(getChildFragmentManager(),"");
                    return;
                }
                if(!Utils.isWifiConnected(mContext)){
                    mNoWifiDialog.show(getChildFragmentManager(),"");
                    // Without Wi-Fi the download is deferred until the user confirms in the
                    // dialog; the lambda keeps the bean, list and position from this click.
                    mNoWifiDialog.setOnConfirmClickListener(() -> {
                        if(bean!=null&&!TextUtils.isEmpty(bean.getChapterDownloadList().get(chapterPosition).getMediaUrl())){
                            // The length is multiplied by 1000 before it is passed on; a length of
                            // 90 becomes 90000.
                            downloadBinder.start(bean.getChapterDownloadList().get(chapterPosition).getMediaUrl(),mCourseId,
                                    bean.getCourseName(), bean.getDescription(), bean.getTeacherImage(),
                                    list.getId(),list.getName(),list.getVideoLength()*1000,list.getMediaType(),list.getNumber(),
                                    bean.getChapterDownloadList().get(chapterPosition).getWebContent(),bean.getExpireDate(),null);
                        }else {
                            Toast.makeText(mContext,getContext().getString(R.string.no_net_hint),Toast.LENGTH_SHORT).show();
                        }

                    });
                }else {
                    if(bean != null && !TextUtils.isEmpty(bean.getChapterDownloadList().get(chapterPosition).getMediaUrl())){
                        downloadBinder.start(bean.getChapterDownloadList().get(chapterPosition).getMediaUrl(), mCourseId,
                                bean.getCourseName(), bean.getDescription(), bean.getTeacherImage(),
                                list.getId(), list.getName(), list.getVideoLength()*1000, list.getMediaType(), list.getNumber(),
                                bean.getChapterDownloadList().get(chapterPosition).getWebContent(),bean.getExpireDate(),null);

                    }else {
                        Toast.makeText(mContext,"下载错误",Toast.LENGTH_SHORT).show();
                    }
                }
            }else if(list.downloadState ==1||list.downloadState ==4){
                // Pausing is keyed by the media URL, the same key used to start the download.
                downloadBinder.pause(bean.getChapterDownloadList().get(chapterPosition).getMediaUrl());
            }
        }
    }

    /**
     * When the flag is true, every chapter with a media URL and a live state of -1 is paused. When
     * it is false, downloads are queued for the whole course.
     */
    protected void onDownloadAllClicked(ChapterDownloadBean bean, boolean isStartAll) {
        if(checkLogin()){
            return;
        }
        if(isStartAll){
            for (ChapterDownloadList chapter : bean.getChapterDownloadList()) {
                // Only chapters with a non-empty URL and a live state of -1 are touched, in both
                // the pause and the start loops.
                if(!TextUtils.isEmpty(chapter.getMediaUrl()) && chapter.getLiveState() == -1){
                    downloadBinder.pause(chapter.getMediaUrl());
                }
            }
        }else {
            if(!MemorySpaceUtils.haveEnoughSpace()){
                mMemoryUnavailableAlertDialog.show(getChildFragmentManager(),"");
                return;
            }
            if(!Utils.isWifiConnected(mContext)){
                if(bean!=null){
                    mNoWifiDialog.show(getChildFragmentManager(),"");
                    mNoWifiDialog.setOnConfirmClickListener(() -> {
                        // The purchase check runs only after the Wi-Fi confirmation; an unbought
                        // course (isBuy 0) opens the buy dialog instead of downloading.
                        if(bean.getIsBuy()==0){
                            showDialog();
                        }else {
                            // Everything is paused first, and then each eligible chapter is
                            // started again.
                            downloadBinder.pauseAll();
                            for (ChapterDownloadList list : bean.getChapterDownloadList()) {
                                if(!TextUtils.isEmpty(list.getMediaUrl()) && list.getLiveState() == -1){
                                    boolean isFinishedVideo= DBManage.getInstance().isHaveDownloadFinishVideo(mCourseId,list.getChapterId());
                                    boolean isFinish=isSaved(list.getMediaUrl());
                                    // A chapter is skipped only when the database marks it
                                    // finished and its file is also on disk; if either is missing
                                    // it is downloaded again.
                                    if(isFinishedVideo&&isFinish){
                                        continue;
                                    }
                                    downloadBinder.start(list.getMediaUrl(),mCourseId,
                                            bean.getCourseName(), bean.getDescription(), bean.getTeacherImage(),
                                            list.getChapterId(),list.getChapterTitle(),list.getMediaLength()*1000,list.getMediaType(),list.getNumber(),
                                            list.getWebContent(),bean.getExpireDate(),null);
                                }
                            }
                        }
                    });
                }else {
                    // A null bean off Wi-Fi shows the no-network toast, while on Wi-Fi a null bean
                    // returns silently.
                    Toast.makeText(mContext,getContext().getString(R.string.no_net_hint),Toast.LENGTH_SHORT).show();
                }

            }else {
                if(bean==null){
                    return;
                }
                // Same purchase gate and restart loop as in the Wi-Fi dialog branch, but run at
                // once without asking.
                if(bean.getIsBuy()==0){
                    showDialog();
                }else {
                    downloadBinder.pauseAll();
                    for (ChapterDownloadList list : bean.getChapterDownloadList()) {
                        if(!TextUtils.isEmpty(list.getMediaUrl()) && list.getLiveState() == -1){
                            // Chapters are skipped on the same condition as in the no-Wi-Fi
                            // branch: a finished database record plus an existing file.
                            if(DBManage.getInstance().isHaveDownloadFinishVideo(mCourseId,list.getChapterId())&&isSaved(list.getMediaUrl())){
                                continue;
                            }
                            downloadBinder.start(list.getMediaUrl(),mCourseId,
                                    bean.getCourseName(), bean.getDescription(), bean.getTeacherImage(),
                                    list.getChapterId(),list.getChapterTitle(),list.getMediaLength()*1000,list.getMediaType(),list.getNumber(),
                                    list.getWebContent(),bean.getExpireDate(),null);
                        }
                    }
                }
            }
        }
    }

    //检查是否登录
    protected boolean checkLogin() {
        // Callers use a true result to stop their own action, so the login screen opens in its
        // place.
        if(!Utils.isLogin()){
            startActivity(new Intent(mContext, LoginActivity.class));
            return true;
        }
        return false;
    }

    protected void showDialog() {
        // The isAdded check keeps a second tap from showing the dialog again while it is already
        // attached.
        if(mHintToBuyDialog!=null&&!mHintToBuyDialog.isAdded()){
            mHintToBuyDialog.show(getChildFragmentManager(),"");
            mIsShowDialog=true;
        }
    }

    private class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other received action, such as the login one, is ignored here.
            if("wps_buy_success".equals(intent.getAction())){
                onBuySuccess();
            }
        }
    }

}
