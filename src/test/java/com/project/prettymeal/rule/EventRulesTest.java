/*
 * Checks the event editor's rules. These cover the amount input and refusals on the pay screen,
 * its five-row limit, and an empty title blocking saving and the cost and mileage screens. They
 * also check that editing updates the same server record, with pictures uploaded before saving,
 * while a web page fill creates a new one. The editor is opened the way its callers open it, with
 * a sticky message posted first. Picture handling reuses addPicture and storedSize from the
 * editor's feature test.
 */
package com.project.prettymeal.rule;

import static com.project.prettymeal.feature.EventAddOrEditTest.addPicture;
import static com.project.prettymeal.feature.EventAddOrEditTest.storedSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.EventAddOrEditActivity;
import com.project.prettymeal.activity.main.EventDetailActivity;
import com.project.prettymeal.activity.message.MessageDetailToEdit;
import com.project.prettymeal.activity.message.MessageFollowHomeToEdit;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.EventFillResponse;
import com.project.prettymeal.bean.EventListResponse;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.utils.SharePrefenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class EventRulesTest extends AppTestBase {

    @Test
    public void costAmountsAreCheckedAsTypedAndEmptyOrZeroIsRefused() {
        // The title is set so the pay screen can open; an empty title blocks it, as the next test
        // shows.
        EventAddOrEditActivity edit = open(new MessageFollowHomeToEdit(1)).get();
        ((EditText) edit.findViewById(R.id.eventTitle)).setText("应援");
        edit.findViewById(R.id.ll_event_pay).performClick();
        Activity pay = launchNext();
        // Saving the pay screen with no rows is refused with the empty-amount toast.
        pay.findViewById(R.id.tvTopRight).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());

        EditText amount = addRow(pay);
        // Typed text and what the field keeps: digits past two decimals are cut, a bare dot gains
        // a leading 0, a leading zero before a digit is dropped, 10001 is cut to 1000, and 10000
        // stays.
        String[][] typed = {{"12.345", "12.34"}, {".", "0."}, {"05", "0"}, {"10001", "1000"}, {"10000", "10000"}};
        for (String[] pair : typed) {
            amount.setText(pair[0]);
            // The typed text is the failure message, so a failing pair is named.
            assertEquals(pair[0], pair[1], amount.getText().toString());
        }
        // Empty, zero and zero with decimals are each refused, and the screen stays open.
        for (String refused : new String[]{"", "0", "0.00"}) {
            // The toast is reset so the assertion sees only this click's toast.
            ShadowToast.reset();
            amount.setText(refused);
            pay.findViewById(R.id.tvTopRight).performClick();
            assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
            assertFalse(pay.isFinishing());
        }

        // at most five rows; deleting one makes room again
        for (int i = 0; i < 5; i++) {
            // One row exists, so of these five adds four succeed, reaching five rows, and the
            // fifth is refused with the limit toast.
            addRow(pay);
        }
        TableLayout rows = pay.findViewById(R.id.tableLayout);
        assertEquals("最多添加5条支出", ShadowToast.getTextOfLatestToast());
        // Deleting the fifth row leaves four, so another could be added.
        rows.getChildAt(4).findViewById(R.id.itemImg).performClick();
        assertEquals(4, rows.getChildCount());
    }

    @Test
    public void anEmptyTitleStopsSavingAndTheCostAndMileageScreens() {
        EventAddOrEditActivity edit = open(new MessageFollowHomeToEdit(1)).get();
        // Saving with an empty title is refused before any request is made.
        edit.findViewById(R.id.tvTopRight).performClick();
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
        // No dialog means no save was started.
        assertNull(ShadowDialog.getLatestDialog()); // no saving in progress
        // The pay and mileage rows each refuse to open with the complete-the-basic-info toast.
        for (int row : new int[]{R.id.ll_event_pay, R.id.ll_event_far}) {
            ShadowToast.reset();
            edit.findViewById(row).performClick();
            assertEquals("请完善基本信息", ShadowToast.getTextOfLatestToast());
        }
        // Nothing was started by any of these taps.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void editUpdatesTheSameRecordFillMakesANewOnePicturesUploadFirst() throws Exception {
        login();
        // An event for star 3 is created directly through the API with one stored picture and a
        // total mileage of 1660000; its id is kept for the edit.
        final long id = AppTestBase.<EventResponse>ask(s -> ApiUtils.INSTANCE.doEvent(s, "{\"starId\":3,\"eventTitle\":\"音乐节\",\"eventType\":\"03\",\"eventTime\":1716163200000,"
                + "\"eventPic\":{\"eventPicList\":[\"http://bucket.example/test/old.jpg\"]},\"eventMileateDetail\":{\"departureCity\":\"上海市\","
                + "\"departurePoi\":\"31.18, 121.43\",\"destinationCity\":\"成都市\",\"destinationPoi\":\"30.58, 104.06\",\"totalMileate\":1660000}}"))
                .getModel().getId();

        // edit, opened as the detail's edit button opens it, with one more (local) picture
        EventDetailResponse before = detail(id);
        // The detail fetched before the edit goes into MessageDetailToEdit, as the detail screen's
        // edit button sends it.
        ActivityController<EventAddOrEditActivity> screen = open(new MessageDetailToEdit(id, 0, 3, before));
        assertEquals("音乐节", text(screen.get(), R.id.eventTitle));
        ((EditText) screen.get().findViewById(R.id.eventTitle)).setText("音乐节·第二天");
        // A local picture is added; it is uploaded during save, before the record is written.
        File picture = addPicture(screen.get(), 5);
        save(screen);
        EventDetailResponse.ModelEntity edited = detail(id).getModel();
        assertEquals("音乐节·第二天", edited.getEventTitle());
        // The stored picture list is a JSON string that keeps the old URL first, then adds the new
        // upload under the storage endpoint's /test/ path with the file's own name.
        assertEquals("[\"http://bucket.example/test/old.jpg\",\"" + SERVER.ossEndpoint() + "/test/" + picture.getName() + "\"]",
                edited.getEventPic().getEventPicList());
        // The stored object's size matches the size given to addPicture.
        assertEquals(5, storedSize(picture));
        // The edit leaves the mileage record untouched.
        assertEquals(1660000, edited.getEventMileateDetail().getTotalMileate());

        // pre-filled from a web page: a new record
        screen = open(new Gson().fromJson("{\"event\":{\"starId\":\"3\",\"starEventId\":301,\"eventTitle\":\"周子墨 音乐节演出\",\"eventType\":\"03\","
                + "\"eventTime\":1716163200000,\"eventMileateDetail\":{\"destinationCity\":\"成都市\",\"destinationPoi\":\"30.58, 104.06\"}}}", EventFillResponse.class));
        // The editor is filled from a web page's EventFillResponse carrying starEventId 301, and
        // type code 03 is shown as its label.
        assertEquals("音乐节", text(screen.get(), R.id.eventTypeChose));
        save(screen);
        // Page 1 of up to 50 events for star 3.
        List<EventListResponse.ModelEntity> events = AppTestBase.<EventListResponse>ask(s -> ApiUtils.INSTANCE.getFollowEventList(s, 3, 1, 50)).getModel();
        // Two records: the edit replaced the first in place and the fill added the second.
        assertEquals(2, events.size());
        // Whichever record is not the edited one is the filled one.
        EventListResponse.ModelEntity filled = events.get(events.get(0).getId() == id ? 1 : 0);
        assertEquals("周子墨 音乐节演出", filled.getEventTitle());
        assertEquals(301, filled.getStarEventId());
        assertEquals("成都市", filled.getEventMileateDetail().getDestinationCity());
    }

    /** The editor as its callers open it: their sticky message, then the screen. */
    private static ActivityController<EventAddOrEditActivity> open(Object message) {
        // The message is posted before the screen is built, so it is waiting when the editor
        // starts.
        EventBus.getDefault().postSticky(message);
        return Robolectric.buildActivity(EventAddOrEditActivity.class).setup();
    }

    /** Saves, waits for the detail the editor opens, and ends the editor as the system would. */
    private static void save(ActivityController<EventAddOrEditActivity> screen) {
        screen.get().findViewById(R.id.tvTopRight).performClick();
        // Saving opens the detail screen; the test waits for it and consumes its intent so the
        // next wait starts clean.
        awaitStarted(EventDetailActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The editor is paused, stopped and destroyed through its controller, so it does not
        // outlive the test step.
        screen.pause().stop().destroy();
    }

    private static EditText addRow(Activity pay) {
        pay.findViewById(R.id.ll_item_add).performClick();
        // Picking the menpiao item type in the popup adds a row.
        popup().findViewById(R.id.menpiao).performClick();
        TableLayout rows = pay.findViewById(R.id.tableLayout);
        // The newest row is the last child, and its amount field is returned for typing.
        return rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.itemAmount);
    }

    private static EventDetailResponse detail(long id) {
        // The detail is fetched for the logged-in user's id from shared preferences.
        return ask(s -> ApiUtils.INSTANCE.getEventDetail(s, SharePrefenceUtil.getInstance().getIntValue("userId"), id));
    }
}
