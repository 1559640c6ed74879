/*
 * List item that carries a title string and reports item type 2 to a multi-type list.
 */
package com.norvavio.excellentclass.ui.article.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

/**
 * @des 文章标题
 */
public class ArticleTitle implements CourseMultipleType {
    public String title;

    @Override
    public int getItemType() {
        return 2;
    }

}
