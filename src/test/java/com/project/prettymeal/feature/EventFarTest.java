/*
 * Checks the distance editor reached from the add-or-edit screen: picking a start and an end place
 * through the location search, the distance it shows and what is saved with the event. Geocoder is
 * replaced for the whole class by a shadow that knows a Shanghai and a Beijing venue, so search
 * results are fixed. The pick helper opens the location screen from a row, searches, taps the
 * first result and routes that screen's result back to the distance screen. The test ends by
 * saving the event and reading the cities and distance back on the detail screen.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.ListView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.EventAddOrEditActivity;
import com.project.prettymeal.activity.main.EventDetailActivity;
import com.project.prettymeal.activity.message.MessageFollowHomeToEdit;
import com.project.prettymeal.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Registers the geocoder shadow for every test in this class.
 */
@Config(shadows = EventFarTest.ShadowPlaceGeocoder.class)
public class EventFarTest extends AppTestBase {

    /** A geocoder that knows two places (the platform one has no service under Robolectric). */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present so the app goes on to search.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // A name that holds neither city name gives an empty list; at most one address is
            // returned.
            List<Address> found = new ArrayList<>();
            if (name.contains("上海")) {
                found.add(place("上海体育场", "上海市", "上海市徐汇区天钥桥路666号", 31.1830, 121.4370));
            } else if (name.contains("北京")) {
                found.add(place("北京工人体育场", "北京市", "北京市朝阳区工人体育场北路", 39.9300, 116.4470));
            }
            return found;
        }

        private static Address place(String feature, String city, String line, double lat, double lon) {
            Address address = new Address(Locale.CHINA);
            address.setFeatureName(feature);
            address.setLocality(city);
            address.setAddressLine(0, line);
            address.setLatitude(lat);
            address.setLongitude(lon);
            return address;
        }
    }

    @Test
    public void pickedPlacesGiveTheDistanceAndAreSavedWithTheEvent() {
        login();
        EventBus.getDefault().postSticky(new MessageFollowHomeToEdit(1));
        EventAddOrEditActivity edit = Robolectric.buildActivity(EventAddOrEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.eventTitle)).setText("北京见面会");

        edit.findViewById(R.id.ll_event_far).performClick();
        Activity far = launchNext();
        assertTrue(visibleTexts(far).contains("编辑里程"));
        assertEquals("北京见面会", text(far, R.id.farTitle));
        // The date row shows the current time through the same stampToDate the app uses.
        assertEquals(CommonUtil.stampToDate("" + System.currentTimeMillis()), text(far, R.id.farDate));
        pick(far, R.id.ll_start, "选择出发地", "上海");
        assertEquals("上海体育场", text(far, R.id.eventStart));
        // saved with one end alone, the distance is not known yet
        far.findViewById(R.id.tvTopRight).performClick();
        // Ends the distance screen so the edit screen is back in front before its row is read.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(far);
        // With only a start place, the distance stays 0.
        assertEquals("0公里", text(edit, R.id.eventFarTag));
        edit.findViewById(R.id.ll_event_far).performClick();
        far = launchNext();
        pick(far, R.id.ll_end, "选择目的地", "北京");
        assertEquals("北京工人体育场", text(far, R.id.eventEnd));
        far.findViewById(R.id.tvTopRight).performClick();
        assertTrue(far.isFinishing());
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(far);
        // about 1070 km in a straight line, shown doubled for the way there and back
        String shown = text(edit, R.id.eventFarTag);
        // About 1070 km in a straight line doubles to between 2100 and 2199; the shown text is the
        // failure message.
        assertTrue(shown, shown.matches("21[0-9]{2}公里"));
        // reopened, a destination picked and then given up is not kept
        edit.findViewById(R.id.ll_event_far).performClick();
        Activity again = launchNext();
        pick(again, R.id.ll_end, "选择目的地", "上海");
        // The confirm button of the cancel dialog leaves the screen without returning the new
        // destination.
        cancelEdit(again, DialogInterface.BUTTON_POSITIVE);

        edit.findViewById(R.id.tvTopRight).performClick();
        awaitStarted(EventDetailActivity.class);
        final Activity detail = launchNext();
        await(() -> visibleTexts(detail).contains("北京见面会"));
        // The detail screen shows each place's city (its locality) and the distance without its
        // unit.
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("上海市", "北京市", shown.replace("公里", ""))));
    }

    /** Opens the place picker from the row, searches the name and hands the first result back. */
    private static void pick(Activity far, int row, String title, String name) {
        far.findViewById(row).performClick();
        // Peeked rather than taken, so launchNext can still launch it; the kept intent lets the
        // result go back as the answer to this exact request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity location = launchNext();
        assertEquals(title, text(location, R.id.tvTitle));
        ((EditText) location.findViewById(R.id.locationQuery)).setText(name);
        location.findViewById(R.id.locationSearch).performClick();
        final ListView list = location.findViewById(R.id.locationList);
        // The search result list fills in asynchronously.
        await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertTrue(location.isFinishing());
        // Hands the location screen's result code and data back to the distance screen as the
        // reply to its request.
        shadowOf(far).receiveResult(request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
    }
}
