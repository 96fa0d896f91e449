/*
 * Carries only the cost detail part of an EventAddOrEditRequest, not the whole request. The detail
 * is stored by reference and never copied.
 */
package com.project.prettymeal.activity.message;

import com.project.prettymeal.bean.EventAddOrEditRequest;

public class MessageEditToPay {

    private EventAddOrEditRequest.EventCostDetail requestCost;

    public EventAddOrEditRequest.EventCostDetail getRequestCost() {
        return requestCost;
    }

    public void setRequestCost(EventAddOrEditRequest.EventCostDetail requestCost) {
        this.requestCost = requestCost;
    }

    public MessageEditToPay(EventAddOrEditRequest.EventCostDetail requestCost) {
        this.requestCost = requestCost;
    }
}
