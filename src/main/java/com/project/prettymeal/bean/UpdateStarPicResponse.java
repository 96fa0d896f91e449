/*
 * Holds a result with a success flag, an error message and code, a boolean model and a models
 * holder carrying one otherInfo string; every method only stores or returns a field, with no
 * checks.
 */
package com.project.prettymeal.bean;

public class UpdateStarPicResponse {

    private boolean success;
    private String errMsg;
    private int errCode;
    /**
     * Boolean with default false, so a model that was never set reads the same as a reported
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
