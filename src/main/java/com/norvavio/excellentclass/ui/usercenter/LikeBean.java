package com.norvavio.excellentclass.ui.usercenter;

/**
 * One liked post, read by Gson from the "friendList" of the praise list reply: its author
 * (nickName, userPic, type 0 plain, 1 certified, 2 VIP) and the post (articleId, content, which
 * holds an image address when contentType is 2).
 */
public class LikeBean {

    private String nickName;
    private String userPic;
    private int type;
    private String articleId;
    private String content;
    private int contentType;

    public String getNickName() {
        return nickName;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getType() {
        return type;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }
}
