/*
 * Integer constants named for article title, text, image, comment, comment-title and empty-comment
 * rows.
 */
package com.norvavio.excellentclass.ui.article;

public interface TypeConst {

    int TYPE_ARTICLE_TITLE = 2;

    int TYPE_ARTICLE_CONTENT_TEXT = 3;

    int TYPE_ARTICLE_CONTENT_IMG = 4;

    int TYPE_ARTICLE_COMMENT_CONTENT = 5;

    int TYPE_ARTICLE_COMMENT_TITLE = 6;

    int TYPE_ARTICLE_COMMENT_EMPTY = 7;
}
