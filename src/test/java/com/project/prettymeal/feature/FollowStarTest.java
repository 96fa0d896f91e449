/*
 * Drives the follow flow end to end through the screens. From home, the add button opens the
 * start-follow screen, and the star chooser returns the tapped star and closes. A date picker then
 * fills the date, and the confirm button, enabled only once both are set, saves the follow and
 * closes the screen. Home then lists the star with its date. Login, taking the next started screen
 * and polling come from AppTestBase.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.activity.main.StartFollowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class FollowStarTest extends AppTestBase {

    @Test
    public void pickedStarAndDateAreFollowedAndHomeListsTheStar() {
        MainActivity home = login();
        home.findViewById(R.id.ll_add).performClick();
        StartFollowActivity start = (StartFollowActivity) launchNext();

        start.findViewById(R.id.ll_chose_star).performClick();
        Activity list = launchNext();
        RecyclerView grid = list.findViewById(R.id.swipe_target);
        // The grid fills from a network reply, so the test polls for the row; row() lays the grid
        // out on each try so its children exist.
        await(() -> row(grid, "周子墨") != null);
        row(grid, "周子墨").performClick();
        assertTrue(list.isFinishing());
        assertEquals("周子墨", ((TextView) start.findViewById(R.id.choseStar)).getText().toString());
        // With a star chosen but no date yet, the confirm button stays disabled.
        assertFalse(start.findViewById(R.id.btnChose).isEnabled());

        start.findViewById(R.id.ll_chose_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, Calendar.JANUARY, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread tasks the picker's button posts, so the date text is set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020-01-15", ((TextView) start.findViewById(R.id.choseTime)).getText().toString());
        assertTrue(start.findViewById(R.id.btnChose).isEnabled());

        start.findViewById(R.id.btnChose).performClick();
        await(start::isFinishing);
        RecyclerView stars = home.findViewById(R.id.ll_data);
        await(() -> row(stars, "周子墨") != null);
        // Home writes the same date with spaces, "2020 01 15", where the start screen used dashes.
        assertTrue(visibleTexts(home).contains("2020 01 15"));
    }

    /** The row of the list that shows the star's name, laid out as on a 480 x 800 screen. */
    private static View row(RecyclerView list, String name) {
        // Without a measure and layout pass, a RecyclerView in a test has no children, so the
        // lookup would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.starName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Returns null rather than failing, so the caller's await can keep polling until the row
        // appears.
        return null;
    }
}
