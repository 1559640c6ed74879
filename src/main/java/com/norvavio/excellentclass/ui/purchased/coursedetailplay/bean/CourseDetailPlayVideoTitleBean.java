/*
 * A heading item for the course detail list, item type 6 via CourseMultipleType, with a title,
 * subtitle, comment count and two comment-related flags.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class CourseDetailPlayVideoTitleBean extends BaseBean implements CourseMultipleType {

    public String title;
    public boolean isComment;
    public int commentCount;
    public String subTitle;

    public boolean hasCommentButton = false;

    @Override
    public int getItemType() {
        return 6;
    }
}
