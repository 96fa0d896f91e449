/*
 * Holds the same cost detail type as MessageEditToPay, by reference, in a separate class so each
 * direction has a type of its own.
 */
package com.project.prettymeal.activity.message;

import com.project.prettymeal.bean.EventAddOrEditRequest;

public class MessagePayBack {

    private EventAddOrEditRequest.EventCostDetail requestCost;

    public MessagePayBack(EventAddOrEditRequest.EventCostDetail requestCost) {
        this.requestCost = requestCost;
    }

    public EventAddOrEditRequest.EventCostDetail getRequestCost() {
        return requestCost;
    }

    public void setRequestCost(EventAddOrEditRequest.EventCostDetail requestCost) {
        this.requestCost = requestCost;
    }
}
