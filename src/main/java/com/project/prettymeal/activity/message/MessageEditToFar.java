/*
 * Wraps one EventAddOrEditRequest, held by reference, so the whole request can be passed as a
 * single object.
 */
package com.project.prettymeal.activity.message;

import com.project.prettymeal.bean.EventAddOrEditRequest;

public class MessageEditToFar {

    private EventAddOrEditRequest request;

    public MessageEditToFar(EventAddOrEditRequest request) {
        this.request = request;
    }

    public EventAddOrEditRequest getRequest() {
        return request;
    }

    public void setRequest(EventAddOrEditRequest request) {
        this.request = request;
    }
}
