/*
 * Holds a result whose model is a list of star entries, alongside the success flag, error fields
 * and otherInfo holder. Each entry has a name, an avatar string, a follower count, numeric
 * country, gender and organization codes, a followed flag and two date strings. The list passed to
 * setModel is stored and returned as the same object, so its order and contents are exactly what
 * the caller put in. The nested classes are static plain holders with no checks.
 */
package com.project.prettymeal.bean;

import java.util.List;

public class StarListResponse {

    private boolean success;
    private String errMsg;
    private int errCode;
    private ModelsEntity models;
    /**
     * A List rather than a single object; it is null until setModel is called, which a caller must
     * handle separately from an empty list before iterating.
     */
    private List<ModelEntity> model;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setModels(ModelsEntity models) {
        this.models = models;
    }

    public void setModel(List<ModelEntity> model) {
        this.model = model;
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

    public ModelsEntity getModels() {
        return models;
    }

    public List<ModelEntity> getModel() {
        return model;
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
        private int followNum;
        private int country;
        private int gender;
        private int organization;
        /**
         * Defaults to false, so a star whose flag was never set reads as not followed.
         */
        private boolean followed;
        /**
         * Both date values are Strings, not parsed dates, so any comparison or formatting is left
         * to the caller; their accessors sit at the end of the class.
         */
        private String chudaori;//出道日
        private String birthday;//生日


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

        public void setCountry(int country) {
            this.country = country;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setOrganization(int organization) {
            this.organization = organization;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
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

        public int getCountry() {
            return country;
        }

        public int getGender() {
            return gender;
        }

        public int getOrganization() {
            return organization;
        }

        public boolean getFollowed() {
            return followed;
        }

        public String getChudaori() {
            return chudaori;
        }

        public void setChudaori(String chudaori) {
            this.chudaori = chudaori;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
