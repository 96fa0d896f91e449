/*
 * Holds a status envelope (success, errMsg, errCode) around one ModelEntity whose nested classes
 * describe a user-star relation with login nick and avator, a remind entry, a list of recommand
 * entries and a list of events, each event with optional picture, cost and route sub-records.
 * Every class is a plain data holder: setters store values or references and getters return them
 * unchanged, with no validation, derivation or cross-field checks. The event sub-classes share
 * names with those in EventResponse but are separate nested types with fewer or different fields,
 * so data must be copied field by field between the two.
 */
package com.project.prettymeal.bean;

import java.util.List;

/**
 * This envelope carries errMsg alongside errCode and success; nothing here sets or clears the
 * message when the flag or code changes, so all three may disagree.
 */
public class FollowHomeResponse {

    private boolean success;
    private String errMsg;
    private int errCode;

    /**
     * Null until setModel is called; every path into the nested records starts here, so one null
     * check on getModel() comes before any deeper read.
     */
    private ModelEntity model;

    /**
     * ModelsEntity carries only an otherInfo string and has no link to model; either may be null
     * without affecting the other.
     */
    private ModelsEntity models;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }

    public void setModels(ModelsEntity models) {
        this.models = models;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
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

    public static class ModelsEntity {
        private String otherInfo;

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getOtherInfo() {
            return otherInfo;
        }
    }

    /**
     * Aggregate payload. The four reference fields may each be null independently and
     * hasCanLightMedal defaults to false, so a freshly built instance reads as no relation, no
     * remind, no recommand info, no events and false.
     */
    public static class ModelEntity {
        private boolean hasCanLightMedal;

        private UserStarRelationEntity userStarRelation;

        private RemindInfoEntity remindInfo;

        private RecommandInfoEntity recommandInfo;
        /**
         * Kept by reference and may be null or empty, two distinct states; a loop over getEvents()
         * needs a null check first.
         */
        private List<EventsEntity> events;

        public void setHasCanLightMedal(boolean hasCanLightMedal) {
            this.hasCanLightMedal = hasCanLightMedal;
        }

        public void setUserStarRelation(UserStarRelationEntity userStarRelation) {
            this.userStarRelation = userStarRelation;
        }

        public void setRemindInfo(RemindInfoEntity remindInfo) {
            this.remindInfo = remindInfo;
        }

        public void setRecommandInfo(RecommandInfoEntity recommandInfo) {
            this.recommandInfo = recommandInfo;
        }

        public void setEvents(List<EventsEntity> events) {
            this.events = events;
        }

        public boolean getHasCanLightMedal() {
            return hasCanLightMedal;
        }

        public UserStarRelationEntity getUserStarRelation() {
            return userStarRelation;
        }

        public RemindInfoEntity getRemindInfo() {
            return remindInfo;
        }

        public RecommandInfoEntity getRecommandInfo() {
            return recommandInfo;
        }

        public List<EventsEntity> getEvents() {
            return events;
        }


        /**
         * Totals stored as ints (event count, cost, Mileate, medal count) plus a start time,
         * picture string, follow position and login info. None of the totals is recomputed from
         * the events list, so totalEventNum can read 12 while getEvents() holds 3 entries.
         */
        public static class UserStarRelationEntity {
            private int totalEventNum;
            private int totalCost;
            /**
             * A String, not a date type; no parsing or format check happens here, so any text,
             * including an empty one, is accepted.
             */
            private String accompanyStartTime;
            private int totalMileate;
            private int totalMedalNum;
            private String starPic;
            /**
             * A plain int with no uniqueness or range enforced here, so two relation objects may
             * hold the same value.
             */
            private int followSequence;

            /**
             * May be null; the nick and avator strings are reachable only through this reference.
             */
            private LoginUserInfoEntity loginUserInfo;

            public void setTotalEventNum(int totalEventNum) {
                this.totalEventNum = totalEventNum;
            }

            public void setTotalCost(int totalCost) {
                this.totalCost = totalCost;
            }

            public void setTotalMileate(int totalMileate) {
                this.totalMileate = totalMileate;
            }

            public void setTotalMedalNum(int totalMedalNum) {
                this.totalMedalNum = totalMedalNum;
            }

            public void setFollowSequence(int followSequence) {
                this.followSequence = followSequence;
            }

            public void setStarPic(String starPic) {
                this.starPic = starPic;
            }

            public void setLoginUserInfo(LoginUserInfoEntity loginUserInfo) {
                this.loginUserInfo = loginUserInfo;
            }

            public String getAccompanyStartTime() {
                return accompanyStartTime;
            }

            public void setAccompanyStartTime(String accompanyStartTime) {
                this.accompanyStartTime = accompanyStartTime;
            }

            public int getTotalEventNum() {
                return totalEventNum;
            }

            public int getTotalCost() {
                return totalCost;
            }

            public int getTotalMileate() {
                return totalMileate;
            }

            public int getTotalMedalNum() {
                return totalMedalNum;
            }

            public int getFollowSequence() {
                return followSequence;
            }

            public String getStarPic() {
                return starPic;
            }

            public LoginUserInfoEntity getLoginUserInfo() {
                return loginUserInfo;
            }

            /**
             * Two plain strings with no validation; an empty nick and a null nick are both
             * storable and stay distinct.
             */
            public static class LoginUserInfoEntity {
                private String nick;
                private String avator;

                public void setNick(String nick) {
                    this.nick = nick;
                }

                public void setAvator(String avator) {
                    this.avator = avator;
                }

                public String getNick() {
                    return nick;
                }

                public String getAvator() {
                    return avator;
                }
            }
        }

        /**
         * title and remindTime are both free text set independently, so either may be null while
         * the other is filled; no time comparison or ordering happens here.
         */
        public static class RemindInfoEntity {
            private String title;
            private String remindTime;

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public String getRemindTime() {
                return remindTime;
            }

            public void setRemindTime(String remindTime) {
                this.remindTime = remindTime;
            }
        }

        /**
         * Wraps only a list, so a null recommandInfo, a recommandInfo whose list is null, and one
         * whose list is empty are three distinct states a reader may meet.
         */
        public static class RecommandInfoEntity {

            private List<RecommandVOsEntity> recommandVOs;

            public void setRecommandVOs(List<RecommandVOsEntity> recommandVOs) {
                this.recommandVOs = recommandVOs;
            }

            public List<RecommandVOsEntity> getRecommandVOs() {
                return recommandVOs;
            }

            /**
             * One recommand entry. gmtCreate and gmtModified are long while id and starId are int;
             * type and status are raw ints with no values defined here, and nothing checks that
             * gmtModified is not earlier than gmtCreate.
             */
            public static class RecommandVOsEntity {
                private int id;
                private int status;
                private int starId;
                private String title;
                private int type;
                private long gmtCreate;
                private long gmtModified;

                public void setGmtCreate(long gmtCreate) {
                    this.gmtCreate = gmtCreate;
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

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public long getGmtCreate() {
                    return gmtCreate;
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

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }
            }
        }

        /**
         * One event in the list. The id and starEventId accessors come before the field
         * declarations, which Java allows since field order inside a class does not affect access.
         */
        public static class EventsEntity {
            /**
             * id and starEventId are two separate long values; setting one never changes the other
             * and no link between them is enforced.
             */
            private long id;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getStarEventId() {
                return starEventId;
            }

            public void setStarEventId(long starEventId) {
                this.starEventId = starEventId;
            }

            private long starEventId;
            private String eventTitle;

            private String eventAddress;

            private String eventType;

            /**
             * Like the other time values in this file, eventTime is a String with no parsing or
             * format check.
             */
            private String eventTime;
            private String eventCover;
            /**
             * recommandStatus and privacy are raw ints with no named values in this code; the
             * default 0 cannot be told apart from an explicit 0.
             */
            private int recommandStatus;
            private int privacy;

            /**
             * These three sub-records may each be null; they are this file's nested types, not
             * EventResponse's same-named ones, so assigning one from the other does not compile.
             */
            private EventPicEntity eventPic;

            private EventCostDetailEntity eventCostDetail;

            private EventMileateDetailEntity eventMileateDetail;


            public String getEventTime() {
                return eventTime;
            }

            public void setEventTime(String eventTime) {
                this.eventTime = eventTime;
            }

            public String getEventTitle() {
                return eventTitle;
            }

            public String getEventAddress() {
                return eventAddress;
            }

            public String getEventType() {
                return eventType;
            }

            public String getEventCover() {
                return eventCover;
            }

            public int getRecommandStatus() {
                return recommandStatus;
            }

            public int getPrivacy() {
                return privacy;
            }

            public EventPicEntity getEventPic() {
                return eventPic;
            }

            public EventCostDetailEntity getEventCostDetail() {
                return eventCostDetail;
            }

            public EventMileateDetailEntity getEventMileateDetail() {
                return eventMileateDetail;
            }


            public void setEventTitle(String eventTitle) {
                this.eventTitle = eventTitle;
            }

            public void setEventAddress(String eventAddress) {
                this.eventAddress = eventAddress;
            }

            public void setEventType(String eventType) {
                this.eventType = eventType;
            }

            public void setEventCover(String eventCover) {
                this.eventCover = eventCover;
            }

            public void setRecommandStatus(int recommandStatus) {
                this.recommandStatus = recommandStatus;
            }

            public void setPrivacy(int privacy) {
                this.privacy = privacy;
            }

            public void setEventPic(EventPicEntity eventPic) {
                this.eventPic = eventPic;
            }

            public void setEventCostDetail(EventCostDetailEntity eventCostDetail) {
                this.eventCostDetail = eventCostDetail;
            }

            public void setEventMileateDetail(EventMileateDetailEntity eventMileateDetail) {
                this.eventMileateDetail = eventMileateDetail;
            }

            /**
             * Reduced picture record holding only content text and eventPicList as one String; it
             * has no list form, count or cover, unlike EventResponse's EventPicEntity.
             */
            public static class EventPicEntity {
                private String eventContent;
                private String eventPicList;

                public void setEventContent(String eventContent) {
                    this.eventContent = eventContent;
                }

                public String getEventContent() {
                    return eventContent;
                }

                public String getEventPicList() {
                    return eventPicList;
                }

                public void setEventPicList(String eventPicList) {
                    this.eventPicList = eventPicList;
                }

            }

            /**
             * Cost breakdown with an extra templateId. totalAmount is stored, not summed: line
             * items of 100 and 45 leave it at 0 until setTotalAmount is called, not 145.
             */
            public static class EventCostDetailEntity {
                private int totalAmount;
                private int templateId;

                private List<EventCostDetailsEntity> eventCostDetails;

                public void setTemplateId(int templateId) {
                    this.templateId = templateId;
                }

                public void setTotalAmount(int totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setEventCostDetails(List<EventCostDetailsEntity> eventCostDetails) {
                    this.eventCostDetails = eventCostDetails;
                }

                public int getTemplateId() {
                    return templateId;
                }

                public int getTotalAmount() {
                    return totalAmount;
                }

                public List<EventCostDetailsEntity> getEventCostDetails() {
                    return eventCostDetails;
                }

                /**
                 * Line item reduced to amount and name; it has no eventId or other ids, so an item
                 * is tied to its event only by sitting in that event's list.
                 */
                public static class EventCostDetailsEntity {
                    private int costAmount;
                    private String costName;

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
             * Route summary with the same string and total fields as EventResponse's version plus
             * templateId, but without its ids, status or gmtModified.
             */
            public static class EventMileateDetailEntity {
                private String departure;
                private String destination;
                private int totalMileate;

                private String departurePoi;
                private String destinationPoi;

                private String departureCity;
                private String destinationCity;

                /**
                 * No code here relates this templateId to the one in EventCostDetailEntity; the
                 * two are set and read independently.
                 */
                private int templateId;

                public void setDeparture(String departure) {
                    this.departure = departure;
                }

                public void setDestination(String destination) {
                    this.destination = destination;
                }

                public void setDeparturePoi(String departurePoi) {
                    this.departurePoi = departurePoi;
                }

                public void setDestinationPoi(String destinationPoi) {
                    this.destinationPoi = destinationPoi;
                }

                public void setTotalMileate(int totalMileate) {
                    this.totalMileate = totalMileate;
                }

                public void setDepartureCity(String departureCity) {
                    this.departureCity = departureCity;
                }

                public void setDestinationCity(String destinationCity) {
                    this.destinationCity = destinationCity;
                }

                public void setTemplateId(int templateId) {
                    this.templateId = templateId;
                }

                public String getDeparture() {
                    return departure;
                }

                public String getDestination() {
                    return destination;
                }

                public String getDeparturePoi() {
                    return departurePoi;
                }

                public String getDestinationPoi() {
                    return destinationPoi;
                }

                public int getTotalMileate() {
                    return totalMileate;
                }

                public String getDepartureCity() {
                    return departureCity;
                }

                public String getDestinationCity() {
                    return destinationCity;
                }

                public int getTemplateId() {
                    return templateId;
                }
            }

        }

    }
}
