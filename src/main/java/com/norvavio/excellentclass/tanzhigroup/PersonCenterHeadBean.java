/*
 * Plain holder for the owner of a user space, with one getter and setter per field and no checks.
 * Counts default to 0 and strings to null until set.
 */
package com.norvavio.excellentclass.tanzhigroup;

/**
 * The owner of a user space: profile, counts and learning time in seconds.
 */
public class PersonCenterHeadBean {
    private String userId;
    private String userPic;
    private String nickName;
    /**
     * type is kept as a bare int, and nothing in this class gives its values a meaning.
     */
    private int type;
    private int fansCount;
    private int followCount;
    private int praiseCount;
    /**
     * Stored as a long so large totals fit; for example, 5400 means 90 minutes. Any conversion to
     * minutes or hours is left to the caller.
     */
    private long learnSeconds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getLearnSeconds() {
        return learnSeconds;
    }

    public void setLearnSeconds(long learnSeconds) {
        this.learnSeconds = learnSeconds;
    }
}
