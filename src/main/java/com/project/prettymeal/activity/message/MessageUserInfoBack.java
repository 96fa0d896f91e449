/*
 * Holds a userName, userSign and userImg, set only in the constructor. It has the same shape as
 * MessageUserInfo and differs from it only by type.
 */
package com.project.prettymeal.activity.message;

public class MessageUserInfoBack {

    private String userName;
    private String userSign;
    private String userImg;

    public MessageUserInfoBack(String userName, String userSign, String userImg) {
        this.userName = userName;
        this.userSign = userSign;
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSign() {
        return userSign;
    }

    public String getUserImg() {
        return userImg;
    }
}
