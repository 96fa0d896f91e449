/*
 * Holds the parsed reply to the user-info update call. Gson fills the outer class and its two
 * nested classes by matching JSON keys to field names, and callers read the values back through
 * the getters. The outer errCode, errMsg and success fields carry the call status, while model and
 * models carry the payload.
 */
package com.project.prettymeal.bean;

public class UserInfoResponse {

    private int errCode;
    private String errMsg;
    private boolean success;
    /**
     * Null whenever the reply has no model object, because Gson leaves fields with no matching key
     * at their defaults, so check it before reading it.
     */
    private ModelEntity model;
    private ModelsEntity models;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }

    public void setModels(ModelsEntity models) {
        this.models = models;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public ModelEntity getModel() {
        return model;
    }

    public ModelsEntity getModels() {
        return models;
    }

    public static class ModelEntity {

        private String phone;
        private String nick;
        /**
         * Stored as an int, so a missing key reads as 0 rather than null.
         */
        private int loginType;
        private String avatar;
        private String signature;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getPhone() {
            return phone;
        }

        public String getNick() {
            return nick;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }
    }

    public static class ModelsEntity {

        /**
         * The only field of the second payload object, and it stays null if its key is absent.
         */
        private String otherInfo;

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getOtherInfo() {
            return otherInfo;
        }
    }
}
