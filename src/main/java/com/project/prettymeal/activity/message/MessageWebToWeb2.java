/*
 * Holds a URL and an int type, both set only in the constructor, with the same shape as
 * MessageToWeb.
 */
package com.project.prettymeal.activity.message;

public class MessageWebToWeb2 {

    private String url;
    private int type;

    public MessageWebToWeb2(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
