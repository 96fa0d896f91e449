/*
 * Holds a result with a success flag, an error message and code, a models holder with an otherInfo
 * string, and a model holding one user's profile fields together with loginType, source and
 * accessToken. All classes are plain mutable holders whose setters store and whose getters return
 * each value unchanged, with no checks between fields. Unset ints read 0, booleans false and
 * strings null.
 */
package com.project.prettymeal.bean;

public class LoginResponse {

    private boolean success;
    private String errMsg;
    private int errCode;
    private ModelsEntity models;
    /**
     * Null until setModel is called, so getModel().getAccessToken() needs a guard.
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

        /**
         * source, gender, loginType and meifanNum are raw ints. This class attaches no meaning or
         * allowed range to their values, and an unset one reads 0.
         */
        private int source;
        private String nick;
        private String signature;
        private int gender;
        private String avatar;
        /**
         * Kept as a String, so its formatting is preserved exactly as set.
         */
        private String phone;
        private int id;
        private int meifanNum;
        private int loginType;
        /**
         * Kept as a plain String and returned unchanged by getAccessToken; nothing here expires or
         * clears it, so it stays in the holder for as long as the object lives.
         */
        private String accessToken;

        public void setSource(int source) {
            this.source = source;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setMeifanNum(int meifanNum) {
            this.meifanNum = meifanNum;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public int getSource() {
            return source;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNick() {
            return nick;
        }

        public int getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }

        public int getMeifanNum() {
            return meifanNum;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
