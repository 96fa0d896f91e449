/*
 * Exercises the home screen against the stub backend. After login it closes the popup shown on
 * first focus, then seeds follows, a profile and one event through the API, and builds a fresh
 * home that must show the profile, the event totals and both stars. It then checks that only one
 * star can be the favourite and that unfollowing removes both the row and the server record. It
 * also checks that a row opens the star's home, that the add button opens the start-follow screen,
 * and that back pressed twice in time returns to login. nextStarted reads and removes the next
 * started intent, so each check sees only the latest start.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.activity.main.FollowHomeActivity;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.activity.main.StartFollowActivity;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.bean.FollowedStarsResponse;
import com.project.prettymeal.bean.StartFollowStarResponse;
import com.project.prettymeal.bean.UserInfoResponse;
import com.project.prettymeal.net.ApiUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsProfileTotalsAndStarsAndActsOnThem() throws Exception {
        MainActivity first = login();
        // the window gains focus once shown (Robolectric doesn't send it)
        first.onWindowFocusChanged(true);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.pop_close).performClick();
        assertFalse(pop.isShowing());

        long since = new SimpleDateFormat("yyyy-MM-dd").parse("2020-05-20").getTime();
        // The reply to the first follow is checked here; the variable is then reused for the
        // second follow.
        StartFollowStarResponse followed = ask(s -> ApiUtils.INSTANCE.startFollowStar(s, 1, since));
        assertTrue(followed.getSuccess());
        followed = ask(s -> ApiUtils.INSTANCE.startFollowStar(s, 2, since));
        UserInfoResponse profile = ask(s -> ApiUtils.INSTANCE.updateUserInfo(s, "小满", null, "13800000000", "追光的人"));
        // The event carries two picture URLs, a cost of 12345 and a mileage of 3500, which the
        // totals below show as 2 photos, 123.45 and 6.
        EventResponse event = ask(s -> ApiUtils.INSTANCE.doEvent(s, "{\"starId\":1,\"eventTitle\":\"演唱会\",\"eventTime\":" + since
                + ",\"eventPic\":{\"eventPicList\":[\"http://a/1.jpg\",\"http://a/2.jpg\"]},\"eventCostDetail\":{\"eventCostDetails\":"
                + "[{\"costAmount\":12345}]},\"eventMileateDetail\":{\"totalMileate\":3500}}"));
        assertTrue(followed.getSuccess() && profile.getSuccess() && event.getSuccess());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onWindowFocusChanged(true);
        // The second home creates no new popup window: the latest one is still the closed window
        // from the first login.
        assertSame(pop, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        final RecyclerView list = home.findViewById(R.id.ll_data);
        // Polls until the list, fed by a network reply, holds both followed stars.
        await(() -> list.getChildCount() == 2);
        String texts = visibleTexts(home).toString();
        // events, photos, cost in yuan with its fen (12345 fen / 100), mileage (3500 m / 1000 * 2)
        assertTrue(texts, texts.contains("小满, 追光的人, 1, 事件, 2, 照片, 123.45, 花费(元), 6, 里程(公里)"));
        // Home formats the follow date with spaces between its parts.
        assertTrue(texts, texts.contains("林晓星, 2020 05 20, 设为本命") && texts.contains("陈雨桐, 2020 05 20, 设为本命"));

        // one favourite at a time: marking the second takes the mark from the first
        row(list, R.id.starName, "林晓星").findViewById(R.id.btnSetSub).performClick();
        await(() -> row(list, R.id.starName, "林晓星").findViewById(R.id.starSub).getVisibility() == View.VISIBLE);
        row(list, R.id.starName, "陈雨桐").findViewById(R.id.btnSetSub).performClick();
        await(() -> row(list, R.id.starName, "陈雨桐").findViewById(R.id.starSub).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, R.id.starName, "林晓星").findViewById(R.id.starSub).getVisibility());

        row(list, R.id.starName, "林晓星").findViewById(R.id.btnDelete).performClick();
        await(() -> row(list, R.id.starName, "林晓星") == null && list.getChildCount() == 1);
        // Asks the backend directly, so the unfollow is shown to be saved and not just dropped
        // from the list.
        FollowedStarsResponse left = ask(s -> ApiUtils.INSTANCE.getFollowedStars(s));
        assertEquals(1, left.getModel().size());
        assertEquals("陈雨桐", left.getModel().get(0).getStarInfo().getStarName());

        row(list, R.id.starName, "陈雨桐").findViewById(R.id.ll_content).performClick();
        Activity starHome = launchNext();
        assertTrue(starHome instanceof FollowHomeActivity);
        assertEquals("陈雨桐", ((TextView) starHome.findViewById(R.id.tvTitle)).getText().toString());

        home.findViewById(R.id.ll_add).performClick();
        assertEquals(StartFollowActivity.class.getName(), nextStarted());

        // back twice within 2 s exits: to login, and the logout broadcast closes home
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Waiting the full 2000 ms lets the window lapse, so the next press counts as a first
        // press again and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(nextStarted());
        // This press falls inside the window opened by the press before it, so home starts login.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        await(home::isFinishing);
    }

    private static String nextStarted() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a later call sees
        // the next intent or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
