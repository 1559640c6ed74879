/*
 * Plain holder for an article's praise state.
 */
package com.norvavio.excellentclass.ui.article.bean;

/**
 * Whether the user praised the article, and its praise count.
 */
public class PraiseBean {
    private boolean praise;
    private int praiseCount;

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Returns the count as plain decimal text; for example, 0 gives "0" and 12500 gives "12500",
     * with no grouping or abbreviation.
     */
    public String getPraiseCountText() {
        return String.valueOf(praiseCount);
    }
}
