package com.project.prettymeal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.project.prettymeal.activity.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start command (README): hosts the app in Robolectric as a device would. Launches
 * SplashActivity, answers its permission request as the system does when the user allows, lets
 * the splash delay pass, and prints every screen the app routes to with its visible texts.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + SERVER.baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        while ((screen = launchNext()) != null) {
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + visibleTexts(screen));
    }
}
