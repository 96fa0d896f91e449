/*
 * Lazily created singleton that reads and writes boolean, int and string values in one private
 * SharedPreferences file named by settingString. Each setter opens an editor and commits
 * synchronously. Each getter reads back with a fixed default for a missing key: false, 0 or an
 * empty string.
 */
package com.project.prettymeal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.prettymeal.App;

/**
 * Name:用户数据缓存
 */
public class SharePrefenceUtil {

    private volatile static SharePrefenceUtil instance = null;
    private Context context;

    private SharePrefenceUtil() {
        // App.sApplication is read once here, so App must have set it before the first getInstance
        // call.
        context = App.sApplication;
    }

    public static SharePrefenceUtil getInstance() {
        if (instance == null) {
            synchronized (SharePrefenceUtil.class) {
                instance = new SharePrefenceUtil();
            }
        }
        return instance;
    }

    // 配置文件名称
    private String settingString = "SharedPrefencesXml";

    public void setValue(String keyname, boolean keyvalue) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(settingString, Context.MODE_PRIVATE).edit();
        editor.putBoolean(keyname, keyvalue);
        // commit writes synchronously and blocks the caller until the change is stored.
        editor.commit();
    }

    public void setValue(String keyname, String keyvalue) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(settingString, Context.MODE_PRIVATE).edit();
        editor.putString(keyname, keyvalue);
        editor.commit();
    }

    public void setValue(String keyname, int keyvalue) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(settingString, Context.MODE_PRIVATE).edit();
        editor.putInt(keyname, keyvalue);
        editor.commit();
    }

    public boolean getValue(String keyname) {
        SharedPreferences sp = this.context.getSharedPreferences(settingString, Context.MODE_PRIVATE);
        // A key that was never set reads as false, so a missing flag and a stored false cannot be
        // told apart.
        return sp.getBoolean(keyname, false);
    }

    public int getIntValue(String keyname) {
        SharedPreferences sp = this.context.getSharedPreferences(settingString, Context.MODE_PRIVATE);
        // A missing int key likewise reads as 0.
        return sp.getInt(keyname, 0);
    }

    public String getStringValue(String keyname) {
        SharedPreferences sp = this.context.getSharedPreferences(settingString, Context.MODE_PRIVATE);
        return sp.getString(keyname, "");
    }

}
