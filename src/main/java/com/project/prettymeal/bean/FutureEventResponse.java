/*
 * Holds a result made of a success flag, an error message and code, and two payload objects:
 * model, which carries lists of medal entries and star event entries, and models, which carries a
 * single otherInfo string. Every type here is a plain mutable holder with one setter and one
 * getter per field and no validation. Nothing is filled in until a caller sets it, so unset
 * booleans read false, ints read 0 and references, including both lists, read null. The nested
 * classes are static, so each can be created and filled on its own without an enclosing instance.
 */
package com.project.prettymeal.bean;

import java.util.List;

public class FutureEventResponse {

    /**
     * Read through getSuccess; no method here links it to errCode or errMsg, so a caller has to
     * check the three together itself.
     */
    private boolean success;
    private String errMsg;
    private int errCode;
    /**
     * Stays null unless setModel is called, so a caller that reads getModel().getMedal() must
     * guard against null first.
     */
    private ModelEntity model;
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

    public static class ModelEntity {
        /**
         * Stored by reference: the setter keeps the caller's list and the getter hands back that
         * same object, so changes made through either side are visible to both.
         */
        private List<MedalEntity> medal;
        private List<StarEventListEntity> starEventList;

        public void setStarEventList(List<StarEventListEntity> starEventList) {
            this.starEventList = starEventList;
        }

        public void setMedal(List<MedalEntity> medal) {
            this.medal = medal;
        }

        public List<StarEventListEntity> getStarEventList() {
            return starEventList;
        }


        public List<MedalEntity> getMedal() {
            return medal;
        }
        public static class MedalEntity {

            private int id;
            private int medalType;
            private String medalKey;
            private String medalName;

            public void setId(int id) {
                this.id = id;
            }

            public void setMedalType(int medalType) {
                this.medalType = medalType;
            }

            public void setMedalKey(String medalKey) {
                this.medalKey = medalKey;
            }

            public void setMedalName(String medalName) {
                this.medalName = medalName;
            }

            public int getId() {
                return id;
            }

            public int getMedalType() {
                return medalType;
            }

            public String getMedalKey() {
                return medalKey;
            }

            public String getMedalName() {
                return medalName;
            }
        }
        public static class StarEventListEntity {

            private int id;
            private String eventTitle;
            /**
             * Kept as a String rather than a numeric timestamp, so any parsing or ordering of
             * events by time has to be done by the caller.
             */
            private String eventTime;
            private int starId;
            private String eventAddress;

            public void setId(int id) {
                this.id = id;
            }

            public void setEventTitle(String eventTitle) {
                this.eventTitle = eventTitle;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public void setEventAddress(String eventAddress) {
                this.eventAddress = eventAddress;
            }

            public int getId() {
                return id;
            }

            public String getEventTitle() {
                return eventTitle;
            }

            public String getEventTime() {
                return eventTime;
            }

            public void setEventTime(String eventTime) {
                this.eventTime = eventTime;
            }

            public int getStarId() {
                return starId;
            }

            public String getEventAddress() {
                return eventAddress;
            }
        }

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
}
