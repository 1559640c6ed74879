/*
 * Represents one course comment: author, rating, text, time, like flag and nested replies. It
 * appears as list item type 5 through CourseMultipleType. Replies use this same class, so a
 * comment can hold a tree of comments. Two instances are equal whenever their ids match, whatever
 * else differs. hashCode returns that id, so hash-based collections treat a comment and a reply
 * with the same id as one entry.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norvavio.excellentclass.bean.BaseBean;
import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;

import java.util.List;
import java.util.Map;

public class CourseDetailCommentBean extends BaseBean implements CourseMultipleType {

    /**
     * UI state outside equals and hashCode, so changing it does not affect lookups by id.
     */
    public boolean isTop = false;

    private int id;        //评论ID
    private String pic;        //用户头像
    private int score;        //星级0 - 5
    private String userName; //用户昵称
    private String replyName;
    private String userId;  //用户ID
    private int userLearnDays; //用户学习天数
    private String restext;//评论内容
    private long restime;//评论时间
    private String restimeStr;//评论内格式化时间
    private int isLike;//点赞状态 是否已点赞 1 是 0否
    /**
     * Holds the caller's list reference and reads back as null until set; callers iterating it
     * must check for null.
     */
    private List<CourseDetailCommentBean> replyList;
    /**
     * Public and left out of equals, which compares only id.
     */
    public int replyId;//回复ID

    /**
     * Null by default; code reading it must check for null before use.
     */
    public Map<String,String> teacherMap=null;

    /**
     * View state only; it is not compared in equals.
     */
    public boolean expand = false;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    /**
     * Returns an empty string for a null or empty value, so callers can join it into text without
     * a null check; the other getters return the raw field.
     */
    public String getReplyName() {
        return TextUtils.isEmpty(replyName)?"":replyName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserLearnDays(int userLearnDays) {
        this.userLearnDays = userLearnDays;
    }

    public int getUserLearnDays() {
        return userLearnDays;
    }

    public void setRestext(String restext) {
        this.restext = restext;
    }

    public String getRestext() {
        return restext;
    }

    public void setRestime(long restime) {
        this.restime = restime;
    }

    public long getRestime() {
        return restime;
    }

    public void setRestimeStr(String restimeStr) {
        this.restimeStr = restimeStr;
    }

    public String getRestimeStr() {
        return restimeStr;
    }

    public void setReplyList(List<CourseDetailCommentBean> replyList) {
        this.replyList = replyList;
    }

    public List<CourseDetailCommentBean> getReplyList() {
        return replyList;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsLike() {
        return isLike;
    }

    @Override
    public int getItemType() {
        // Item type 5 for this class; CourseDetailPlayVideoTitleBean uses 6 and EmptyCommentBean
        // 7, so the values stay distinct and each kind can be told apart.
        return 5;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test also turns down null. Subclass instances with the same id count as
        // equal, and so do two comments whose ids were never set, since both are 0.
        return obj instanceof CourseDetailCommentBean && ((CourseDetailCommentBean) obj).id == this.id;
    }

    /**
     * Hashes the id alone, matching the fields compared in equals.
     */
    @Override
    public int hashCode() {
        return this.id;
    }

}
