/*
 * Records the outcome of one stored reminder, picked by the USER_ID extra. onCreate loads the
 * record and starts in the completed state with status "2"; onRadioButtonClicked switches between
 * completed and cancelled, and for cancelled ("3") prefills a notice text and recipient from the
 * stored record. yourMethodName writes the chosen status and message back through updateReminder,
 * texts the notice when cancelled with a number, cancels the reminder's alarms and returns to
 * HomeScreen. Deletepaln asks for confirmation and hands its OK button to SaveReminderListener.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class editReminder extends Activity {
    /**
     * Stored smsid text, parsed as an alarm request code by cancelAlarm.
     */
    String smsId;
    EditText phoneField, messageField;
    LinearLayout otherPersonLayout;
    /**
     * "2" for completed or "3" for cancelled, written as the record's status.
     */
    String replyStatus;
    int userId;
    String title = null;
    String description = null;
    String notes = null;
    String personName = null;
    String number = null;
    String date = null;
    String message = null;
    String time = null;
    /**
     * Built at field initialisation with this activity as context; the helper opens the database
     * only when first asked for it.
     */
    ReminderDatabase database = new ReminderDatabase(this);
    /**
     * Sends smsBody in as many parts as SmsManager needs, giving every part the same sent and
     * delivered PendingIntents; with request code 0 and plain intents, every call reuses the same
     * two PendingIntents. Any exception while sending is printed and the text is not sent.
     */
    private void sendSms(String toNum, String smsBody) {
        ArrayList<PendingIntent> sentPIList = new ArrayList<PendingIntent>();
        ArrayList<PendingIntent> deliveredPIList = new ArrayList<PendingIntent>();




        PendingIntent sentPI = PendingIntent.getBroadcast(getBaseContext(), 0,
                new Intent(getBaseContext(), SmsSentReceiver.class), 0);




        PendingIntent deliveredPI = PendingIntent.getBroadcast(getBaseContext(), 0,
                new Intent(getBaseContext(), SmsDeliveredReceiver.class), 0);

        try {
            SmsManager smsManager = SmsManager.getDefault();
            // String.valueOf turns a null body into the text "null" instead of failing.
            ArrayList<String> parts = smsManager.divideMessage(String.valueOf(smsBody));
            for(int i = 0; i < parts.size(); i++){
                // The lists need one PendingIntent per part, in part order.
                sentPIList.add(i, sentPI);
                deliveredPIList.add(i, deliveredPI);
            }
            smsManager.sendMultipartTextMessage(toNum, null, parts, sentPIList, deliveredPIList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * ID must be decimal integer text or NumberFormatException is thrown; the cancel matches only
     * a broadcast alarm for Add_Todoplan with the same request code.
     */
    void cancelAlarm(String ID) {
        Intent my_intent = new Intent(this, Add_Todoplan.class);
        PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(),Integer.parseInt(ID), my_intent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
        AlarmManager alarm_manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarm_manager.cancel(pending_intent);
    }
    /**
     * Shows a confirmation dialog; Cancel only dismisses it and Ok is handled by
     * SaveReminderListener.
     */
    public void Deletepaln(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Delete?");
        dialog.setMessage("Are you sure you want to delete ");
        dialog.setNegativeButton("Cancel",null);
        dialog.setPositiveButton("Ok", new SaveReminderListener(this));
        dialog.show();
    }

    /**
     * Same 12-hour "hh:mm a" formatting as ReminderDatabase.formatTime, in the default time zone.
     */
    public String formatTime(long ms){
        Date date = new Date(ms);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String dateFormatted = sdf.format(date);
        return dateFormatted;
    }
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_edit_reminder);
        // USER_ID arrives as text and must parse as an int; it is the row id behind every later
        // lookup, update and alarm request code.
        userId = Integer.parseInt(getIntent().getStringExtra("USER_ID"));
        otherPersonLayout = (LinearLayout)findViewById(R.id.otherpersionnameview);
        otherPersonLayout.setVisibility(View.GONE);
        // getReminder returns time as the raw stored milliseconds text, which onRadioButtonClicked
        // later parses as a long.
        ReminderRecord record = database.getReminder(userId);
        Log.e("title", record.getTitle());
        Log.e("description", record.getDescription());
        Log.e("time", record.getTime());
        Log.e("smsid", record.getSmsId());
        smsId = record.getSmsId();
        messageField = (EditText) findViewById(R.id.add_mesage);
        phoneField = (EditText) findViewById(R.id.add_phonenumber);
        // Starts as completed with the texting fields hidden, matching the completed radio state.
        replyStatus="2";
        phoneField.setVisibility(View.GONE);
        messageField.setVisibility(View.GONE);
    }
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.completed:
                // Completed hides the texting fields and sets status "2"; any text already in the
                // message field stays and is still saved.
                if (checked) {
                    otherPersonLayout.setVisibility(View.GONE);
                    phoneField.setVisibility(View.GONE);
                    messageField.setVisibility(View.GONE);
                    replyStatus = "2";
                }
                break;
            case R.id.canceled:
                if (checked) {
                    otherPersonLayout.setVisibility(View.VISIBLE);
                    phoneField.setVisibility(View.VISIBLE);
                    messageField.setVisibility(View.VISIBLE);
                    // Reloads the record so the notice uses stored values; time is milliseconds
                    // text, e.g. the value parseTime gave for "09:30 AM" formats back to "09:30
                    // AM".
                    ReminderRecord records = database.getReminder(userId);
                    replyStatus = "3";
                    title = records.getTitle();
                    description = records.getDescription();
                    number = records.getNumber();
                    personName = records.getPersonName();
                    date = records.getDate();
                    time = records.getTime();
                    String displayTime = formatTime(Long.parseLong(time));
                    messageField.setText("Hi , I have informed you about " + date + " " + displayTime +" " + title + " has been " + "Cancelled.");
                    // Recipient shown as Name<number> when a name exists, otherwise the bare
                    // number.
                    if(records.getPersonName() == null || records.getPersonName().isEmpty()) {
                        phoneField.setText(records.getNumber());
                    }else{
                        String text = records.getPersonName()+"<"+records.getNumber()+">";
                        phoneField.setText(text);
                    }
                    // Without a number there is no one to text, so the fields are hidden again;
                    // the other-person layout stays hidden either way.
                    if(number == null || number.isEmpty()){
                        phoneField.setVisibility(View.GONE);
                        messageField.setVisibility(View.GONE);
                        otherPersonLayout.setVisibility(View.GONE);
                    }else{
                        phoneField.setVisibility(View.VISIBLE);
                        messageField.setVisibility(View.VISIBLE);
                        otherPersonLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
    /**
     * Saves the chosen state, texts the message field's content to the stored number when the
     * reminder is cancelled and has one, cancels the reminder's alarms and returns to HomeScreen,
     * clearing the activities above it.
     */
    public void yourMethodName(View view) {
        // Reloads from the database instead of using the fields, so every value except message,
        // status and smsid is written back as stored.
        ReminderRecord records = database.getReminder(userId);
        // Replaces any displayed Name<number> text with the bare number.
        phoneField.setText(records.getNumber());
        title = records.getTitle();
        description = records.getDescription();
        number = records.getNumber();
        personName = records.getPersonName();
        date = records.getDate();
        time = records.getTime();
        message = messageField.getText().toString();
        // smsid is written as "0" while the smsId field keeps the old value for cancelAlarm below;
        // time stays the milliseconds text updateReminder expects.
        ReminderRecord record = new ReminderRecord(userId,title, description, time, personName,number,date,message,replyStatus,"0");
        database.updateReminder(record);
        // Cancels any ALReciver broadcast alarm registered with the record id as request code.
        Intent my_intent = new Intent(this, ALReciver.class);
        PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(), userId, my_intent,
                PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
        AlarmManager alarm_manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Texting happens only after the row is updated, and only when cancelled with a non-empty
        // number.
        if (replyStatus.equals("3") && number != null && !number.isEmpty()) {
            sendSms(number,message);
        }
        alarm_manager.cancel(pending_intent);
        cancelAlarm(smsId);
        // CLEAR_TOP closes activities above an existing HomeScreen, and finish removes this screen
        // as well.
        Intent intent1= new Intent(this,HomeScreen.class);
        intent1.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        startActivity(intent1);
        finish();
    }
}
