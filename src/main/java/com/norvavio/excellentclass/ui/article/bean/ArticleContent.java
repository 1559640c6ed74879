package com.norvavio.excellentclass.ui.article.bean;

import com.norvavio.excellentclass.ui.article.TypeConst;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

/**
 * One block of an article: type 1 text (content is the text), type 2 image (content is the
 * image url, with its size in pixels).
 */
public class ArticleContent implements CourseMultipleType {
    private int type;
    private String content;
    private int imageWidth;
    private int imageHigh;

    @Override
    public int getItemType() {
        return type == 2 ? TypeConst.TYPE_ARTICLE_CONTENT_IMG : TypeConst.TYPE_ARTICLE_CONTENT_TEXT;
    }

    public String getContent() {
        return content;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHigh() {
        return imageHigh;
    }
}
