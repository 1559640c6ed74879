/*
 * A list item of type 7 via CourseMultipleType carrying only a public int src.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

public class EmptyCommentBean extends BaseBean implements CourseMultipleType {

    public int src;

    @Override
    public int getItemType() {
        return 7;
    }
}
