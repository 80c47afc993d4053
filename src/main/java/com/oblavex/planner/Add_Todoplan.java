/*
 * Builds one reminder from the slot chosen earlier and the user's input, then schedules its alarm.
 * onCreate reads the day and time extras, wires the title to the message preview and the contact
 * field to the Contact holder, and loads contacts on a background thread. saveReminder writes the
 * reminder twice: as ReminderData in SmsRecordStore, keyed by its creation time, and as a row in
 * ReminderDatabase. It then sets the alarm whose extras ALReciver reads, and the creation time
 * links the alarm, the SMS reports and the stored record.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds a reminder at the "Date" and "time" extras: a title, a description, a phone contact and
 * the message texted to it when the alarm fires. Save stores the row as Pending and sets the
 * alarm for ALReciver at that day ("sDate") and time.
 */
public class Add_Todoplan extends Activity {
    /**
     * date is the table's dd-MMM-yyyy form and sDate is the yyyy-MM-dd form used to parse the
     * alarm time; both arrive from Calendar through the caller's extras.
     */
    String date, time, sDate;
    EditText title, description, messagePreview;
    AutoCompleteTextView contactField;
    /**
     * Its fields stay null until ContactPickListener fills them, and a null phone means the alarm
     * only notifies.
     */
    Contact contact = new Contact();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_todoplan);
        date = getIntent().getStringExtra("Date");
        time = getIntent().getStringExtra("time");
        sDate = getIntent().getStringExtra("sDate");
        ((TextView) findViewById(R.id.slotView)).setText(date + "  " + time);
        title = (EditText) findViewById(R.id.titleInput);
        description = (EditText) findViewById(R.id.descriptionInput);
        messagePreview = (EditText) findViewById(R.id.messagePreview);
        contactField = (AutoCompleteTextView) findViewById(R.id.contactInput);
        title.addTextChangedListener(new MessagePreviewWatcher(this));
        contactField.setOnItemClickListener(new ContactPickListener(this, contactField));
        new Thread(this::loadContacts).start();
    }

    /**
     * Reads the phone's contacts as "Name" and "Phone" rows off the main thread, then hands the
     * adapter to the contact field on the UI thread.
     */
    void loadContacts() {
        ArrayList<HashMap<String, String>> contacts = new ArrayList<>();
        // The projection order fixes the column indexes read below, 0 for the display name and 1
        // for the number; rows arrive sorted by name.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("Name", cursor.getString(0));
                row.put("Phone", cursor.getString(1));
                contacts.add(row);
            }
            cursor.close();
        }
        SimpleAdapter adapter = new SimpleAdapter(this, contacts, R.layout.contact_row,
                new String[]{"Name", "Phone"}, new int[]{R.id.contactName, R.id.contactPhone});
        // The adapter is built off the main thread, but views may only be touched on the UI
        // thread, so the assignment is posted there.
        runOnUiThread(new AdapterAssigner(this, adapter));
    }

    /**
     * Keeps the caret at the end of the preview that was just rebuilt from the title.
     */
    void refreshMessage(EditText source) {
        messagePreview.setSelection(messagePreview.length());
    }

    /**
     * The Save button. An empty title is refused and nothing is stored.
     */
    public void saveReminder(View view) {
        String titleText = title.getText().toString().trim();
        if (titleText.isEmpty()) {
            Toast.makeText(this, "Please enter a title", Toast.LENGTH_SHORT).show();
            return;
        }
        long alarmMillis = 0;
        try {
            // sDate and time join as, for example, "2030-01-01 09:00 AM", which is read as 12-hour
            // time with its AM/PM marker in the default time zone and turned into epoch
            // milliseconds for the alarm.
            alarmMillis = new SimpleDateFormat("yyyy-MM-dd hh:mm a").parse(sDate + " " + time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String message = messagePreview.getText().toString();
        String descriptionText = description.getText().toString();

        // The creation time set here is both the key in SmsRecordStore and the datetimeCreated
        // extra of the alarm, so both must come from this one object.
        ReminderData reminderData = new ReminderData();
        reminderData.setTimestampMillis(System.currentTimeMillis());
        reminderData.setAlarmMillis(alarmMillis);
        reminderData.setTitle(titleText);
        reminderData.setTime(time);
        // ReminderData's description is given the SMS message, and that is what the SMS record
        // keeps under it.
        reminderData.setDescription(message, TextView.BufferType.NORMAL);
        SmsRecordStore.getInstance(this).save(reminderData);

        // Status "1" is the Pending state. The returned row id becomes the alarm's request code,
        // so each reminder has its own PendingIntent and a later save never replaces an earlier
        // alarm.
        int rowId = new ReminderDatabase(this).saveReminder(new ReminderRecord(titleText, descriptionText, time,
                contact.getName(), contact.getPhone(), date, message,
                "1", String.valueOf(reminderData.getTimestampSeconds())));

        Intent alarmIntent = new Intent(this, ALReciver.class);
        alarmIntent.putExtra("title", titleText);
        alarmIntent.putExtra("description", descriptionText);
        alarmIntent.putExtra("number", contact.getPhone());
        alarmIntent.putExtra("message", message);
        alarmIntent.putExtra("datetimeCreated", reminderData.getTimestampMillis());
        // FLAG_UPDATE_CURRENT replaces the extras if a PendingIntent with this row id already
        // exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, rowId, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, alarmMillis, pendingIntent);

        Intent home = new Intent(this, HomeScreen.class);
        // CLEAR_TOP returns to the HomeScreen already in the stack and closes the screens above
        // it; finish removes this one, so Back does not reopen the form.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }
}
