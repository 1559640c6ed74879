/*
 * Supplies the course detail screen with one CoursePlayBean per request through a single LiveData.
 * With a network connection it fetches the chapter detail from the server and parses the "data"
 * field with Gson. Offline it falls back to a stored play record, and after that to a
 * finished-download record combined with saved progress. Failures and empty results are posted as
 * null, so observers always get an update instead of waiting.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterProgressBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取课程详情页相关数据,包括从网络,本地数据库加载
 */
public class CourseDetailDataViewModel extends AndroidViewModel {

    /**
     * Created once in the constructor and handed out by getCourseDetailLiveData. Results are set
     * with postValue so that they can come from any thread.
     */
    private MutableLiveData<CoursePlayBean> mData;

    public CourseDetailDataViewModel(@NonNull Application application) {
        super(application);
        mData = new MutableLiveData<>();
    }

    public MutableLiveData<CoursePlayBean> getCourseDetailLiveData(){
        return mData;
    }

    /**
     * 根据courseId,chapterId获取课程详情数据
     * @param courseId
     * @param chapterId
     */
    public void loadCourseData(String courseId,String chapterId){
        // The connection check alone picks the source, so when online the local database is never
        // read.
        if(Utils.isNetConnectNoMsg(getApplication())){
            // Only chapterId goes to the server; the courseId argument is not used on this path.
            loadDataFromRemote(chapterId);
        }else {
            // Offline order: stored play record first, then finished download, and null if neither
            // exists.
            if(DBManage.getInstance().checkCoursePlayInfoExists(courseId,chapterId)){
                CoursePlayBean coursePlayBean = DBManage.getInstance().getCoursePlayInfo(courseId,chapterId);
                if(coursePlayBean!=null){
                    mData.postValue(coursePlayBean);
                }else {
                    // A play record that is reported present but reads back as null still falls
                    // back to the download record.
                    setDataFromDownloadFinishBean(courseId,chapterId);
                }
            }else if(DBManage.getInstance().isHaveDownloadFinishVideo(courseId,chapterId)){
                setDataFromDownloadFinishBean(courseId,chapterId);
            }else {
                mData.postValue(null);
            }
        }
    }

    //若是加载本地缓存的数据,需要加载此处的,保持与远程数据类型相同
    private void setDataFromDownloadFinishBean(String courseId,String chapterId){
        CoursePlayBean coursePlayBean = new CoursePlayBean();
        DownloadFinishVideoBean downloadFinishVideoBean = DBManage.getInstance().getDownloadFinishVideoByVideoId(chapterId);
        // The download is looked up by chapterId alone. If there is no record, null is posted and
        // progress is not read.
        if(downloadFinishVideoBean==null){
            mData.postValue(null);
            return;
        }
        ChapterProgressBean progressBean = DBManage.getInstance().loadChapterProgress(courseId,chapterId);
        coursePlayBean.setPlayLength(progressBean.playLength / 1000);
        coursePlayBean.setIsFinished(progressBean.isFinish);
        coursePlayBean.setChapterTitle(downloadFinishVideoBean.title);
        coursePlayBean.setCourseName(downloadFinishVideoBean.title);
        coursePlayBean.setMediaLength(downloadFinishVideoBean.courseLength / 1000);
        coursePlayBean.setMediaUrl(downloadFinishVideoBean.videoUrl);
        coursePlayBean.setMediaType(downloadFinishVideoBean.mediaType);
        coursePlayBean.setContent(downloadFinishVideoBean.content);
        coursePlayBean.setChapterId(chapterId);
        coursePlayBean.setCourseId(courseId);
        mData.postValue(coursePlayBean);
    }

    private void loadDataFromRemote(String courseId){
        // The common parameters are copied into a new map before the request keys are added, so a
        // later put overrides any common key with the same name.
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("chapterId", courseId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("client", "2");
        params.put("isAuth", "2");
        params.put("stage", "1");
        params.put("resolution", "2");
        OkHttpUtils.get().url("https://edu-api.example/API_V2/course/chapter_detail").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // Only the "data" member is deserialised, and the result is posted as is,
                    // without checking the envelope's other fields.
                    CoursePlayBean bean = gson.fromJson(jsonObject.optString("data"),
                            CoursePlayBean.class);
                    mData.postValue(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON posts null, just as a transport error does in onError.
                    mData.postValue(null);
                }
            }
        });

    }
}
