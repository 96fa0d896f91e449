/*
 * Holds a chosen star's id, name and image. All three are set only in the constructor and read
 * through getters.
 */
package com.project.prettymeal.activity.message;

public class MessageChoseStarInfo {

    private long starId;
    private String starName;
    private String starImg;

    public MessageChoseStarInfo(long starId, String starName, String starImg) {
        this.starId = starId;
        this.starName = starName;
        this.starImg = starImg;
    }

    public long getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarImg() {
        return starImg;
    }
}
