/*
 * Holds one event record as a tree of plain objects: the top level carries an error code, a
 * success flag and a single model, and the model owns an address string plus a cost breakdown, a
 * route summary and a picture record, each in its own nested static class. No method computes or
 * checks anything; each setter stores the given value or reference and each getter hands it back
 * unchanged, so callers build the tree top-down with setters and read it back in any order. Unset
 * fields keep Java defaults, so an untouched nested object reads as null and an untouched number
 * as 0.
 */
package com.project.prettymeal.bean;

import java.util.List;

/**
 * Carries errCode and success but, unlike the other response classes in this package, no errMsg
 * field, so a failure on this type can only be read from the number and the flag.
 */
public class EventResponse {

    /**
     * Nothing ties errCode to success: success false with errCode still 0 is storable if only the
     * flag was set, so a reader should not infer one from the other.
     */
    private int errCode;

    /**
     * Null until setModel is called, so getModel().getEventAddress() on an unfilled response
     * throws NullPointerException.
     */
    private ModelEntity model;
    /**
     * ModelsEntity declares no fields, so this reference can only signal present (non-null) versus
     * absent (null) and carries no data.
     */
    private ModelsEntity models;
    private boolean success;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }

    public void setModels(ModelsEntity models) {
        this.models = models;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrCode() {
        return errCode;
    }

    public ModelEntity getModel() {
        return model;
    }

    public ModelsEntity getModels() {
        return models;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Event payload. id and starId are long here, while the ids inside the nested detail classes
     * are int, so an id above 2147483647 fits in this class but not in EventCostDetailsEntity or
     * EventMileateDetailEntity.
     */
    public static class ModelEntity {

        private long id;
        private long starId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getStarId() {
            return starId;
        }

        public void setStarId(long starId) {
            this.starId = starId;
        }

        private String eventAddress;

        /**
         * Each of the three sub-records below is a separate reference that may be null
         * independently of the others, so a reader must null-check each one before descending into
         * it.
         */
        private EventCostDetailEntity eventCostDetail;

        private EventMileateDetailEntity eventMileateDetail;

        private EventPicEntity eventPic;

        public void setEventAddress(String eventAddress) {
            this.eventAddress = eventAddress;
        }

        public void setEventCostDetail(EventCostDetailEntity eventCostDetail) {
            this.eventCostDetail = eventCostDetail;
        }

        public void setEventMileateDetail(EventMileateDetailEntity eventMileateDetail) {
            this.eventMileateDetail = eventMileateDetail;
        }

        public void setEventPic(EventPicEntity eventPic) {
            this.eventPic = eventPic;
        }

        public String getEventAddress() {
            return eventAddress;
        }

        public EventCostDetailEntity getEventCostDetail() {
            return eventCostDetail;
        }

        public EventMileateDetailEntity getEventMileateDetail() {
            return eventMileateDetail;
        }

        public EventPicEntity getEventPic() {
            return eventPic;
        }

        /**
         * Cost breakdown: a stored total plus a list of line items. totalAmount is not derived
         * from the list anywhere here, so items with costAmount 30 and 20 leave totalAmount at
         * whatever was set (0 if never set), not 50.
         */
        public static class EventCostDetailEntity {
            private int totalAmount;

            /**
             * Stored by reference: the getter returns the very list the setter received, so
             * changes made through either side are seen by both.
             */
            private List<EventCostDetailsEntity> eventCostDetails;

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setEventCostDetails(List<EventCostDetailsEntity> eventCostDetails) {
                this.eventCostDetails = eventCostDetails;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public List<EventCostDetailsEntity> getEventCostDetails() {
                return eventCostDetails;
            }

            /**
             * One cost line. Besides the amount and name it repeats eventId, starId and uid, all
             * int, and nothing here checks that they agree with the enclosing event's long id and
             * starId.
             */
            public static class EventCostDetailsEntity {
                private int costAmount;
                private String costName;

                private int eventId;
                private int id;
                private int starId;
                /**
                 * status is a raw int with no values defined in this code; 0 is the default, so an
                 * unset status cannot be told apart from an explicit 0.
                 */
                private int status;
                private int uid;


                public void setCostAmount(int costAmount) {
                    this.costAmount = costAmount;
                }

                public void setCostName(String costName) {
                    this.costName = costName;
                }

                public void setEventId(int eventId) {
                    this.eventId = eventId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setStarId(int starId) {
                    this.starId = starId;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public int getCostAmount() {
                    return costAmount;
                }

                public String getCostName() {
                    return costName;
                }

                public int getEventId() {
                    return eventId;
                }

                public int getId() {
                    return id;
                }

                public int getStarId() {
                    return starId;
                }

                public int getStatus() {
                    return status;
                }

                public int getUid() {
                    return uid;
                }
            }
        }

        /**
         * Route summary between a departure and a destination, each given as a plain string, a
         * city string and a Poi string, plus an int totalMileate; no method relates the strings to
         * each other or to the number.
         */
        public static class EventMileateDetailEntity {
            private String departure;
            private String departureCity;
            private String departurePoi;
            private String destination;
            private String destinationCity;
            private String destinationPoi;
            private int totalMileate;

            private int eventId;
            /**
             * gmtModified is a long while the ids beside it are int; this class applies no unit,
             * format or check to it.
             */
            private long gmtModified;
            private int id;
            private int starId;
            private int status;
            private int uid;

            public void setDeparture(String departure) {
                this.departure = departure;
            }

            public void setDepartureCity(String departureCity) {
                this.departureCity = departureCity;
            }

            public void setDeparturePoi(String departurePoi) {
                this.departurePoi = departurePoi;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public void setDestinationCity(String destinationCity) {
                this.destinationCity = destinationCity;
            }

            public void setDestinationPoi(String destinationPoi) {
                this.destinationPoi = destinationPoi;
            }


            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public void setGmtModified(long gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotalMileate(int totalMileate) {
                this.totalMileate = totalMileate;
            }

            public void setUid(int uid) {
                this.uid = uid;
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

            public String getDestination() {
                return destination;
            }

            public String getDestinationCity() {
                return destinationCity;
            }

            public String getDestinationPoi() {
                return destinationPoi;
            }


            public int getEventId() {
                return eventId;
            }

            public long getGmtModified() {
                return gmtModified;
            }

            public int getId() {
                return id;
            }

            public int getStarId() {
                return starId;
            }

            public int getStatus() {
                return status;
            }

            public int getTotalMileate() {
                return totalMileate;
            }

            public int getUid() {
                return uid;
            }
        }

        /**
         * Picture record for the event. The pictures appear in three unlinked forms: eventPicList
         * as one String, eventPics as a List<String>, and eventPicNum as an int; nothing keeps
         * them consistent, so eventPicNum 3 with a two-element eventPics is storable.
         */
        public static class EventPicEntity {
            private String eventContent;
            private int eventId;
            private String eventPicCover;
            private String eventPicList;
            private int eventPicNum;
            private long gmtModified;
            private int id;
            private int status;
            /**
             * Null unless setEventPics was called, which is distinct from an empty list; callers
             * iterating getEventPics() need a null check first.
             */
            private List<String> eventPics;

            public void setEventContent(String eventContent) {
                this.eventContent = eventContent;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public void setEventPicList(String eventPicList) {
                this.eventPicList = eventPicList;
            }

            public void setEventPicNum(int eventPicNum) {
                this.eventPicNum = eventPicNum;
            }

            public void setEventPicCover(String eventPicCover) {
                this.eventPicCover = eventPicCover;
            }

            public void setGmtModified(long gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setEventPics(List<String> eventPics) {
                this.eventPics = eventPics;
            }

            public String getEventContent() {
                return eventContent;
            }

            public int getEventId() {
                return eventId;
            }

            public String getEventPicList() {
                return eventPicList;
            }

            public int getEventPicNum() {
                return eventPicNum;
            }

            public String getEventPicCover() {
                return eventPicCover;
            }

            public long getGmtModified() {
                return gmtModified;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getEventPics() {
                return eventPics;
            }
        }
    }

    /**
     * Declares no fields or methods, so all instances hold the same (empty) state and equals falls
     * back to Object identity.
     */
    public static class ModelsEntity {
    }
}
