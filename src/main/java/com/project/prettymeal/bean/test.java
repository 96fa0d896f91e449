/*
 * Describes one event record as a tree of beans. The top level keeps ids, title, type, time and
 * flags. Four nested static classes hold the cost breakdown, the cover image address and size, the
 * trip route, and the picture text and lists. Each class is filled field by field, through setters
 * or by a JSON mapper matching keys to field names, and read back through getters, with no checks
 * or derived values anywhere. Nested objects and lists stay null until set, so readers walk the
 * tree one level at a time and check each step.
 */
package com.project.prettymeal.bean;

import java.util.List;

public class test {

    /**
     * The cover as a single string. The separate eventCoverImageModel also carries a url plus
     * width and height, and nothing here keeps the two in step.
     */
    private String eventCover;
    private String eventType;
    private EventCostDetailEntity eventCostDetail;
    private int guideEventId;
    private String eventTitle;
    /**
     * The top-level timestamp is a long, while the nested classes declare their own gmtModified as
     * int. A value read from this field can only be stored in a nested one by narrowing it to int.
     */
    private long gmtModified;
    private EventCoverImageModelEntity eventCoverImageModel;
    private int starEventId;
    private EventMileateDetailEntity eventMileateDetail;
    /**
     * Held as a long, and this class does not fix its unit or time zone.
     */
    private long eventTime;
    private int starId;
    /**
     * An int flag rather than a boolean, so any int value is accepted, and it reads 0 when never
     * set.
     */
    private int isRemind;
    private String country;
    private int recommandStatus;
    private EventPicEntity eventPic;

    public void setEventCover(String eventCover) {
        this.eventCover = eventCover;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventCostDetail(EventCostDetailEntity eventCostDetail) {
        this.eventCostDetail = eventCostDetail;
    }

    public void setGuideEventId(int guideEventId) {
        this.guideEventId = guideEventId;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setEventCoverImageModel(EventCoverImageModelEntity eventCoverImageModel) {
        this.eventCoverImageModel = eventCoverImageModel;
    }

    public void setStarEventId(int starEventId) {
        this.starEventId = starEventId;
    }

    public void setEventMileateDetail(EventMileateDetailEntity eventMileateDetail) {
        this.eventMileateDetail = eventMileateDetail;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRecommandStatus(int recommandStatus) {
        this.recommandStatus = recommandStatus;
    }

    public void setEventPic(EventPicEntity eventPic) {
        this.eventPic = eventPic;
    }

    public String getEventCover() {
        return eventCover;
    }

    public String getEventType() {
        return eventType;
    }

    public EventCostDetailEntity getEventCostDetail() {
        return eventCostDetail;
    }

    public int getGuideEventId() {
        return guideEventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public EventCoverImageModelEntity getEventCoverImageModel() {
        return eventCoverImageModel;
    }

    public int getStarEventId() {
        return starEventId;
    }

    public EventMileateDetailEntity getEventMileateDetail() {
        return eventMileateDetail;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getStarId() {
        return starId;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public String getCountry() {
        return country;
    }

    public int getRecommandStatus() {
        return recommandStatus;
    }

    public EventPicEntity getEventPic() {
        return eventPic;
    }

    /**
     * Cost breakdown for the event: a title, a stored totalAmount and a list of named line items.
     * totalAmount is set on its own and never computed from the items. For items of 30 and 20 it
     * reads 50 only if the sender wrote 50.
     */
    public static class EventCostDetailEntity {

        private int totalAmount;
        private int gmtModified;
        private String title;
        /**
         * Null until set. A missing list and an empty list are different states, and the getter
         * passes both through unchanged.
         */
        private List<EventCostDetailsEntity> eventCostDetails;

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setGmtModified(int gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setEventCostDetails(List<EventCostDetailsEntity> eventCostDetails) {
            this.eventCostDetails = eventCostDetails;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getGmtModified() {
            return gmtModified;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the held list itself, not a copy, so changes made through it are seen by every
         * other holder of this object.
         */
        public List<EventCostDetailsEntity> getEventCostDetails() {
            return eventCostDetails;
        }

        /**
         * One line item of the cost list: a name and an int amount, so fractional amounts cannot
         * be held.
         */
        public static class EventCostDetailsEntity {

            private String costName;
            private int costAmount;

            public void setCostName(String costName) {
                this.costName = costName;
            }

            public void setCostAmount(int costAmount) {
                this.costAmount = costAmount;
            }

            public String getCostName() {
                return costName;
            }

            public int getCostAmount() {
                return costAmount;
            }
        }
    }

    /**
     * Cover image address with width and height as ints. Both read 0 when not supplied, so a
     * caller computing an aspect ratio such as width / height must guard against integer division
     * by a 0 height, which throws.
     */
    public static class EventCoverImageModelEntity {

        private int width;
        private String url;
        private int height;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public String getUrl() {
            return url;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Route details of the event, with the same departure and destination fields as the te class
     * plus a title. The two classes share no code, so a field added to one is not picked up by the
     * other.
     */
    public static class EventMileateDetailEntity {

        private String departureRough;
        private String destinationCountry;
        private String destinationPoi;
        private int gmtModified;
        private String departurePoi;
        private String title;
        private int eventId;
        private String departure;
        private String destination;
        private String destinationCity;
        private int totalMileate;
        private String departureCity;

        public void setDestinationCountry(String destinationCountry) {
            this.destinationCountry = destinationCountry;
        }

        public void setDepartureRough(String departureRough) {
            this.departureRough = departureRough;
        }

        public void setDestinationPoi(String destinationPoi) {
            this.destinationPoi = destinationPoi;
        }

        public void setGmtModified(int gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }

        public void setTotalMileate(int totalMileate) {
            this.totalMileate = totalMileate;
        }

        public void setDeparturePoi(String departurePoi) {
            this.departurePoi = departurePoi;
        }

        public void setDepartureCity(String departureCity) {
            this.departureCity = departureCity;
        }

        public String getDestinationCountry() {
            return destinationCountry;
        }

        public String getDepartureRough() {
            return departureRough;
        }

        public String getDestinationPoi() {
            return destinationPoi;
        }

        public int getGmtModified() {
            return gmtModified;
        }

        public String getTitle() {
            return title;
        }

        public int getEventId() {
            return eventId;
        }

        public String getDeparture() {
            return departure;
        }

        public String getDestination() {
            return destination;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public int getTotalMileate() {
            return totalMileate;
        }

        public String getDeparturePoi() {
            return departurePoi;
        }

        public String getDepartureCity() {
            return departureCity;
        }
    }

    /**
     * Text and pictures of the event. eventContent is free text, and eventPics and eventPicList
     * are two separate string lists, each set and read on its own with no code copying one into
     * the other.
     */
    public static class EventPicEntity {

        private int eventId;
        private int gmtModified;
        private String eventContent;
        private List<String> eventPics;
        private List<String> eventPicList;

        public void setGmtModified(int gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setEventContent(String eventContent) {
            this.eventContent = eventContent;
        }

        public void setEventPics(List<String> eventPics) {
            this.eventPics = eventPics;
        }

        public void setEventPicList(List<String> eventPicList) {
            this.eventPicList = eventPicList;
        }

        public int getGmtModified() {
            return gmtModified;
        }

        public int getEventId() {
            return eventId;
        }

        public String getEventContent() {
            return eventContent;
        }

        /**
         * Like the other list getters, returns the stored reference, or null when never set.
         */
        public List<String> getEventPics() {
            return eventPics;
        }

        public List<String> getEventPicList() {
            return eventPicList;
        }
    }
}
