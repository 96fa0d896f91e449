/*
 * Holds two ids, a star id, and the star's name and cover image, all set only in the constructor.
 * The constructor order is id, eventId, starId, while MessageEditToDetail takes id, starId,
 * eventId, so swapped arguments still compile.
 */
package com.project.prettymeal.activity.message;

public class MessageHomeToDetail {

    private long id;
    private long eventId;
    private long starId;
    private String starName;
    private String starCoverImg;

    public MessageHomeToDetail(long id, long eventId, long starId, String starName, String starCoverImg) {
        this.id = id;
        this.eventId = eventId;
        this.starId = starId;
        this.starName = starName;
        this.starCoverImg = starCoverImg;
    }

    public long getId() {
        return id;
    }

    public long getEventId() {
        return eventId;
    }

    public long getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarCoverImg() {
        return starCoverImg;
    }
}
