/*
 * Loads the secondary data shown next to course playback: downloadable handouts, the course
 * schedule (chapter list) and the comment list, each through its own public LiveData. Each request
 * goes over OkHttp with the shared common parameters. The schedule response is parsed on a
 * background ChapterListTask, which keeps only chapters of type 2, stores them in the local
 * database and then posts both a flat chapter list and a header-plus-schedule list. Offline, only
 * the schedule has a fallback, read from the chapters stored earlier. Rows are tagged with
 * viewType: 0 for headers, 1 for the schedule, 2 for comments and 4 for the empty placeholder.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailPlayVideoTitleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseScheduleBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.EmptyCommentBean;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情页和音频播放页公用数据，包含讲义、评论、精选留言
 */
public class CourseOtherDataViewModel extends AndroidViewModel {


    /**
     * Holds two rows, the "全部视频" header and then the CourseScheduleBean. It is null after a
     * network error, and it is only set while online.
     */
    public MutableLiveData<List<BaseBean>> mScheduleData;
    /**
     * Holds comment rows with the header first. A network error posts null. A parse exception
     * posts whatever rows were collected so far, without the header.
     */
    public MutableLiveData<List<BaseBean>> mCommentData;
    /**
     * Holds only chapters of type 2, taken from the server response or, when offline, from the
     * database.
     */
    public MutableLiveData<List<ChapterList>> mChapterListData;
    public MutableLiveData<ChapterDownloadBean> mChapterDownloadListData;//讲义

    public CourseOtherDataViewModel(@NonNull Application application) {
        super(application);
        mScheduleData = new MutableLiveData<>();
        mCommentData = new MutableLiveData<>();
        mChapterListData = new MutableLiveData<>();
        mChapterDownloadListData = new MutableLiveData<>();
    }

