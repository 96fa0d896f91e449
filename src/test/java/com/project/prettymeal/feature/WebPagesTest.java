package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.EventAddOrEditActivity;
import com.project.prettymeal.activity.main.Web2Activity;
import com.project.prettymeal.activity.main.WebActivity;
import com.project.prettymeal.activity.message.MessageToWeb;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

public class WebPagesTest extends AppTestBase {

    private static final String PAGE = "http://static-pages.example/dist/index.html?starId=1&page=cost-detail";
    private static final String SECOND = "http://static-pages.example/dist/task.html?starId=1";

    @Test
    public void webPagesLoadWhatTheyAreSentAndFollowTheirLinks() {
        // The star home's part: the page to show goes as a sticky message.
        EventBus.getDefault().postSticky(new MessageToWeb(PAGE, 2));
        // The message is posted before the screen is built, so it is waiting when the screen
        // starts.
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(PAGE, loadedUrl(web.getWindow().getDecorView()));

        // One second of main-looper time lets the page's delayed setup run before any link is
        // followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // an ordinary link loads in the page; an operation link is the app's alone
        assertFalse(navigate(web.getWindow().getDecorView(), SECOND));
        assertTrue(navigate(web, "{\"operation\":3}"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Operation 5 opens its URL in a second web screen.
        navigate(web, "{\"operation\":5,\"url\":\"" + SECOND + "\"}");
        Web2Activity second = (Web2Activity) launchNext();
        assertEquals(SECOND, loadedUrl(second.getWindow().getDecorView()));
        // Operation 1 closes the second screen.
        assertTrue(navigate(second, "{\"operation\":1}"));
        assertClosed(second);

        // Operation 6 passes its URL through unchanged, including the added from=pop parameter.
        navigate(web, "{\"operation\":6,\"url\":\"" + SECOND + "&from=pop\"}");
        second = (Web2Activity) launchNext();
        assertEquals(SECOND + "&from=pop", loadedUrl(second.getWindow().getDecorView()));
        // An operation-4 link from the second screen closes it and opens the editor with the
        // event's title.
        navigate(second, fill("陈雨桐 新剧发布会", 2, 201));
        assertClosed(second);
        EventAddOrEditActivity edit = (EventAddOrEditActivity) launchNext();
        assertTrue(visibleTexts(edit).contains("陈雨桐 新剧发布会"));
        // The user leaves the form before the first page fills another event.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(edit);

        // The same operation from the first page closes the first page too, and the editor shows
        // the event's title and date in year.month.day form.
        navigate(web, fill("林晓星 新专辑签售会", 1, 102));
        assertClosed(web);
        edit = (EventAddOrEditActivity) launchNext();
        assertEquals("林晓星 新专辑签售会", ((TextView) edit.findViewById(R.id.eventTitle)).getText().toString());
        assertEquals("2023.11.14", ((TextView) edit.findViewById(R.id.eventBeginChose)).getText().toString());
    }

    /** The screen finished; the system then destroys it. */
    private static void assertClosed(Activity screen) {
        assertTrue(screen.isFinishing());
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
    }

    /** The query of an operation-4 link: the event the page wants recorded. */
    private static String fill(String title, int starId, int starEventId) {
        Calendar time = Calendar.getInstance();
        // Only the date is set; the time of day is fixed at noon and the seconds and milliseconds
        // stay from now, since only the shown day is checked.
        time.set(2023, Calendar.NOVEMBER, 14, 12, 0);
        return "{\"operation\":4,\"event\":{\"eventTitle\":\"" + title + "\",\"starId\":\"" + starId
                + "\",\"starEventId\":" + starEventId + ",\"eventType\":\"40\",\"eventTime\":" + time.getTimeInMillis() + "}}";
    }

    /** The page follows a link whose query is the JSON (CommonUtil.getOperationFromUri's form). */
    private static boolean navigate(Activity screen, String query) {
        boolean taken = navigate(screen.getWindow().getDecorView(), "app://op?" + Uri.encode(query));
        // Idling the main looper runs what the link posted, such as starting the next screen or
        // finishing this one.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }
}
