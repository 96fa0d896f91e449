package com.project.prettymeal;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application. sApplication is the context the network, preference and upload helpers use,
 * so it is set before anything else runs. Fresco backs every SimpleDraweeView.
 */
public class App extends Application {

    public static App sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        Fresco.initialize(this);
    }
}
