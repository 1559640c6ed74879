/*
 * Drives one course-detail play screen for a single media type and feeds a view from two
 * ViewModels. Course detail arrives through an activity-scoped ViewModel. The presenter keeps the
 * detail only when its media type matches the one it was built with, then records the IDs and
 * progress, renders the detail and requests schedule data. Schedule results start a comment load
 * unless the media type is 2. Download and chapter lists go straight to the view, and the chapter
 * list is also kept for lock checks. Comments are posted over HTTP on an IO thread, and the
 * outcome is shown on the main thread.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseDetailDataViewModel;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel.CourseOtherDataViewModel;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailPlayPresenter extends BasePresenter<CourseDetailPlayContract.CourseDetailPlayBaseView>
        implements CourseDetailPlayContract {

    /**
     * Fragment-scoped, so the download, chapter, schedule and comment data live with the fragment,
     * unlike the activity-scoped course detail.
     */
    private CourseOtherDataViewModel mViewModel;
    private CoursePlayBean mCoursePlayBean;
    private String mCourseId;
    private String mChapterId;
    /**
     * The only media type this presenter accepts; readySetCourseDetailData drops course detail of
     * any other type.
     */
    private int mediaType = 0;

    private static final int NEXT_TYPE_SUCCESS = 0;
    private static final int NEXT_TYPE_NO_NEXT = -1;
    private static final int NEXT_TYPE_NO_BUY = -2;
    private static final int NEXT_TYPE_LIVE = -3;
    private static final int NEXT_TYPE_NO_PUBLISHED = -4;
    /**
     * Latest list delivered by mChapterListData; it stays null until the first delivery, and until
     * then isLocked treats every chapter as unlocked.
     */
    private List<ChapterList> mChapterList;

    public CourseDetailPlayPresenter(CourseDetailPlayContract.CourseDetailPlayBaseView baseView, Fragment fragment,
            LifecycleOwner lifecycleOwner, int mediaType) {
        super(baseView);
        mViewModel = ViewModelProviders.of(fragment).get(CourseOtherDataViewModel.class);
        this.mediaType = mediaType;
        // The observers are registered here in the constructor, so they receive data once the
        // lifecycle owner is active, with no separate start call.
        initViewModelObservers(fragment, lifecycleOwner);
    }

    private void initViewModelObservers(Fragment fragment, LifecycleOwner lifecycleOwner) {
        // 从详情页面取数据 观察到详情数据后才加载课程排版数据
        ViewModelProviders.of(fragment.getActivity()).get(CourseDetailDataViewModel.class)
                .getCourseDetailLiveData().observe(lifecycleOwner, coursePlayBean -> {
            readySetCourseDetailData(coursePlayBean);
        });
        mViewModel.mChapterDownloadListData.observe(lifecycleOwner, item -> {
            getView().onInflateDownload(item);
        });

        mViewModel.mChapterListData.observe(lifecycleOwner, item -> {
            // Cached before rendering so that findNextMedia checks locks against the newest list.
            mChapterList = item;
            getView().onInflateChapter(item);
        });
        mViewModel.mScheduleData.observe(lifecycleOwner, item -> {
            getView().onInflateScheduleData(item);
            // mCoursePlayBean is read here without a null check; in this class, schedule loading
            // starts only after readySetCourseDetailData has assigned it.
            if (mCoursePlayBean.getMediaType() == 2) {
                return;
            }
            loadCommentData(mCourseId, mChapterId, mCoursePlayBean.getMediaType() == 2);
        });
        mViewModel.mCommentData.observe(lifecycleOwner, item -> {
            getView().onInflateCommentsData(item);
        });
    }

    private void readySetCourseDetailData(CoursePlayBean coursePlayBean) {
        if (coursePlayBean != null) {
            if (coursePlayBean.getMediaType() != mediaType) {
                // 如果返回的不是同类型的课程 直接返回
                return;
            }
            // The order matters: registerIds must run first, because saveChapterProgress and
            // loadScheduleData read mCourseId and mChapterId, not the bean.
            mCoursePlayBean = coursePlayBean;
            registerIds(mCoursePlayBean.getCourseId(), mCoursePlayBean.getChapterId());
            // Progress is scaled by 1000 in int arithmetic; for example, a playLength of 125 is
            // saved as 125000.
            DBManage.getInstance().saveChapterProgress(mCourseId, mChapterId,
                    coursePlayBean.getPlayLength() * 1000,
                    coursePlayBean.getCanTry(), coursePlayBean.getIsFinished());
            getView().onInflateCourseDetail(coursePlayBean);
            loadScheduleData(mCourseId);
        } else {
            // The view is still notified with null, while the stored IDs and bean keep their
            // previous values.
            getView().onInflateCourseDetail(null);
        }
    }

    @Override
    public void registerIds(String courseId, String chapterId) {
        mCourseId = courseId;
        mChapterId = chapterId;
    }

    @Override
    public void startLoadRemoteData() {
        // Only the download list is fetched here, and only with a network connection; it reads
        // mCourseId, so the IDs must be registered first.
        if (Utils.isNetConnectNoMsg(getView().getContext())) {
            loadChapterDownloadListData(mCourseId);
        }
    }

    @Override
    public void loadChapterDownloadListData(String courseId) {
        mViewModel.loadChapterDownload(courseId);
    }

    private void loadScheduleData(String courseId) {
        mViewModel.loadScheduleData(courseId);
    }

    @Override
    public void findPrevMedia() {
        if (mCoursePlayBean == null) {
            return;
        }
        String prevMediaId = mCoursePlayBean.getPreLessonId();
        if (getView() == null) {
            return;
        }
        // The previous ID comes from the course detail, and, unlike findNextMedia, no lock check
        // against the chapter list is made.
        if (!TextUtils.isEmpty(prevMediaId) && !TextUtils.isEmpty(mCourseId)) {
            getView().onSwitchMedia(mCourseId, prevMediaId);
        }
    }

    private int toPre() {
        if (mChapterList == null || mChapterList.isEmpty()) {
            return NEXT_TYPE_NO_NEXT;
        }
        int currentIndex = findCurrent();
        int nextIndex = currentIndex - 1;
        if (nextIndex < 0) {
            return NEXT_TYPE_NO_NEXT;
        } else {
            if (mChapterList.get(nextIndex).getCanTry() == 0) {
                return NEXT_TYPE_NO_BUY;
            } else if (mChapterList.get(nextIndex).getIsPublished() != 1) {
                return NEXT_TYPE_NO_PUBLISHED;
            } else if (mChapterList.get(nextIndex).getLiveState() != -1) {
                return NEXT_TYPE_LIVE;
            } else {
                mChapterId = mChapterList.get(nextIndex).getId();
                getView().onSwitchMedia(mCourseId, mChapterId);
                return NEXT_TYPE_SUCCESS;
            }
        }
    }

    private int findCurrent() {
        if (mChapterList == null || mChapterList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < mChapterList.size(); i++) {
            if (mChapterList.get(i).getId().equals(mChapterId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A chapter of the list that can be neither tried nor played (canTry 0), the check toNext makes.
     */
    private boolean isLocked(String chapterId) {
        // With no list yet, or an ID not found in it, the chapter counts as unlocked, and
        // findNextMedia then switches without a prompt.
        if (mChapterList != null) {
            for (ChapterList chapter : mChapterList) {
                if (chapter.getId().equals(chapterId)) {
                    return chapter.getCanTry() == 0;
                }
            }
        }
        return false;
    }

    @Override
    public void findNextMedia() {
        if (mCoursePlayBean == null) {
            return;
        }
        // The next ID comes from the course detail; the chapter list is consulted only for the
        // lock check below.
        String nextMediaId = mCoursePlayBean.getNextLessonId();
        if (TextUtils.isEmpty(nextMediaId)) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (!TextUtils.isEmpty(mCourseId) && !TextUtils.isEmpty(nextMediaId)) {
            // A next chapter whose list entry has canTry 0 shows the buy prompt and stops here
            // instead of switching.
            if (isLocked(nextMediaId)) {
                getView().showBuyHintDialog();
                return;
            }
            getView().onSwitchMedia(mCourseId, nextMediaId);
        }
    }

    private int toNext() {
        int currentIndex = findCurrent();
        int nextIndex = currentIndex + 1;
        if (nextIndex >= mChapterList.size()) {
            return NEXT_TYPE_NO_NEXT;
        } else {
            if (mChapterList.get(nextIndex).getCanTry() == 0) {
                return NEXT_TYPE_NO_BUY;
            } else if (mChapterList.get(nextIndex).getIsPublished() != 1) {
                return NEXT_TYPE_NO_PUBLISHED;
            } else if (mChapterList.get(nextIndex).getLiveState() != -1) {
                return NEXT_TYPE_LIVE;
            } else {
                mChapterId = mChapterList.get(nextIndex).getId();
                getView().onSwitchMedia(mCourseId, mChapterId);
                return NEXT_TYPE_SUCCESS;
            }
        }
    }

    @Override
    public void commitComment(String complete) {
        // All network work runs on an IO thread; toasts and the comment reload run only inside
        // PowerThreadPool.mainThread callbacks.
        PowerThreadPool.ioThread(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                // mChapterId is read when this task runs, not when commitComment was called, so a
                // registerIds call in between changes the target chapter.
                jsonObject.put("wid", mChapterId);
                jsonObject.put("zid", "1");
                jsonObject.put("sourceInt", "2");
                jsonObject.put("retype", "1");
                jsonObject.put("restext", complete);
                jsonObject.put("score", "5");
            } catch (JSONException e) {
                // A JSON error is only logged; the request is still sent with whatever fields were
                // put before it.
                e.printStackTrace();
            }
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // A new client is created for each call, and execute() below blocks this IO thread
            // until a response or an IOException.
            OkHttpClient client = new OkHttpClient();
            String url = "https://api.courses.example/API_V2/comment/post?wpsSid=" +
                    Utils.getWpsId(getView().getContext()) + "&loginToken=" + Utils.getLoginToken();
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    PowerThreadPool.mainThread(() -> {
                        // On success, the comment list for the current course and chapter is
                        // reloaded before the toast is shown.
                        loadCommentData(mCourseId, mChapterId, mCoursePlayBean.getMediaType() == 2);
                        Toast.makeText(getView().getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    PowerThreadPool.mainThread(() -> {
                        Toast.makeText(getView().getContext(), "失败", Toast.LENGTH_SHORT).show();
                    });
                }
                // Reached after both the success and the HTTP-error branches, so the response is
                // closed in either case.
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
                PowerThreadPool.mainThread(() -> {
                    Toast.makeText(getView().getContext(), "失败", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    @Override
    public void loadCommentData(String courseId, String chapterId, boolean isRichCourse) {
        mViewModel.loadCommentData(courseId, chapterId, isRichCourse);
    }
}
