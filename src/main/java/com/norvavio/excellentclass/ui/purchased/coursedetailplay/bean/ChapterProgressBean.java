/*
 * Carries a chapter's play progress, finish flag and try-out flag as public fields, each starting
 * at 0.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;

public class ChapterProgressBean extends BaseBean {
    public int playLength = 0;   //播放进度
    public int isFinish = 0;  //完成状态 1 完成   0 未完成
    public int canTry = 0;  //是否可以试听

}
