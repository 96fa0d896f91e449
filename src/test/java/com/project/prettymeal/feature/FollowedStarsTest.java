/*
 * Checks the followed-stars screen against the backend. Two follows are made straight through the
 * API, and the screen must list both with their dates. It must move the favourite mark to the
 * tapped star, drop a star on unfollow, and open either the star's home or the start-follow
 * screen. A second instance of the screen is built to show that these changes were saved on the
 * server and not only in the first screen's list.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.FollowHomeActivity;
import com.project.prettymeal.activity.main.FollowedStarsActivity;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.activity.main.StartFollowActivity;
import com.project.prettymeal.bean.StartFollowStarResponse;
import com.project.prettymeal.net.ApiUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

public class FollowedStarsTest extends AppTestBase {

    @Test
    public void followedStarsListsThemAndActsOnThem() throws Exception {
        MainActivity home = login();
        // SimpleDateFormat parses in the default time zone, giving midnight of that day there as
        // epoch milliseconds.
        final long since = new SimpleDateFormat("yyyy-MM-dd").parse("2020-05-20").getTime();
        // Star ids 1 and 2 show up as 林晓星 and 陈雨桐, in that order, in the list below.
        StartFollowStarResponse first = ask(s -> ApiUtils.INSTANCE.startFollowStar(s, 1, since));
        StartFollowStarResponse second = ask(s -> ApiUtils.INSTANCE.startFollowStar(s, 2, since));
        assertTrue(first.getSuccess() && second.getSuccess());

        final Activity screen = Robolectric.buildActivity(FollowedStarsActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.ll_data);
        await(() -> list.getChildCount() == 2);
        String texts = visibleTexts(screen).toString();
        // The message argument prints the collected texts when the match fails.
        assertTrue(texts, texts.contains("你关注的偶像, 林晓星, 2020-05-20, 设为本命, 取消关注, 陈雨桐, 2020-05-20, 设为本命"));

        row(list, R.id.starName, "陈雨桐").findViewById(R.id.btnSetSub).performClick();
        await(() -> row(list, R.id.starName, "陈雨桐").findViewById(R.id.starSub).getVisibility() == View.VISIBLE);
        // Marking one star leaves the other unmarked.
        assertEquals(View.GONE, row(list, R.id.starName, "林晓星").findViewById(R.id.starSub).getVisibility());
        row(list, R.id.starName, "林晓星").findViewById(R.id.btnDelete).performClick();
        // Waits for both conditions, the unfollowed row gone and one row left, so a half-updated
        // list does not pass.
        await(() -> row(list, R.id.starName, "林晓星") == null && list.getChildCount() == 1);

        // reopened, the list shows what the server now holds: one star, the favourite
        final Activity again = Robolectric.buildActivity(FollowedStarsActivity.class).setup().get();
        final RecyclerView list2 = again.findViewById(R.id.ll_data);
        await(() -> list2.getChildCount() == 1);
        assertEquals(View.VISIBLE, row(list2, R.id.starName, "陈雨桐").findViewById(R.id.starSub).getVisibility());

        row(list2, R.id.starName, "陈雨桐").findViewById(R.id.ll_content).performClick();
        Activity starHome = launchNext();
        assertTrue(starHome instanceof FollowHomeActivity);
        assertEquals("陈雨桐", ((TextView) starHome.findViewById(R.id.tvTitle)).getText().toString());

        // getNextStartedActivity only reads the intent the tap started; the start-follow screen is
        // not built here.
        again.findViewById(R.id.tvTopRight).performClick();
        assertEquals(StartFollowActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
