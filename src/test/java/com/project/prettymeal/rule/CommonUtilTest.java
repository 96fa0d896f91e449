/*
 * Checks the pure helpers of CommonUtil under Robolectric. These cover formatting millisecond
 * stamp strings in local time, day distances, and the round trip between event type labels and
 * codes over the type popup's options. They also cover price formatting, a JSON picture list, the
 * Gson serialisations that drop the id and total mileage, and reading the operation number from
 * web links.
 */
package com.project.prettymeal.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.prettymeal.R;
import com.project.prettymeal.bean.EventAddOrEditRequest;
import com.project.prettymeal.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    /**
     * Milliseconds in a day, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void datesShowTheStampInLocalTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes seconds and milliseconds, so the stamp is exactly the minute that
        // is set.
        calendar.clear();
        calendar.set(2018, Calendar.MAY, 20, 14, 30);
        // The helpers take the stamp as a decimal string.
        String stamp = "" + calendar.getTimeInMillis();
        assertEquals("2018-05-20", CommonUtil.stampToDate(stamp));
        assertEquals("2018 05 20", CommonUtil.stampToDateSpace(stamp));
        assertEquals("2018.05.20", CommonUtil.stampToDateSpacePoint(stamp));
        assertEquals("2018-05-20 14:30", CommonUtil.stampToDateYMDHM(stamp));
        assertEquals("20180520", CommonUtil.stampToDatebyyyyyMMdd(stamp));
        assertEquals(2018, CommonUtil.stampToDatebyYear(stamp));
        // The month comes out 1-based: Calendar.MAY is 4, yet 5 is expected.
        assertEquals(5, CommonUtil.stampToDatebyMonth(stamp));
    }

    @Test
    public void distanceDaysCountPassedDaysAndNegativeDaysToCome() {
        long now = System.currentTimeMillis();
        // Three days and one second ago counts as three whole days.
        assertEquals(3, CommonUtil.getDistanceDay("" + (now - 3 * DAY - 1000)));
        // One second ago only has to give zero or more.
        assertTrue(CommonUtil.getDistanceDay("" + (now - 1000)) >= 0);
        // Three days and one minute ahead must come out negative.
        assertTrue(CommonUtil.getDistanceDay("" + (now + 3 * DAY + 60000)) < 0);
    }

    @Test
    public void everyEventTypeLabelRoundTripsThroughItsCode() {
        List<String> labels = new ArrayList<>();
        // The type popup is inflated without a parent just to read its option texts.
        collectTypeLabels(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.poplayout_event_type, null), labels);
        // The popup offers 27 types.
        assertEquals(27, labels.size());
        HashSet<String> codes = new HashSet<>();
        for (String label : labels) {
            String code = CommonUtil.getTypeCode(label);
            codes.add(code);
            // Each label's code must map back to the same label.
            assertEquals(label, CommonUtil.getType(code));
        }
        // 27 distinct codes for 27 labels means no two labels share a code.
        assertEquals("one code a type", 27, codes.size());
        // The other-type label and code 40 map to each other in both directions.
        assertEquals("40", CommonUtil.getTypeCode("其他"));
        assertEquals("其他", CommonUtil.getType("40"));
    }

    /** The option texts of the type popup: every TextView with an id but its cancel button. */
    private static void collectTypeLabels(View view, List<String> labels) {
        // TextViews without an id are skipped as layout text, and the cancel button is not an
        // option.
        if (view instanceof TextView && view.getId() != View.NO_ID && view.getId() != R.id.btn_cancel) {
            labels.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are walked depth first, so labels keep the layout's order.
                collectTypeLabels(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }

    @Test
    public void pricesShowDecimalsOnlyWhenFractional() {
        // A whole amount prints without a decimal point, and a fractional one keeps its two
        // decimals.
        assertEquals("123", CommonUtil.formatPriceDivide(123));
        assertEquals("123.45", CommonUtil.formatPriceDivide(123.45));
    }

    @Test
    public void pictureListJsonBecomesUrls() {
        assertEquals(Arrays.asList("http://a/1.jpg", "http://a/2.jpg"),
                CommonUtil.jsonArray2List("[\"http://a/1.jpg\",\"http://a/2.jpg\"]"));
        // An empty JSON array gives an empty list.
        assertEquals(Collections.emptyList(), CommonUtil.jsonArray2List("[]"));
    }

    @Test
    public void skipSerialisationsDropOnlyTheirKeys() {
        // The request is given an id, a total mileage and other fields, so each skip can be
        // checked to drop only its own keys.
        EventAddOrEditRequest request = new EventAddOrEditRequest();
        request.setId(7);
        request.setEventTitle("演唱会");
        EventAddOrEditRequest.EventMileateDetail mileage = new EventAddOrEditRequest.EventMileateDetail();
        mileage.setEventId(7L);
        mileage.setDeparturePoi("39.9, 116.4");
        mileage.setDestinationPoi("31.2, 121.5");
        mileage.setTotalMileate(1068000);
        request.setEventMileateDetail(mileage);
        EventAddOrEditRequest.EventCostDetail cost = new EventAddOrEditRequest.EventCostDetail();
        cost.setTotalAmount(5000);
        request.setEventCostDetail(cost);

        // skipId drops the top-level id and keeps the nested total mileage.
        JsonObject skipId = json(CommonUtil.skipId(request));
        assertFalse(skipId.has("id"));
        assertEquals(1068000, skipId.getAsJsonObject("eventMileateDetail").get("totalMileate").getAsLong());

        // skipIdAndTotalMileate drops both keys.
        JsonObject skipBoth = json(CommonUtil.skipIdAndTotalMileate(request));
        assertFalse(skipBoth.has("id"));
        assertFalse(skipBoth.getAsJsonObject("eventMileateDetail").has("totalMileate"));

        // skipTotalMileate keeps the id but drops the nested total mileage.
        JsonObject skipMileage = json(CommonUtil.skipTotalMileate(request));
        assertEquals(7, skipMileage.get("id").getAsLong());
        assertFalse(skipMileage.getAsJsonObject("eventMileateDetail").has("totalMileate"));

        // Every other field survives all three serialisations, nested ones included.
        for (JsonObject json : new JsonObject[]{skipId, skipBoth, skipMileage}) {
            assertEquals("演唱会", json.get("eventTitle").getAsString());
            assertEquals(5000, json.getAsJsonObject("eventCostDetail").get("totalAmount").getAsLong());
            JsonObject mileageJson = json.getAsJsonObject("eventMileateDetail");
            assertEquals(7, mileageJson.get("eventId").getAsLong());
            assertEquals("39.9, 116.4", mileageJson.get("departurePoi").getAsString());
            assertEquals("31.2, 121.5", mileageJson.get("destinationPoi").getAsString());
        }
    }

    private static JsonObject json(String text) {
        // Parses back into a JSON tree so single keys can be checked.
        return new Gson().fromJson(text, JsonObject.class);
    }

    @Test
    public void webNavigationsNameTheirOperationAndOrdinaryPagesNone() {
        // Operations 1 to 6, each with a URL, must be read back from the encoded query.
        for (int operation = 1; operation <= 6; operation++) {
            String query = "{\"operation\":" + operation + ",\"url\":\"http://127.0.0.1/dist/index.html?starId=3\"}";
            assertEquals(operation, CommonUtil.getOperationFromUri("app://op?" + Uri.encode(query)));
        }
        // Ordinary pages must give no operation: no query, a query without operation, an empty
        // query, and about:blank.
        for (String page : new String[]{"http://127.0.0.1:8080/dist/index.html",
                "http://127.0.0.1:8080/dist/index.html?starId=3&type=2", "http://127.0.0.1/?", "about:blank"}) {
            int operation = CommonUtil.getOperationFromUri(page);
            // Any value outside 1 to 6 counts as none, so the page is named in the failure
            // message.
            assertTrue(page, operation < 1 || operation > 6);
        }
    }
}
