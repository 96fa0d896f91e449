/*
 * Bundles a record id, an event id, a star id and an EventDetailResponse into one mutable carrier.
 * No value is checked, and the detail object is stored by reference, so changes made through
 * either holder are seen by both.
 */
package com.project.prettymeal.activity.message;

import com.project.prettymeal.bean.EventDetailResponse;

public class MessageDetailToEdit {

    private long id;
    private long eventId;
    private long starId;
    private EventDetailResponse eventDetailModel;

    public MessageDetailToEdit(long id, long eventId, long starId, EventDetailResponse eventDetailModel) {
        this.id = id;
        this.eventId = eventId;
        this.starId = starId;
        this.eventDetailModel = eventDetailModel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getStarId() {
        return starId;
    }

    public void setStarId(long starId) {
        this.starId = starId;
    }

    public EventDetailResponse getEventDetailModel() {
        return eventDetailModel;
    }

    public void setEventDetailModel(EventDetailResponse eventDetailModel) {
        this.eventDetailModel = eventDetailModel;
    }
}
