/*
 * Plain holder for a reply with a success flag, an error message and code, a boolean model and a
 * nested entity with one flag. Setters only assign and getters only return, so unset fields stay
 * false, 0 or null.
 */
package com.project.prettymeal.bean;

public class CancleFollowStarResponse {

    private boolean success;
    private String errMsg;
    private int errCode;
    /**
     * model is a boolean here, unlike EventDetailResponse, where it is a full event object.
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

    /**
     * Nested holder whose only content is the unique flag, which defaults to false.
     */
    public static class ModelsEntity {

        private boolean unique;

        public void setUnique(boolean unique) {
            this.unique = unique;
        }

        public boolean getUnique() {
            return unique;
        }
    }
}
