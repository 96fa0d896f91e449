/*
 * Holds a star's id and name, both set only in the constructor and read through getters.
 */
package com.project.prettymeal.activity.message;

public class MessageStarInfo {

    private long starId;
    private String starName;

    public MessageStarInfo(long starId, String starName) {
        this.starId = starId;
        this.starName = starName;
    }

    public long getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }
}
