/*
 * Pairs the view callbacks of the course-detail play screen with the operations its presenter
 * offers; CourseDetailPlayPresenter implements the outer interface and drives the nested view.
 * Presenter methods start loads, comment posts or navigation. Results come back through the
 * onInflate callbacks, onSwitchMedia when moving to another chapter, and showBuyHintDialog when
 * the next chapter is locked.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.clean;

import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.mvpsupport.BaseView;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterDownloadBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;

import java.util.List;

public interface CourseDetailPlayContract {

    interface CourseDetailPlayBaseView extends BaseView {

        void onInflateCourseDetail(CoursePlayBean coursePlayBean);

        void onInflateChapter(List<ChapterList> mChapterList);

        void onInflateDownload(ChapterDownloadBean mChapterDownloadData);

        void onSwitchMedia(String courseId, String mediaId);

        void onInflateScheduleData(List<BaseBean> mScheduleData);

        void onInflateCommentsData(List<BaseBean> item);

        void showBuyHintDialog();
    }

    /**
     * Stores the course and chapter IDs that the later load, comment and navigation calls read, so
     * call it before them.
     */
    void registerIds(String courseId, String chapterId);

    void findPrevMedia();

    void findNextMedia();

    void startLoadRemoteData();

    void loadChapterDownloadListData(String courseId);

    void commitComment(String complete);

    void loadCommentData(String stateId, String stageId, boolean b);
}
