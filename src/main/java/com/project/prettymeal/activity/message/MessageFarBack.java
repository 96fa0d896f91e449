package com.project.prettymeal.activity.message;

import com.project.prettymeal.bean.EventAddOrEditRequest;

/**
 * Carries only the mileage detail part of an EventAddOrEditRequest, stored by reference. It is the
 * counterpart of the cost-only carriers in this package.
 */
public class MessageFarBack {

    private EventAddOrEditRequest.EventMileateDetail requestMileate;

    public MessageFarBack(EventAddOrEditRequest.EventMileateDetail requestMileate) {
        this.requestMileate = requestMileate;
    }

    public EventAddOrEditRequest.EventMileateDetail getRequestMileate() {
        return requestMileate;
    }

    public void setRequestMileate(EventAddOrEditRequest.EventMileateDetail requestMileate) {
        this.requestMileate = requestMileate;
    }
}
