/*
 * Holds the outcome of a request as a success flag, an error message and code, an empty model
 * holder and a models holder with one otherInfo string; each accessor only stores or returns its
 * field.
 */
package com.project.prettymeal.bean;

public class LogOutResponse {

    private boolean success;
    private String errMsg;
    private int errCode;
    private ModelsEntity models;
    private ModelEntity model;

    /**
     * isSuccess and getSuccess both read the same success field, so either name gives the same
     * value.
     */
    public boolean isSuccess() {
        return success;
    }

    public ModelEntity getModel() {
        return model;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }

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
     * Has no members, so model can only signal presence or absence (null) and carries no data.
     */
    public static class ModelEntity {
    }
}
