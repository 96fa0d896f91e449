package com.project.prettymeal;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks "Test" + the application class name from the test class path instead of App.
 * SoLoader needs ApplicationInfo.nativeLibraryDir, which Robolectric leaves null; test mode makes
 * it skip its native init, then the real App.onCreate runs.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
