/*
 * Mutable payload for an event: top-level ids, title, type, time, country, cover and status, plus
 * nested holders for text and picture lists, cost lines with a total, a route with a distance, and
 * the cover image size. Every setter only assigns and every getter only returns, so nothing is
 * checked, copied or derived, and unset fields stay 0, false or null. Only the two cost types
 * implement Serializable; the request and its other nested types do not. Several field types
 * differ from the matching ones in EventDetailResponse, so moving values between the two needs
 * conversions.
 */
package com.project.prettymeal.bean;

import java.io.Serializable;
import java.util.List;

public class EventAddOrEditRequest {

    private EventPicEntity eventPic;
    private EventCostDetail eventCostDetail;
    /**
     * This is a long here, while EventDetailResponse.ModelEntity holds id as an int. Moving a
     * value there needs a narrowing cast, and 3000000000L, for example, becomes -1294967296.
     */
    private long id;
    private String eventCover;
    private String eventType;
    /**
     * This is an int, although the other id fields here, starEventId and starId, are long.
     */
    private int guideEventId;
    private String eventTitle;
    /**
     * This is a long here, but EventPicEntity.gmtModified is an int, so the same value cannot fit
     * both without narrowing.
     */
    private long gmtModified;
    private EventCoverImageModelEntity eventCoverImageModel;
    private long starEventId;
    private EventMileateDetail eventMileateDetail;
    /**
     * This is a long here but a String in EventDetailResponse.ModelEntity, so callers must convert
     * between the two forms.
     */
    private long eventTime;
    private long starId;
    private String country;
    private int recommandStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public EventPicEntity getEventPic() {
        return eventPic;
    }

    public void setEventPic(EventPicEntity eventPic) {
        this.eventPic = eventPic;
    }

    /**
     * The getter name differs from setEventCostDetail, but both use the same eventCostDetail
     * field. Accessor-pairing tools such as the JavaBeans introspector see a read-only
     * eventCostDetailEntity property and a write-only eventCostDetail property.
     */
    public EventCostDetail getEventCostDetailEntity() {
        return eventCostDetail;
    }

    public void setEventCostDetail(EventCostDetail eventCostDetailEntity) {
        eventCostDetail = eventCostDetailEntity;
    }

    public void setEventCover(String eventCover) {
        this.eventCover = eventCover;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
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

    public void setStarEventId(long starEventId) {
        this.starEventId = starEventId;
    }

    public void setEventMileateDetail(EventMileateDetail eventMileateDetail) {
        this.eventMileateDetail = eventMileateDetail;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setStarId(long starId) {
        this.starId = starId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRecommandStatus(int recommandStatus) {
        this.recommandStatus = recommandStatus;
    }

    public String getEventCover() {
        return eventCover;
    }

    public String getEventType() {
        return eventType;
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

    public long getStarEventId() {
        return starEventId;
    }

    public EventMileateDetail getEventMileateDetail() {
        return eventMileateDetail;
    }

    public long getEventTime() {
        return eventTime;
    }

    public long getStarId() {
        return starId;
    }

    public String getCountry() {
        return country;
    }

    public int getRecommandStatus() {
        return recommandStatus;
    }

    /**
     * Holds text plus two independent picture lists; setting one list leaves the other untouched.
     */
    public static class EventPicEntity {

        /**
         * This is an int, while every other gmtModified in this request is a long.
         */
        private int gmtModified;
        /**
         * This is an int here, but EventMileateDetail.eventId is a long.
         */
        private int eventId;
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

        /**
         * Lists are stored by reference, so later changes to the caller's list show up here.
         */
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

        public List<String> getEventPics() {
            return eventPics;
        }

        public List<String> getEventPicList() {
            return eventPicList;
        }
    }

    /**
     * Implements Serializable, unlike the enclosing request, so it can be written on its own with
     * Java serialization as long as its list implementation is serializable too.
     */
    public static class EventCostDetail implements Serializable {


        private static final long serialVersionUID = 1L;

        private List<EventCostDetails> eventCostDetails;
        /**
         * This is set separately from eventCostDetails and never computed from it. For lines of
         * 300 and 200, the caller must set 500 itself, or getTotalAmount keeps returning 0.
         */
        private long totalAmount;

        public long getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(long totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setEventCostDetails(List<EventCostDetails> eventCostDetails) {
            this.eventCostDetails = eventCostDetails;
        }

        public List<EventCostDetails> getEventCostDetails() {
            return eventCostDetails;
        }

        @SuppressWarnings("serial")
		public static class EventCostDetails implements Serializable {


            private static final long serialVersionUID = 1L;

            /**
             * This is a long here but an int in EventDetailResponse's cost line, so large amounts
             * wrap when narrowed for copying there.
             */
            private long costAmount;
            private String costName;

            public long getCostAmount() {
                return costAmount;
            }

            public void setCostAmount(long costAmount) {
                this.costAmount = costAmount;
            }

            public void setCostName(String costName) {
                this.costName = costName;
            }

            public String getCostName() {
                return costName;
            }
        }
    }

    /**
     * Holds route endpoints with a total distance. Unlike the detail reply's mileage type, it has
     * eventId and gmtModified but no departureCountry or destinationRough.
     */
    public static class EventMileateDetail {

        private long gmtModified;
        private String departure;
        private long eventId;
        private String departureCity;
        private String departurePoi;
        private String departureRough;
        private String destination;
        private String destinationCity;
        private String destinationCountry;
        private String destinationPoi;
        /**
         * Stored as given rather than computed from the endpoints; it is a long here but an int in
         * the detail reply.
         */
        private long totalMileate;

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public void setDepartureCity(String departureCity) {
            this.departureCity = departureCity;
        }

        public void setDeparturePoi(String departurePoi) {
            this.departurePoi = departurePoi;
        }

        public void setDepartureRough(String departureRough) {
            this.departureRough = departureRough;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }

        public void setDestinationCountry(String destinationCountry) {
            this.destinationCountry = destinationCountry;
        }

        public void setDestinationPoi(String destinationPoi) {
            this.destinationPoi = destinationPoi;
        }

        public void setEventId(long eventId) {
            this.eventId = eventId;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setTotalMileate(long totalMileate) {
            this.totalMileate = totalMileate;
        }

        public String getDeparture() {
            return departure;
        }

        public String getDepartureCity() {
            return departureCity;
        }

        public String getDeparturePoi() {
            return departurePoi;
        }

        public String getDepartureRough() {
            return departureRough;
        }

        public String getDestination() {
            return destination;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getDestinationCountry() {
            return destinationCountry;
        }

        public String getDestinationPoi() {
            return destinationPoi;
        }

        public long getEventId() {
            return eventId;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public long getTotalMileate() {
            return totalMileate;
        }
    }

    /**
     * Holds the cover image URL and its size; width and height stay 0 until they are set.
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
}
