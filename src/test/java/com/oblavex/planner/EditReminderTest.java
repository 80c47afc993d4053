/*
 * Drives editReminder from a listed reminder through its three exits: cancel, plain save and
 * delete. editAddedReminder adds a reminder with its alarm, opens HomeScreen and clicks the row's
 * edit button. returnHome then checks that the editor finished, left no alarm scheduled and sent
 * the user back to HomeScreen, and rebuilds that screen to read the row's new state.
 */
package com.oblavex.planner;

import static com.oblavex.planner.HomeScreenTest.TODAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class EditReminderTest {

    /** Adds a reminder with its alarm, then opens it in editReminder from the row's edit button. */
    static editReminder editAddedReminder() {
        PlanTest.addThroughApp("Call", "5550100");
        HomeScreen home = HomeScreenTest.showHome();
        home.listView.getChildAt(0).findViewById(R.id.btn_update).performClick();
        // The editor is built from the intent HomeScreen started, so it gets the same extras the
        // row passed.
        return Robolectric.buildActivity(editReminder.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static HomeScreen returnHome(editReminder editor) {
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        // Every exit, a plain save included, must leave no alarm scheduled.
        assertNull(PlanTest.alarms().getNextScheduledAlarm());
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        // Idling lets the list bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void cancellingTextsTheNumberAndShowsCancelled() {
        editReminder editor = editAddedReminder();
        editor.findViewById(R.id.canceled).performClick();
        // Cancel is chosen before save, so the SMS must go to the reminder's number and end with
        // the cancellation sentence.
        editor.findViewById(R.id.saveButton).performClick();

        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("5550100", sms.getDestinationAddress());
        assertTrue(String.join("", sms.getParts()).endsWith(TODAY + " 11:59 PM Call has been Cancelled."));
        assertEquals("Cancelled", HomeScreenTest.rowText(returnHome(editor), 0, R.id.status));
    }

    @Test
    public void completingShowsCompleteAndTextsNobody() {
        editReminder editor = editAddedReminder();
        editor.findViewById(R.id.saveButton).performClick();
        // Nothing was texted earlier in this test, so null shows that a plain save sends no SMS.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        assertEquals("Complete", HomeScreenTest.rowText(returnHome(editor), 0, R.id.status));
    }

    @Test
    public void deletingFromTheEditorRemovesTheRowAndItsAlarm() {
        editReminder editor = editAddedReminder();
        editor.findViewById(R.id.deleteButton).performClick();
        // Deletion happens only after the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, returnHome(editor).listView.getChildCount());
    }
}
