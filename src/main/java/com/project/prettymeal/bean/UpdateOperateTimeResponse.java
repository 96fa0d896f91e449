/*
 * Holds only a success flag, an error code and a boolean model, each with a plain setter and
 * getter; there is no error message and no otherInfo holder.
 */
package com.project.prettymeal.bean;

public class UpdateOperateTimeResponse {

    private boolean success;
    private int errCode;
    private boolean model;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setModel(boolean model) {
        this.model = model;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrCode() {
        return errCode;
    }

    public boolean getModel() {
        return model;
    }

    public boolean getSuccess() {
        return success;
    }

}
