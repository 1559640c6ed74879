package com.norvavio.excellentclass.ui.purchased.coursedetailplay.interfaces;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

/**
 * @desc 监听课程详情页章节列表比点击
 */

public interface OnChapterDownloadListener {

    // 1.点击下载，2.点击暂停
    void onDownloadClick(ChapterList chapterList, int operationType);

}
