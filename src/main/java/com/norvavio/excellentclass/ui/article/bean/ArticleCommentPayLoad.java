/*
 * A two-field holder with no logic, where type defaults to 0 and commentBean to null. A type 1
 * payload therefore needs its comment set before use.
 */
package com.norvavio.excellentclass.ui.article.bean;

import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CourseDetailCommentBean;

/**
 * Partial update of a comment row; type 1 appends commentBean as a reply.
 */
public class ArticleCommentPayLoad {
    private int type;
    private CourseDetailCommentBean commentBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CourseDetailCommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CourseDetailCommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
