package com.project.prettymeal.activity.message;

/**
 * The constructor takes the ids in the order the editor passes them: id, starId, eventId.
 */
public class MessageEditToDetail {

    private long id;
    private long starId;
    private long eventId;

    public MessageEditToDetail(long id, long starId, long eventId) {
        this.id = id;
        this.starId = starId;
        this.eventId = eventId;
    }

    public long getId() {
        return id;
    }

    public long getStarId() {
        return starId;
    }

    public long getEventId() {
        return eventId;
    }
}
