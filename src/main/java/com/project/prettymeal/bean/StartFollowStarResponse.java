/*
 * Holds a result with a success flag, error fields, an otherInfo holder and a model describing one
 * star by id, name, avatar string and follower count; every accessor simply stores or returns its
 * field.
 */
package com.project.prettymeal.bean;

public class StartFollowStarResponse {

    private boolean success;
    private String errMsg;
    private int errCode;
    private ModelsEntity models;
    /**
     * Null until setModel is called, so reading getModel().getFollowNum() needs a guard.
     */
    private ModelEntity model;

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

    public static class ModelEntity {

        private String avator;
        private String starName;
        private int id;
        /**
         * Stored as given; this class never raises or lowers it, so any change after a follow has
         * to come from whoever sets it.
         */
        private int followNum;

        public void setId(int id) {
            this.id = id;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setStarName(String starName) {
            this.starName = starName;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getId() {
            return id;
        }

        public String getAvator() {
            return avator;
        }

        public String getStarName() {
            return starName;
        }

        public int getFollowNum() {
            return followNum;
        }
    }
}
