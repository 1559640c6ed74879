package com.norvavio.excellentclass.ui.usercenter;

/**
 * One row of the follow or fans list, read by Gson from "friendList". followStatus 1 means the
 * signed-in user follows this user; type 0 plain, 1 certified, 2 VIP.
 */
public class FollowBean {

    private String userId;
    private String nickName;
    private String userPic;
    private int type;
    private int followStatus;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getType() {
        return type;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
