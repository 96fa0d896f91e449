/*
 * Checks the cost editor started from the add-or-edit screen: rows added through the option popup,
 * the total sent back, the rows shown on reopening, and the confirm step on cancel. open() builds
 * whichever screen the app last started, from the intent it used, so that screen sees the same
 * extras. Each editor session ends by taking its controller through pause, stop and destroy before
 * the edit screen is read again.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.EventAddOrEditActivity;
import com.project.prettymeal.activity.message.MessageFollowHomeToEdit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class EventPayTest extends AppTestBase {

    @Test
    public void typedCostRowsGoBackAsTheTotalAndCancelAsksFirst() throws Exception {
        EventBus.getDefault().postSticky(new MessageFollowHomeToEdit(1));
        EventAddOrEditActivity edit = Robolectric.buildActivity(EventAddOrEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.eventTitle)).setText("签售会");

        edit.findViewById(R.id.ll_event_pay).performClick();
        // Takes the intent the row click started and builds that screen from it.
        ActivityController<? extends Activity> screen = open();
        Activity pay = screen.get();
        assertTrue(visibleTexts(pay).contains("编辑支出"));
        addRow(pay, R.id.menpiao, "200");
        addRow(pay, R.id.jiaotong, "150.29");
        pay.findViewById(R.id.tvTopRight).performClick();
        assertTrue(pay.isFinishing());
        screen.pause().stop().destroy();
        // 200 + 150.29 = 350.29, shown with "元".
        assertEquals("350.29元", text(edit, R.id.eventPayTag));

        // reopened, the screen shows the rows it returned, cents kept
        edit.findViewById(R.id.ll_event_pay).performClick();
        screen = open();
        pay = screen.get();
        TableLayout rows = pay.findViewById(R.id.tableLayout);
        // Two rows come back; the first shows the label of its option, 门票, and the second keeps
        // its cents.
        assertEquals(2, rows.getChildCount());
        assertEquals("门票", ((TextView) rows.getChildAt(0).findViewById(R.id.itemTag)).getText().toString());
        assertEquals("150.29", ((TextView) rows.getChildAt(1).findViewById(R.id.itemAmount)).getText().toString());

        // a row without an amount is refused; cancel asks first, "取消" keeps the screen, "确认"
        // leaves it and returns nothing, not even the rows the refused save read
        addRow(pay, R.id.canyin, "");
        pay.findViewById(R.id.tvTopRight).performClick();
        // The row with an empty amount stops the save.
        assertFalse(pay.isFinishing());
        cancelEdit(pay, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(pay.isFinishing());
        cancelEdit(pay, DialogInterface.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());
        screen.pause().stop().destroy();
        // The total stays 350.29 after the cancel.
        assertEquals("350.29元", text(edit, R.id.eventPayTag));
        edit.findViewById(R.id.ll_event_pay).performClick();
        // Reopened, the editor has only the two earlier rows, so the refused 餐饮 row was not
        // returned.
        assertEquals(2, ((TableLayout) open().get().findViewById(R.id.tableLayout)).getChildCount());
    }

    /** The screen the app started, created as the system would; its controller can end it. */
    private static ActivityController<? extends Activity> open() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The component class named in the intent is loaded and built with that same intent.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    private static void addRow(Activity pay, int option, String amount) {
        // A new row is added through the popup option and its amount is typed into the last row of
        // the table.
        pay.findViewById(R.id.ll_item_add).performClick();
        popup().findViewById(option).performClick();
        TableLayout rows = pay.findViewById(R.id.tableLayout);
        ((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.itemAmount)).setText(amount);
    }
}
