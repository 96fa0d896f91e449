/*
 * Holds a URL and an int type, set only in the constructor; type values are not checked.
 */
package com.project.prettymeal.activity.message;

public class MessageToWeb {

    private String url;
    private int type;

    public MessageToWeb(String url, int type) {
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
