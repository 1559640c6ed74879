package com.norvavio.excellentclass.ui.article.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * "data" of the article detail reply. It is also handed to the editor as JSON (Gson), where
 * "title" and "contentList" are read.
 */
public class ArticleDetailData {
    private String title;
    private List<ArticleContent> contentList;
    private List<ArticleTopic> topicList;
    private String userId;
    private String userPic;
    private String nickName;
    private int userType;
    private int isFollowed;
    private int isPraise;
    private int praiseCount;
    private int pv;
    private long createDate;

    public String getTitle() {
        return title;
    }

    public List<ArticleContent> getContentList() {
        return contentList;
    }

    public List<ArticleTopic> getTopicList() {
        return topicList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * 0 an ordinary user, 1 verified, 2 VIP.
     */
    public int getUserType() {
        return userType;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getPv() {
        return pv;
    }

    /**
     * createDate (epoch milliseconds) as "yyyy.MM.dd HH:mm".
     */
    public String getCreateTimeStr() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(createDate));
    }
}
