/*
 * Holds shared string constants: screen and action keys, two base URLs and a tab name.
 */
package com.project.prettymeal.activity.define;

public class Const {

    public static final String TAG_EXIT = "TAG_EXIT";
    public static final String IDOL_COURSE_HOME = "idol_course_home";
    public static final String EVENT_DETAIL = "event_detail";
    public static final String PUBLISH_EVENT = "publish_event";
    public static final String EDIT_EVENT = "edit_event";
    public static final String EDIT_EVENT_PHOTO = "edit_event_photo";
    public static final String EDIT_EVENT_MILLEAGE = "edit_event_milleage";
    public static final String EDIT_EVENT_EXPENDITURE = "edit_event_expenditure";
    public static final String IDOC_SETTING = "idol_setting";
    public static final String SYSTEM_SETTING = "system_setting";
    public static final String FOLLOW_IDOL = "follow_idol";
    public static final String USER_SETTING = "user_setting";
    /**
     * Ends with '?' so callers can append query parameters straight after it.
     */
    public static final String BASE_STAR_URL = "http://static-web.example/dist/index.html?";
    /**
     * Read once, when the class is initialised, from the JVM system property image.base.url; the
     * literal after it is used only when that property is unset.
     */
    public static final String UPLOAD_IMAGE_BASE_URL = System.getProperty("image.base.url", "http://uploads.example/test/");

    public static final String TAB_MINE = "tab_mine";
}
