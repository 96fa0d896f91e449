/*
 * Drives the star home screen end to end against the test server: a star is followed, the home
 * list is reopened, and its row is tapped to open the star home. The first test checks the header
 * totals and adds an offered future event, which then earns a medal. It then changes the follow
 * date through the date picker and replaces the cover through the picker and crop results, polling
 * the server until the upload is stored, before following the share card and event list links. The
 * second test saves 51 events so the timeline needs two pages, and checks that a posted update
 * reloads it from the first page.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.FollowHomeActivity;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.activity.message.MessageFollowHomeUpdate;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.bean.FollowHomeResponse;
import com.project.prettymeal.bean.StartFollowStarResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.SharePrefenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

public class StarHomeTest extends AppTestBase {

    /**
     * Milliseconds in a day, 86,400,000; the tests subtract multiples of it from the current time
     * to place follow dates and event times.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void starHomeShowsTotalsAddsFutureEventAndChangesDateAndCover() throws Exception {
        // Following star 2 from 400 days back puts the follow date past one whole year but short
        // of two, so the header is expected to read one year.
        MainActivity home = followAndReopenHome(2, System.currentTimeMillis() - 400 * DAY);
        FollowHomeActivity star = open(home);
        assertEquals("陈雨桐", text(star, R.id.tvTitle));
        // The count and its unit sit in separate views, so both are joined before comparing.
        assertEquals("1年", text(star, R.id.yearCount) + text(star, R.id.yearTag));
        assertEquals("0", text(star, R.id.eventCount));

        // popup() can be null before the future-event popup shows, so the search returns null and
        // keeps waiting until the popup and the titled row in its future-task list both exist.
        View futureRow = find(() -> popup() == null ? null
                : row((RecyclerView) popup().findViewById(R.id.feturetask), R.id.title, "陈雨桐 新剧发布会"));
        // Tapping the row's add button saves that future event for the followed star.
        futureRow.findViewById(R.id.add).performClick();
        RecyclerView timeline = star.findViewById(R.id.swipe_target);
        // The new event reaches the timeline asynchronously, so the test waits for a row with the
        // same title.
        View added = find(() -> row(timeline, R.id.content_title, "陈雨桐 新剧发布会"));
        // The popup row switches to its already-added marker once the event is saved.
        assertEquals(View.VISIBLE, futureRow.findViewById(R.id.alreadadd).getVisibility());
        // saved at the future event's own time, a week ahead, not now
        assertNotEquals("0", ((TextView) added.findViewById(R.id.dateFar)).getText().toString());

        // Back and in again: the added event (kept with its starEventId) is no longer offered, so
        // the medal it earned pops up instead.
        star.onBackPressed();
        // Back only finishes the screen, so onDestroy is run by hand to end it before the star
        // home is opened a second time.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(star);
        FollowHomeActivity again = open(home);
        // The search waits until the popup holds a web view and then returns the URL that view
        // loaded.
        String medal = find(() -> popup().findViewById(R.id.webView) == null ? null : loadedUrl(popup()));
        // Only the prefix is compared; the star name follows it in the query.
        assertTrue(medal.startsWith("http://static-pages.example/dist/medal-pop.html?from=main&starId=2&starName="));
        assertEquals(View.VISIBLE, again.findViewById(R.id.isShowMedal).getVisibility());
        // The saved event now counts in the header, and the achievement total counts the medal it
        // earned.
        assertEquals("1", text(again, R.id.eventCount));
        assertEquals("1", text(again, R.id.achieveTotal));

        // The cover menu changes the follow date through the date picker.
        Calendar date = Calendar.getInstance();
        // 3 × 365 + 10 = 1105 days back is about 3.03 years, so the extra ten days keep the date
        // past three whole years even with leap days, and the year count should read 3.
        date.add(Calendar.DAY_OF_MONTH, -(3 * 365 + 10));
        coverMenu(again).findViewById(R.id.changeDate).performClick();
        // The change-date item opens a date picker, which is the latest dialog at this point.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Confirming the picker sends the new follow date; the year count refreshes only after
        // that request answers, hence the wait.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(again, R.id.yearCount).equals("3"));

        // ... and the cover through the picker and the crop screen; the crop is uploaded and kept.
        coverMenu(again).findViewById(R.id.changeImg).performClick();
        // The activity shadow records each startActivityForResult so the test can answer it with a
        // result.
        ShadowActivity screen = shadowOf(again);
        // The first request is the image picker.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        // A real PNG is written so the app has a decodable image at the returned URI.
        File picked = png(new File(again.getCacheDir(), "picked.png"));
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After a picked image the screen starts a crop request, and that request names the output
        // URI the app expects the crop to be written to.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop screen runs here, so the test writes the cropped PNG itself at the path the app
        // asked for.
        png(new File(cropped.getPath()));
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The upload is expected to keep the crop file's name, so the stored cover URL ends in
        // /test/ plus this name.
        String name = cropped.getLastPathSegment();
        // pic[0] holds the last cover URL the server reported; the empty string means nothing has
        // been fetched yet, and null means a request is in flight. The array lets the lambdas
        // write it.
        String[] pic = {""};
        await(() -> {
            // A new request goes out only when none is pending and the last answer did not match
            // yet, so polls do not pile up.
            if (pic[0] != null && !pic[0].endsWith("/test/" + name)) {
                pic[0] = null;
                // The follow home of star 2 for the logged-in user is fetched to read the stored
                // cover.
                ApiUtils.INSTANCE.getFollowHome(new CustomSubscriber<FollowHomeResponse>(again) {
                    @Override
                    public void onNext(FollowHomeResponse response) {
                        pic[0] = response.getModel().getUserStarRelation().getStarPic();
                    }
                }, SharePrefenceUtil.getInstance().getIntValue("userId"), 2);
            }
            // The wait ends once the server's cover URL points at the uploaded crop.
            return pic[0] != null && pic[0].endsWith("/test/" + name);
        });

        // The share menu shows the star's card; the card page's share link shares it.
        again.findViewById(R.id.menu_share).performClick();
        // The main looper's clock is advanced one second so delayed work posted by the tap runs
        // before the popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View card = popup();
        assertEquals("http://static-pages.example/dist/share-card.html?starId=2", loadedUrl(card));
        navigate(card, "app://op?" + Uri.encode("{\"operation\":3}"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The star's event list opens in the web page screen.
        again.findViewById(R.id.r_toolbar).performClick();
        // The toolbar tap starts the web page screen; its decor view contains the web view whose
        // URL is read.
        View web = launchNext().getWindow().getDecorView();
        assertEquals("http://static-pages.example/dist/index.html?starId=2&page=star-event-list", loadedUrl(web));
    }

    @Test
    public void timelineAppendsTheSecondPageOfEventsAndReloadsFromTheFirst() {
        // Star 3 is followed ten days back so every test event has a year to sit in.
        MainActivity home = followAndReopenHome(3, System.currentTimeMillis() - 10 * DAY);
        // Counts answered saves; an array so the anonymous subscriber can increment it.
        int[] saved = {0};
        for (int i = 0; i < 51; i++) {
            CustomSubscriber<EventResponse> save = new CustomSubscriber<EventResponse>(home) {
                @Override
                public void onNext(EventResponse response) {
                    saved[0]++;
                }
            };
            // The 51 saves run in the background without a progress dialog each.
            save.setShowProgress(false);
            // Event i is i days before a fixed stamp, so events 0 to 50 run from newest to oldest
            // with type code 40.
            ApiUtils.INSTANCE.doEvent(save, "{\"starId\":3,\"eventType\":\"40\",\"eventTitle\":\"事件" + i
                    + "\",\"eventTime\":" + (1719705600000L - i * DAY) + "}"); // from 2024-06-30 back, all in 2024
        }
        // 51 events are one more than the first page of 50, so the last one can only come from
        // page two.
        await(() -> saved[0] == 51);
        // The first page holds 50; laying out the full page asks for the next, which is appended.
        FollowHomeActivity star = open(home);
        RecyclerView timeline = star.findViewById(R.id.swipe_target);
        // Event 50 is the oldest, so its row appears only once the second page has been appended.
        find(() -> row(timeline, R.id.content_title, "事件50"));
        // With the appended page, all 51 rows sit in one list rather than in a fresh adapter
        // holding only page two.
        assertEquals(51, timeline.getChildCount());
        // redrawn with the second page, the first row still opens the year
        assertEquals("事件0", ((TextView) timeline.getChildAt(0).findViewById(R.id.content_title)).getText().toString());
        // All events share a year, so only the first row shows the year header and the rest hide
        // it.
        assertEquals(View.VISIBLE, timeline.getChildAt(0).findViewById(R.id.yearDate).getVisibility());
        assertEquals(View.GONE, timeline.getChildAt(1).findViewById(R.id.yearDate).getVisibility());

        // a reload (as after saving an event) starts again from the first page
        RecyclerView.Adapter<?> before = timeline.getAdapter();
        // The adapter is kept so a rebuilt list can be told apart from the old one; posting
        // MessageFollowHomeUpdate asks the star home to reload.
        EventBus.getDefault().post(new MessageFollowHomeUpdate());
        await(() -> {
            // Each poll lays the list out so its children reflect the current adapter.
            layout(timeline);
            // A new adapter holding all 51 rows means the reload began again at page one and then
            // appended page two.
            return timeline.getAdapter() != before && timeline.getChildCount() == 51;
        });
        assertEquals("事件0", ((TextView) timeline.getChildAt(0).findViewById(R.id.content_title)).getText().toString());
    }

    /**
     * Logs in, follows the star on the server from the given date, and builds a fresh home screen
     * so its list includes that star.
     */
    private static MainActivity followAndReopenHome(long starId, long startDate) {
        login();
        // ask returns the server's response to the follow call, and the follow must report
        // success.
        assertTrue(AppTestBase.<StartFollowStarResponse>ask(s -> ApiUtils.INSTANCE.startFollowStar(s, starId, startDate)).getSuccess());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the home screen's star row and waits for the star home it opens to load. */
    private static FollowHomeActivity open(MainActivity home) {
        RecyclerView rows = home.findViewById(R.id.ll_data);
        View row = find(() -> {
            // Each poll lays the list out, since its first child exists only after a layout pass.
            layout(rows);
            return rows.getChildAt(0);
        });
        row.findViewById(R.id.ll_content).performClick();
        // The tap starts the star home, taken as the next started activity.
        FollowHomeActivity star = (FollowHomeActivity) launchNext();
        // The notice view turning visible is taken as the sign that the screen's data has loaded.
        await(() -> star.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
        return star;
    }

    /** Taps the cover and returns the menu it pops up. */
    private static View coverMenu(Activity star) {
        star.findViewById(R.id.title_img).performClick();
        return popup();
    }

    /**
     * Writes a 40 × 40 solid blue ARGB_8888 bitmap to the file as PNG and returns that same file;
     * PNG is lossless, so the quality of 100 has no effect.
     */
    private static File png(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Waits until the search finds something and returns it. */
    @SuppressWarnings("unchecked")
    private static <T> T find(Callable<T> search) {
        // A one-slot array lets the lambda keep the last search result.
        Object[] found = {null};
        // The result is stored and tested in one step, so the wait ends on the first non-null
        // value.
        await(() -> (found[0] = search.call()) != null);
        return (T) found[0];
    }
}
