package com.project.prettymeal.bean;

/**
 * Parsed with Gson from the query of a web page navigation; the query's "url" is the page to open.
 */
public class PopLayerWindowEvent {

    private String url;

    public String getUrl() {
        return url;
    }
}
