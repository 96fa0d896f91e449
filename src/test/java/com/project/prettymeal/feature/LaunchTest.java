/*
 * Covers the app's entry. The splash asks for permissions, waits about two seconds, and opens the
 * guide on a first run or login on later runs. The guide pages through four screens with dot
 * indicators before its button opens login. Permission results are fed in by hand and the main
 * looper is advanced by set durations, which brackets the splash's delay.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.activity.splash.SplashActivity;
import com.project.prettymeal.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashOpensGuideOnFirstRunAndLoginLater() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("asks for permissions", request);
        // Grants every requested permission; the result array must match the requested array in
        // length.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting on the application shadow as well makes later permission checks pass, which the
        // second launch below relies on.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // At 1500 ms the splash has not moved on, but at 2100 ms in total it has, so its delay
        // lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse("still waiting", splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        assertTrue(launchNext() instanceof WelcomeActivity);

        // later runs: the permissions are held, the splash waits and routes to login
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // Routing to login rather than to the guide shows the splash tells a later run from the
        // first.
        assertTrue(launchNext() instanceof LoginActivity);
    }

    @Test
    public void guideHasFourPagesWithDotsAndLastPageOpensLogin() {
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        ViewGroup dots = guide.findViewById(R.id.dots_parent);
        int focus = R.drawable.pointfocus;
        int normal = R.drawable.pointnormal;
        assertEquals(4, pager.getAdapter().getCount());
        // There is one dot per page, and only the current page's dot has the focus image; page 0
        // starts focused.
        assertEquals(Arrays.asList(focus, normal, normal, normal), dotImages(dots));

        // Jumping to the last page, index 3, moves the focus image to the fourth dot.
        pager.setCurrentItem(3);
        assertEquals(Arrays.asList(normal, normal, normal, focus), dotImages(dots));
        guide.findViewById(R.id.into).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(launchNext() instanceof LoginActivity);
    }

    /**
     * Returns each dot's drawable resource id in child order, read from Robolectric's drawable
     * shadow, so dots are compared as resource ids rather than drawable objects.
     */
    private static List<Integer> dotImages(ViewGroup dots) {
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The cast assumes every child of the dot container is an ImageView.
            images.add(shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        return images;
    }
}
