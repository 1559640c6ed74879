/*
 * Holds one community card as plain fields, with a getter and setter for each. Nothing is checked
 * or derived, so unset numbers read 0, flags read false and references read null.
 */
package com.norvavio.excellentclass.tanzhigroup;

import java.util.ArrayList;

/**
 * One card of a community list: an article (itemType 0) or the user-space header (itemType 1,
 * which carries personCenterHeadBean).
 */
public class GroupItemBean {
    private int itemType;
    /**
     * id identifies the card's item and userId identifies its author; the two strings are
     * independent.
     */
    private String id;
    private String title;
    private String userId;
    private String nickName;
    private String userPic;
    private int userType;
    private String content;
    /**
     * The setter keeps the caller's list itself and the getter hands that same list back, so
     * changes made through either are shared. The list stays null until set.
     */
    private ArrayList<String> imgaeList;
    private int commentCount;
    /**
     * praise and praiseCount are stored separately, and setPraise does not touch the count. A
     * caller toggling praise must adjust praiseCount too to keep the two in step.
     */
    private int praiseCount;
    private boolean praise;
    private long createDate;
    private int pv;
    private PersonCenterHeadBean personCenterHeadBean;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImgaeList() {
        return imgaeList;
    }

    public void setImgaeList(ArrayList<String> imgaeList) {
        this.imgaeList = imgaeList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public PersonCenterHeadBean getPersonCenterHeadBean() {
        return personCenterHeadBean;
    }

    public void setPersonCenterHeadBean(PersonCenterHeadBean personCenterHeadBean) {
        // Stores the reference, not a copy, so later edits to the head bean show in this card.
        this.personCenterHeadBean = personCenterHeadBean;
    }
}
