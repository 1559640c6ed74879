/*
 * Callback through which a row asks its host to reply to a comment.
 */
package com.norvavio.excellentclass.ui.article;

public interface IArticleOperationCallback {

    /**
     * 回复某条评论
     * @param holderPosition
     */
    void replyComment(int holderPosition);

}
