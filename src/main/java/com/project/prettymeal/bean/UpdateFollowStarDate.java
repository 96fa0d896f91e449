/*
 * Holds a result whose model is a bare boolean rather than an object, together with a success
 * flag, an error message and code and an otherInfo holder; each accessor just stores or returns
 * its field.
 */
package com.project.prettymeal.bean;

public class UpdateFollowStarDate {

    private boolean success;
    private String errMsg;
    private int errCode;
    /**
     * Defaults to false when unset, so a missing model value cannot be told apart from an explicit
     * false.
     */
    private boolean model;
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

    public void setModel(boolean model) {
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

    public boolean getModel() {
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
}
