/*
 * Drives the planner's booking flow under Robolectric: a calendar day opens Slot, Slot lists the
 * day's time slots, a slot or a picked time opens Add_Todoplan, and saving there stores a
 * ReminderRecord, schedules an alarm and starts HomeScreen. The helpers start each activity with
 * the same Date, sDate and time extras the app passes along. PhonesProvider answers contact
 * lookups. StoreBilling's static paid flag is shared by all tests, so the @After method resets it
 * after each one.
 */
package com.oblavex.planner;

import static com.oblavex.planner.HomeScreenTest.TODAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import billing.StoreBilling;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    /**
     * Today in the yyyy-MM-dd form used for the sDate extra. It is computed once, when the class
     * loads, next to HomeScreenTest.TODAY, which holds the display form.
     */
    static final String TODAY_SDATE = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The phone's contacts: one phone row. */
    public static class PhonesProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Uri, projection, selection and sort order are all ignored, so every contact query
            // gets the same single row. The contact test picks row 0 and expects "Ann<5550100>".
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            cursor.addRow(new Object[]{"Ann", "5550100"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void unpaid() {
        // The otherTime test sets paid to true; without this reset, a later test's purchase would
        // also answer paid.
        StoreBilling.answerPaid(false);
    }

    static Slot openSlot(String date, String sDate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Slot.class)
                .putExtra("Date", date).putExtra("sDate", sDate);
        // setup() takes the activity through create, start and resume, so its views and slot list
        // are ready when it is returned.
        return Robolectric.buildActivity(Slot.class, intent).setup().get();
    }

    static ShadowAlarmManager alarms() {
        // The shadow records every alarm the app sets; getNextScheduledAlarm gives null when none
        // was set.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Add_Todoplan for today at the time, as a slot tap opens it. */
    static Add_Todoplan openAddToday(String time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Add_Todoplan.class)
                .putExtra("Date", TODAY).putExtra("sDate", TODAY_SDATE).putExtra("time", time);
        return Robolectric.buildActivity(Add_Todoplan.class, intent).setup().get();
    }

    /** Saves a reminder today at 11:59 PM through Add_Todoplan. */
    static void addThroughApp(String title, String number) {
        Add_Todoplan add = openAddToday("11:59 PM");
        add.title.setText(title);
        // Sets the number directly instead of choosing from the contact dropdown, so no contacts
        // provider is needed.
        add.contact.setPhone(number);
        add.findViewById(R.id.saveButton).performClick();
    }

    @Test
    public void pickingADayOpensSlotWithIt() {
        Calendar calendar = Robolectric.setupActivity(Calendar.class);
        // The month is zero-based, as CalendarView reports it, so (2030, 0, 1) becomes
        // "01-Jan-2030" for Date and "2030-01-01" for sDate. The view argument is null, so the
        // handler must not touch it.
        calendar.onSelectedDayChange(null, 2030, 0, 1);
        Intent slot = shadowOf(calendar).getNextStartedActivity();
        assertEquals(Slot.class.getName(), slot.getComponent().getClassName());
        assertEquals("01-Jan-2030", slot.getStringExtra("Date"));
        assertEquals("2030-01-01", slot.getStringExtra("sDate"));
    }

    @Test
    public void slotsRunFromTheStartEverySlotDurationWithTakenOnesOffLine() {
        // One reminder at 08:00 AM on the same day, with status "1".
        HomeScreenTest.saveRow("Gym", null, "08:00 AM", null, "01-Jan-2030", "1");
        ArrayList<GridItem> slots = openSlot("01-Jan-2030", "2030-01-01").slotItems;
        // With no SlotDuration set, slots run hourly from 06:00 AM to 11:00 PM inclusive, which is
        // 18 items. The taken 08:00 AM slot is index 2, so it shows off_line while free slots show
        // dot.
        assertEquals(18, slots.size());
        assertEquals("06:00 AM", slots.get(0).getText());
        assertEquals("11:00 PM", slots.get(17).getText());
        assertEquals(R.drawable.dot, slots.get(0).getImageResId());
        assertEquals(R.drawable.off_line, slots.get(2).getImageResId());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("SlotDuration", 30).commit();
        assertEquals(36, openSlot("01-Jan-2030", "2030-01-01").slotItems.size());
    }

    @Test
    public void aTappedSlotWithATitleAndAContactIsStoredPendingWithItsAlarm() throws Exception {
        // Registers PhonesProvider under the contacts authority, so the app's phone lookup gets
        // the Ann row.
        Robolectric.setupContentProvider(PhonesProvider.class, ContactsContract.AUTHORITY);
        Slot slot = openSlot(TODAY, TODAY_SDATE);
        // Position 17 is the last hourly slot, 11:00 PM.
        slot.gridView.performItemClick(null, 17, 17);
        Intent opened = shadowOf(slot).getNextStartedActivity();
        assertEquals("11:00 PM", opened.getStringExtra("time"));
        Add_Todoplan add = Robolectric.buildActivity(Add_Todoplan.class, opened).setup().get();

        add.title.setText("Call");
        // The preview follows the typed title and ends with the date, the time and the title.
        assertTrue(add.messagePreview.getText().toString().endsWith(TODAY + " 11:00 PM Call"));
        // The contact adapter is set asynchronously, so the loop sleeps and drains the main looper
        // until it appears.
        while (add.contactField.getAdapter() == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The click listener reads item 0 from its AdapterView, so a ListView is given the field's
        // adapter.
        ListView contacts = new ListView(add);
        contacts.setAdapter(add.contactField.getAdapter());
        add.contactField.getOnItemClickListener().onItemClick(contacts, null, 0, 0);
        assertEquals("Ann<5550100>", add.contactField.getText().toString());
        add.findViewById(R.id.saveButton).performClick();

        // The name and number are split out of the "Ann<5550100>" text, and status "1" marks the
        // reminder as pending.
        ReminderRecord row = (ReminderRecord) new ReminderDatabase(add).getRemindersByDate(TODAY).get(0);
        assertEquals("1", row.getStatus());
        assertEquals("5550100", row.getNumber());
        assertEquals("Ann", row.getPersonName());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The trigger is today's 11:00 PM in local time, in milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd hh:mm a").parse(TODAY_SDATE + " 11:00 PM").getTime(),
                alarm.getTriggerAtMs());
        // The alarm's PendingIntent targets ALReciver.
        assertEquals(ALReciver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Saving started HomeScreen; it is built from that intent, and idling lets its list load.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, shadowOf(add).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Call", HomeScreenTest.rowText(home, 0, R.id.user_name_txt));
    }

    @Test
    public void anEmptyTitleIsRefused() {
        Add_Todoplan add = openAddToday("09:00 AM");
        add.findViewById(R.id.saveButton).performClick();
        // With an empty title nothing is stored, no alarm is set and the screen stays open.
        assertTrue(new ReminderDatabase(add).getRemindersByDate(TODAY).isEmpty());
        assertNull(alarms().getNextScheduledAlarm());
        assertFalse(add.isFinishing());
    }

    @Test
    public void otherTimeIsForPremiumUsersOnly() {
        Slot slot = openSlot("01-Jan-2030", "2030-01-01");
        // Without premium, the other-time button leads to Premium.
        slot.findViewById(R.id.otherTimeButton).performClick();
        Intent premiumIntent = shadowOf(slot).getNextStartedActivity();
        assertEquals(Premium.class.getName(), premiumIntent.getComponent().getClassName());
        Premium premium = Robolectric.buildActivity(Premium.class, premiumIntent).setup().get();
        premium.findViewById(R.id.buyButton).performClick();
        // The purchase answers unpaid, so BillingStatus stays "NO". The "NO" default means a
        // missing key also reads as unpaid.
        assertEquals("NO", PreferenceManager.getDefaultSharedPreferences(premium).getString("BillingStatus", "NO"));

        // Once purchases answer paid, the same button stores "YES".
        StoreBilling.answerPaid(true);
        premium.findViewById(R.id.buyButton).performClick();
        assertEquals("YES", PreferenceManager.getDefaultSharedPreferences(premium).getString("BillingStatus", "NO"));

        // With BillingStatus "YES", the same button now opens OtherTime.
        slot.findViewById(R.id.otherTimeButton).performClick();
        OtherTime otherTime = Robolectric.buildActivity(OtherTime.class, shadowOf(slot).getNextStartedActivity()).setup().get();
        // 14:30 on the picker comes out in 12-hour form as "02:30 PM", while Date passes through
        // unchanged from Slot.
        otherTime.timePicker.setCurrentHour(14);
        otherTime.timePicker.setCurrentMinute(30);
        otherTime.findViewById(R.id.continueButton).performClick();
        Intent add = shadowOf(otherTime).getNextStartedActivity();
        assertEquals(Add_Todoplan.class.getName(), add.getComponent().getClassName());
        assertEquals("02:30 PM", add.getStringExtra("time"));
        assertEquals("01-Jan-2030", add.getStringExtra("Date"));
    }
}
