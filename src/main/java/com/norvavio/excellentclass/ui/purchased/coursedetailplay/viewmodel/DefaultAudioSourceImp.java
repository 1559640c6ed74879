/*
 * Implements AudioDataSource to give the audio player an AudioBasicAttribute for a chapter through
 * an OnAudioInfoListener callback. getAudioDetailInfo returns at once for "audio_none_type" and
 * otherwise picks a path by network availability. Online, it requests the chapter detail from the
 * server and converts the parsed CoursePlayBean with createAudioInfo. Offline, it rebuilds the
 * same bean from the local database. Only "audio_course_type" is handled: other types make no
 * remote call, and offline they lead to onFailed. The listener may be null, and every callback is
 * guarded.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.velberia.support.stat.utils.NetUtils;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterProgressBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioBasicAttribute;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.AudioDataSource;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 音频数据提供方具体实现,数据获取方式分为两种:从网络,从本地
 */
public class DefaultAudioSourceImp implements AudioDataSource<AudioBasicAttribute> {

    /**
     * Used only to reach the application context for request parameters; the network check uses
     * WpsApp.getApplication instead.
     */
    private Context context;

    public DefaultAudioSourceImp(Context context) {
        this.context = context;
    }

    @Override
    public void getAudioDetailInfo(String type,String courseId, String chapterId,
            OnAudioInfoListener<AudioBasicAttribute> audioInfoListener) {
        // This type gets no callback at all, so the listener is never notified.
        if("audio_none_type".equals(type)){
            return;
        }
        //处理方式分网络和本地 若是有网状态,直接提供数据,无网状态,去检查是否有该内容缓存
        if (!NetUtils.isNetAvailable(WpsApp.getApplication())) {
            // A type of null would reach a switch on a String below, which throws
            // NullPointerException.
            loadDataFromLocal(type,courseId,chapterId, audioInfoListener);
        } else {
            loadDataFromRemote(type,courseId,chapterId, audioInfoListener);
        }
    }

    /**
     * Turns a null local result into onFailed with a NullPointerException, so the caller is told
     * rather than left waiting.
     */
    private void loadDataFromLocal(
            String type, String courseId, String chapterId,
            OnAudioInfoListener<AudioBasicAttribute> audioInfoListener) {
        AudioBasicAttribute mediaItemInfo = makeLocalData(type,courseId, chapterId);
        if (audioInfoListener != null) {
            if (mediaItemInfo != null) {
                audioInfoListener.onComplete(mediaItemInfo);
            } else {
                audioInfoListener.onFailed(
                        new NullPointerException("load local AudioBasicAttribute failed"));
            }
        }
    }

    private void loadDataFromRemote(
            String type, String courseId, final String chapterId,
            final OnAudioInfoListener<AudioBasicAttribute> audioInfoListener){
        // Non-course types fall through silently, and no listener method is called.
        switch (type) {
            case "audio_course_type":
                loadCourseRemoteData(courseId, chapterId, audioInfoListener);
                break;
            default:
                break;
        }
    }

    private void loadCourseRemoteData(String courseId, final String chapterId,
            final OnAudioInfoListener<AudioBasicAttribute> audioInfoListener) {
        // Sends the same chapter detail request as CourseDetailDataViewModel, with chapterId as
        // the only request-specific key.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(context.getApplicationContext()));
        params.put("chapterId", chapterId);
        params.put("wpsSid", Utils.getWpsId(context.getApplicationContext()));
        params.put("client", "2");
        params.put("isAuth", "2");
        params.put("stage", "1");
        params.put("resolution", "2");
        OkHttpUtils.get().url("https://edu-api.example/API_V2/course/chapter_detail").params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (audioInfoListener != null) {
                            audioInfoListener.onFailed(e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Every exception is caught, including a null bean from missing data and
                        // any exception thrown inside onComplete itself, and each is reported
                        // through onFailed.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            CoursePlayBean bean = gson.fromJson(jsonObject.optString("data"),
                                    CoursePlayBean.class);
                            if (audioInfoListener != null) {
                                audioInfoListener.onComplete(bean.createAudioInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (audioInfoListener != null) {
                                audioInfoListener.onFailed(e);
                            }
                        }
                    }
                });
    }

    private AudioBasicAttribute makeLocalData(String type, String courseId, String chapterId) {
        AudioBasicAttribute attribute = null;
        switch (type) {
            case "audio_course_type":
                //课程ID以本地章节列表中记录的为准
                attribute = getLocalCoursePlayData(
                        DBManage.getInstance().getCourseIdFromChapterList(chapterId), chapterId);
                break;
            default:
                break;
        }
        return attribute;
    }

    private AudioBasicAttribute getLocalCoursePlayData(String courseId, String chapterId) {
        AudioBasicAttribute attribute = null;
        // A chapter is available offline only when a finished download exists. A stored play
        // record alone is not enough, whereas CourseDetailDataViewModel accepts one without a
        // download.
        if(DBManage.getInstance().isHaveDownloadFinishVideo(courseId,chapterId)){
            // With no stored play record, the bean is built from the download and saved progress;
            // otherwise the stored record is used.
            if (!DBManage.getInstance().checkCoursePlayInfoExists(courseId, chapterId)){
                //从下载完成里面获取的数据
                DownloadFinishVideoBean downloadFinishVideoBean = DBManage.getInstance().getDownloadFinishVideoByVideoId(chapterId);
                CoursePlayBean coursePlayBean = new CoursePlayBean();
                ChapterProgressBean progressBean = DBManage.getInstance().loadChapterProgress(courseId, chapterId);
                // Lengths use integer division by 1000, so 95500 becomes 95. Unlike the ViewModel
                // path, canTry is copied from progress here.
                coursePlayBean.setPlayLength(progressBean.playLength / 1000);
                coursePlayBean.setIsFinished(progressBean.isFinish);
                coursePlayBean.setCanTry(progressBean.canTry);
                coursePlayBean.setChapterTitle(downloadFinishVideoBean.title);
                coursePlayBean.setCourseName(downloadFinishVideoBean.title);
                coursePlayBean.setMediaLength(downloadFinishVideoBean.courseLength / 1000);
                coursePlayBean.setMediaUrl(downloadFinishVideoBean.videoUrl);
                coursePlayBean.setMediaType(downloadFinishVideoBean.mediaType);
                coursePlayBean.setContent(downloadFinishVideoBean.content);
                coursePlayBean.setChapterId(chapterId);
                coursePlayBean.setCourseId(courseId);
                attribute = coursePlayBean.createAudioInfo();
            }else {
                CoursePlayBean bean = DBManage.getInstance().getCoursePlayInfo(courseId, chapterId);
                // A stored record that reads back as null leaves attribute null, which the caller
                // reports through onFailed.
                if(bean!=null) attribute = bean.createAudioInfo();
            }
        }
        return attribute;
    }
}
