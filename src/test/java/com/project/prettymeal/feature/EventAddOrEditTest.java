/*
 * Drives the event add-or-edit screen end to end, in its success case and in a failed upload. Each
 * test logs in, posts a sticky message and builds the screen, then fills the fields, picks files
 * through the screen's own picker cell and presses save. On success the test waits for the detail
 * screen to start, checks the bytes that reached the object store and reads the saved event back
 * on the detail screen. The two static helpers tie a picked local file to the object store key it
 * is uploaded under, so other event tests use them to check uploads.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.EventAddOrEditActivity;
import com.project.prettymeal.activity.main.EventDetailActivity;
import com.project.prettymeal.activity.message.MessageFollowHomeToEdit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;

/** Its static helpers (addPicture, storedSize) serve the other event tests too. */
public class EventAddOrEditTest extends AppTestBase {

    @Test
    public void addEventFromStarHomeUploadsPicturesAndOpensDetail() throws Exception {
        login();
        // Posted as sticky before the screen is built, so EventBus still hands it over when the
        // screen subscribes during setup.
        EventBus.getDefault().postSticky(new MessageFollowHomeToEdit(1));
        EventAddOrEditActivity edit = Robolectric.buildActivity(EventAddOrEditActivity.class).setup().get();
        assertTrue(visibleTexts(edit).contains("添加事件"));
        ((EditText) edit.findViewById(R.id.eventTitle)).setText("上海站演唱会");

        edit.findViewById(R.id.ll_event_date_chose).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, Calendar.MAY, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the dialog's confirm click left on the main looper, so the chosen date is
        // on screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar months start at zero, so Calendar.MAY (4) shows as "05"; this screen writes
        // dates with dots.
        assertEquals("2024.05.20", text(edit, R.id.eventBeginChose));

        // the type tapped in the popup shows its label and sets its code
        edit.findViewById(R.id.ll_event_type_chose).performClick();
        popup().findViewById(R.id.yanchanghui).performClick();
        assertEquals("演唱会", text(edit, R.id.eventTypeChose));
        assertEquals("01", text(edit, R.id.eventTypeCode));

        ((EditText) edit.findViewById(R.id.photoTxt)).setText("第一排看得很清楚");
        File picture = addPicture(edit, 8);
        edit.findViewById(R.id.tvTopRight).performClick();
        awaitStarted(EventDetailActivity.class);
        assertTrue(edit.isFinishing());
        // 8 bytes stored shows the picture was uploaded before the detail screen started.
        assertEquals(8, storedSize(picture));

        final Activity detail = launchNext();
        await(() -> visibleTexts(detail).contains("上海站演唱会"));
        // The detail screen writes the same date with dashes and a time, and shows the text typed
        // in photoTxt.
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("2024-05-20 00:00", "第一排看得很清楚")));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.imgs)).getAdapter().getItemCount());
    }

    @Test
    public void aPictureThatFailsToUploadSavesNothing() throws Exception {
        login();
        EventBus.getDefault().postSticky(new MessageFollowHomeToEdit(1));
        EventAddOrEditActivity edit = Robolectric.buildActivity(EventAddOrEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.eventTitle)).setText("上海站演唱会");
        // the picked file is gone before it is sent, so its upload fails
        assertTrue(addPicture(edit, 8).delete());
        edit.findViewById(R.id.tvTopRight).performClick();
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // No started activity means the failed upload kept the event from being saved.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Picks a new local picture of the given size through the screen's picker "add" cell. */
    public static File addPicture(Activity screen, int size) throws IOException {
        // The nanoTime suffix gives each picture its own name, so its store key "test/<name>"
        // never collides with another test's picture.
        File picture = new File(screen.getCacheDir(), "pic-" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[size]);
        out.close();
        // The grid is the picker view's first child; layout gives it view holders, without which
        // findViewHolderForAdapterPosition returns null.
        RecyclerView grid = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.it_picker_view)).getChildAt(0);
        layout(grid);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView).getChildAt(0).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the GET_CONTENT request with the new file's URI, as a gallery app would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    /** Size of the object the stand-in store holds under the upload key "test/<file name>". */
    public static int storedSize(File picture) throws IOException {
        // An HTTP GET on the object's URL gives its byte count in the Content-Length header.
        return new URL(SERVER.baseUrl() + "test/" + picture.getName()).openConnection().getContentLength();
    }
}
