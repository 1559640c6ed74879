package com.norvavio.excellentclass.ui.article.bean;

/**
 * A topic an article mentions; the title includes the surrounding '#'.
 */
public class ArticleTopic {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