    /**
     * Fetches the handout download data for a course and posts the Gson-parsed "data" object, or
     * null on a network error or malformed JSON.
     */
    public void loadChapterDownload(String courseId){
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("stage", "1");
        params.put("resolution", "2");
        OkHttpUtils.get().url("https://edu-api.example/API_V2/course/download").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mChapterDownloadListData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    ChapterDownloadBean chapterList = gson.fromJson(jsonObject.optString("data"),
                            ChapterDownloadBean.class);
                    mChapterDownloadListData.postValue(chapterList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mChapterDownloadListData.postValue(null);
                }
            }
        });
    }

    /**
     * 获取该课程的课程列表；无网时从本地数据库读取
     * @param courseId 课程ID
     */
    public void loadScheduleData(String courseId) {
        // Offline path: reads chapters saved by an earlier ChapterListTask. A missing or empty
        // list posts nothing, so observers keep their previous value, and mScheduleData is never
        // touched offline.
        if(!NetworkUtils.isConnected(getApplication())){
            List<ChapterList> chapterList = DBManage.getInstance().getChapterListArray(courseId);
            if(chapterList!=null&&!chapterList.isEmpty()){
                mChapterListData.postValue(chapterList);
            }
            return;
        }
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("position", "1");
        OkHttpUtils.get().url("https://edu-api.example/API_V2/course/schedule").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both schedule LiveData are cleared on error, so views observing either one
                // receive an update.
                mScheduleData.postValue(null);
                CourseOtherDataViewModel.this.mChapterListData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                // Parsing and the database write run in ChapterListTask instead of the callback.
                // If parsing fails there, nothing is posted at all.
                new ChapterListTask().execute(response);
            }
        });
    }

    /**
     * 获取该章节课程的评论和精选留言
     * @param courseId 课程ID
     * @param wid 章节ID
     * @param showEnterCommentButton 是否展示 “写留言”的按钮
     */
    public void loadCommentData(String courseId, final String wid, final boolean showEnterCommentButton) {
        Map<String, String> params = new HashMap<>(Utils.createCommonParams(getApplication()));
        params.put("courseId", courseId);
        params.put("wpsSid", Utils.getWpsId(getApplication()));
        params.put("wid", wid);
        // A single page of up to 500 comments is requested, so comments past the 500th are not
        // fetched.
        params.put("pageNo", "1");
        params.put("pageSize", "500");
        params.put("zid", "1");
        OkHttpUtils.get().url("https://edu-api.example/API_V2/comment/list/v2").params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mCommentData.postValue(null);
            }

            @Override
            public void onResponse(String response) {
                List<BaseBean> commentList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Map<String, String> teacherMap = new HashMap<>();
                    // Maps userId to role. The same map instance is shared by every comment bean
                    // of this response. A response without a "data" object throws here, and the
                    // catch below then posts an empty list.
                    JSONArray teacherList = jsonObject.optJSONObject("data").optJSONArray("teacherList");
                    if (teacherList != null && teacherList.length() > 0) {
                        for (int i = 0; i < teacherList.length(); i++) {
                            JSONObject itemObj = teacherList.optJSONObject(i);
                            teacherMap.put(itemObj.optString("userId"), itemObj.optString("role"));
                        }
                    }

                    Gson gson = new Gson();

                    //精选留言
                    JSONArray topJsonArray = jsonObject.optJSONObject("data").optJSONArray("top");
                    if (topJsonArray != null && topJsonArray.length() > 0) {
                        for (int i = 0; i < topJsonArray.length(); i++) {
                            CourseDetailCommentBean commentItem = gson.fromJson(topJsonArray.optString(i),
                                    CourseDetailCommentBean.class);
                            // Featured ("top") comments are the only ones flagged isTop, and they
                            // are added to the result first.
                            commentItem.viewType = 2;
                            commentItem.teacherMap = teacherMap;
                            commentItem.isTop = true;
                            commentList.add(commentItem);
                        }
                    }

                    // The user's own comments are gathered apart from the others so they can be
                    // placed ahead of the general list.
                    List<CourseDetailCommentBean> selfCommentList = new ArrayList<>();
                    //我的留言
                    JSONArray selfJsonArray = jsonObject.optJSONObject("data").optJSONArray("self");
                    if (selfJsonArray != null && selfJsonArray.length() > 0) {
                        for (int i = 0; i < selfJsonArray.length(); i++) {
                            CourseDetailCommentBean commentItem = gson.fromJson(selfJsonArray.optString(i),
                                    CourseDetailCommentBean.class);
                            commentItem.viewType = 2;
                            commentItem.teacherMap = teacherMap;
                            selfCommentList.add(commentItem);
                        }
                    }

                    List<CourseDetailCommentBean> listData = new ArrayList<>();
                    //全部留言
                    JSONArray listJsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                    if (listJsonArray != null && listJsonArray.length() > 0) {
                        for (int i = 0; i < listJsonArray.length(); i++) {
                            CourseDetailCommentBean commentItem = gson.fromJson(listJsonArray.optString(i),
                                    CourseDetailCommentBean.class);
                            commentItem.viewType = 2;
                            commentItem.teacherMap = teacherMap;
                            listData.add(commentItem);
                        }
                    }

                    //解决全部留言请求下来的数据中包含我的留言，导致我的留言重复的问题
                    for (CourseDetailCommentBean selfComment : selfCommentList) {
                        listData.remove(selfComment);
                    }
                    // Final order is top, then self, then the rest. For example, 2 top, 1 self and
                    // 5 listed comments (one of them equal to the self comment) give 7 rows and
                    // the subtitle （7条）.
                    commentList.addAll(selfCommentList);
                    commentList.addAll(listData);

                    //精选留言头部标题
                    CourseDetailPlayVideoTitleBean titleItem = new CourseDetailPlayVideoTitleBean();
                    titleItem.title = "精选留言";
                    // The count is taken before the placeholder and header are added, so an empty
                    // result reads （0条） and shows one placeholder row.
                    titleItem.subTitle = "（" + commentList.size() + "条）";
                    titleItem.isComment = true;
                    titleItem.viewType = 0;
                    // Whether the header offers the write-comment button comes straight from the
                    // caller's flag.
                    titleItem.hasCommentButton = showEnterCommentButton;

                    if (commentList.size() == 0) {
                        EmptyCommentBean emptyItem = new EmptyCommentBean();
                        emptyItem.viewType = 4;//显示空的占位图
                        emptyItem.src = R.drawable.icon_empty_comment;
                        commentList.add(emptyItem);
                    }

                    // The header goes in at index 0 last, so it is never counted in its own
                    // subtitle.
                    commentList.add(0, titleItem);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted even after a caught exception, so observers get a list and not null on
                // parse problems.
                mCommentData.postValue(commentList);
            }
        });
    }


    /**
     * Parses the schedule response off the main thread and publishes it in onPostExecute. As a
     * non-static inner class it writes to this ViewModel's LiveData fields.
     */
    private class ChapterListTask extends AsyncTask<String, Void, CourseScheduleBean>{

        @Override
        protected CourseScheduleBean doInBackground(String... strings) {
            CourseScheduleBean courseScheduleBean = null;
            // With no argument, or with any exception below, the task returns null and
            // onPostExecute posts nothing.
            if (strings.length > 0) {
                String response = strings[0];
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    courseScheduleBean = gson.fromJson(jsonObject.optString("data"),
                            CourseScheduleBean.class);
                    // viewType 1 marks the schedule row in the combined list.
                    courseScheduleBean.viewType = 1;
                    List<ChapterList> chapterLists = new ArrayList<>();
                    for(ChapterList item:courseScheduleBean.getChapterList()){
                        // Only chapters of type 2 are kept. Chapters of types 1, 2 and 2 leave
                        // two, and the header later reads 共2集.
                        if(item.getType()==2){
                            chapterLists.add(item);
                        }
                    }
                    // The filtered list is stored under the course id from the response, not the
                    // one requested, before it replaces the bean's own list.
                    DBManage.getInstance().insertChapterLists(chapterLists,courseScheduleBean.getCourseId());
                    courseScheduleBean.setChapterList(chapterLists);//只保留type为2的章节
                } catch (Exception e) {
                    e.printStackTrace();
                    courseScheduleBean = null;
                }
            }
            return courseScheduleBean;
        }

        @Override
        protected void onPostExecute(CourseScheduleBean bean) {
            super.onPostExecute(bean);
            if (bean != null) {
                List<BaseBean> tempList = new ArrayList<>();
                //全部视频
                CourseDetailPlayVideoTitleBean videoTitleItem = new CourseDetailPlayVideoTitleBean();
                videoTitleItem.title = "全部视频";
                // The episode count comes from the filtered list, so it matches what
                // mChapterListData receives.
                videoTitleItem.subTitle = "共" + bean.getChapterList().size() + "集";
                videoTitleItem.isComment = false;
                videoTitleItem.viewType = 0;
                tempList.add(videoTitleItem);
                tempList.add(bean);

                // Both LiveData come from the same parsed bean, so the flat list and the schedule
                // row stay consistent.
                mChapterListData.postValue(bean.getChapterList());
                mScheduleData.postValue(tempList);
            }
        }
    }
}
