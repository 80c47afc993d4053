/*
 * Checks HomeScreen against rows written straight into ReminderDatabase. The tests cover which
 * rows a day lists, how each row's fields show and how the current-reminder panel and warning
 * switch. They also cover picking another day, deleting a row, the feedback menu and
 * isTimeInRange. Helpers save rows, build the screen and idle the main looper so the list is bound
 * before its children are read.
 */
package com.oblavex.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Formatted like HomeScreen.dayFormat, so it equals dateButton's text at start and the date
     * column of rows saved for today.
     */
    static final String TODAY = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

    /**
     * Status "1" shows as Pending and "2" as Complete; contact name, message and timestamp are
     * fixed. Returns the new row id.
     */
    static int saveRow(String title, String description, String time, String number, String date, String status) {
        return new ReminderDatabase(RuntimeEnvironment.getApplication()).saveReminder(
                new ReminderRecord(title, description, time, "Ann", number, date, "Hi", status, "1000"));
    }

    static HomeScreen showHome() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        // Without idling, the ListView has no child views to read yet.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Reads a text view of the bound row at that position; positions count the list's visible
     * children only.
     */
    static String rowText(HomeScreen home, int position, int viewId) {
        return ((TextView) home.listView.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    @Test
    public void listsTheDayAndFillsThePanelWithTheNextPendingReminder() {
        saveRow("Gym", null, "06:00 AM", null, TODAY, "2");
        // 11:59 PM is never behind the clock, so it is always the next pending reminder of today.
        saveRow("Call", "about the lease", "11:59 PM", "5550100", TODAY, "1");
        // A row for another day, which must not be listed.
        saveRow("Other day", null, "09:00 AM", null, "01-Jan-2001", "1");

        HomeScreen home = showHome();

        assertEquals(TODAY, home.dateButton.getText().toString());
        assertEquals(2, home.listView.getChildCount());
        assertEquals("Gym", rowText(home, 0, R.id.user_name_txt));
        // A null description shows as the fixed placeholder text.
        assertEquals("No description added", rowText(home, 0, R.id.user_email_txt));
        assertEquals("Complete", rowText(home, 0, R.id.status));
        assertEquals("about the lease", rowText(home, 1, R.id.user_email_txt));
        assertEquals("11:59 PM", rowText(home, 1, R.id.user_time));
        assertEquals("Pending", rowText(home, 1, R.id.status));
        // The panel must pick Call over Gym, whose status is Complete.
        assertEquals("Call", home.titleView.getText().toString());
        assertEquals(View.VISIBLE, home.titleLayout.getVisibility());
        assertEquals(View.GONE, home.warningLayout.getVisibility());
    }

    @Test
    public void pickingAnotherDayListsItsReminders() {
        saveRow("New year", null, "09:00 AM", null, "01-Jan-2030", "1");
        HomeScreen home = showHome();
        // Nothing is saved for today, so the list starts empty.
        assertEquals(0, home.listView.getChildCount());

        home.dateButton.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so this picks 01-Jan-2030.
        dialog.updateDate(2030, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("01-Jan-2030", home.dateButton.getText().toString());
        assertEquals(1, home.listView.getChildCount());
        assertEquals("New year", rowText(home, 0, R.id.user_name_txt));
        // Not today, so no current reminder.
        assertEquals(View.VISIBLE, home.warningLayout.getVisibility());
    }

    @Test
    public void deletingTheOnlyRowEmptiesTheListAndShowsTheWarning() {
        // 11:59 PM makes this row current, so the warning starts hidden.
        int id = saveRow("Call", null, "11:59 PM", null, TODAY, "1");
        HomeScreen home = showHome();
        assertEquals(View.GONE, home.warningLayout.getVisibility());

        home.listView.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The row is deleted only after the confirmation dialog's positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row must be gone from the database, not only from the view, and the panel must fall
        // back to the warning.
        assertTrue(new ReminderDatabase(home).getRemindersByDate(TODAY).isEmpty());
        assertEquals(0, home.listView.getChildCount());
        assertEquals(View.VISIBLE, home.warningLayout.getVisibility());
        assertEquals(View.GONE, home.titleLayout.getVisibility());
    }

    @Test
    public void feedbackFromTheMenuSendsTheNameAndMessage() {
        HomeScreen home = showHome();
        // Item 0 is the only menu item, Feedback.
        shadowOf(home).clickMenuItem(0);
        Feedback feedback = Robolectric.buildActivity(Feedback.class, shadowOf(home).getNextStartedActivity()).setup().get();
        feedback.subjectInput.setText("Ann");
        feedback.bodyInput.setText("Nice app");
        feedback.findViewById(R.id.sendButton).performClick();

        // Sending goes through a chooser wrapping an ACTION_SEND intent whose text puts the name
        // and the message on two lines.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Name : Ann\nMessage : Nice app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void timeIsInRangeFromStartToEndInclusive() {
        // Both bounds count as inside, while one minute before start does not.
        assertTrue(HomeScreen.isTimeInRange("09:00 AM", "11:59 PM", "09:00 AM"));
        assertTrue(HomeScreen.isTimeInRange("11:59 PM", "11:59 PM", "09:00 AM"));
        assertTrue(HomeScreen.isTimeInRange("12:30 PM", "11:59 PM", "09:00 AM"));
        assertFalse(HomeScreen.isTimeInRange("08:59 AM", "11:59 PM", "09:00 AM"));
    }
}
