/*
 * Shows a grid of time slots for one day, marking those that already hold a reminder. onCreate
 * builds slot labels from a start hour and slot length read from preferences, loads the reminders
 * for the "Date" extra through ReminderDatabase and compares their "hh:mm a" times with each
 * label. Taps on a slot go to SlotItemClickListener, and yourMethodName opens Premium or OtherTime
 * depending on a stored billing status.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Slot extends Activity {

    /**
     * GridItem entries in display order, filled in onCreate before the adapter is created.
     */
    ArrayList slotItems = new ArrayList();
    GridView gridView;
    ReminderDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Pick a Slot");

        int slot = 0;
        int starttime = 0;
        // Unset preferences read as -1 and fall back to 60-minute slots starting at hour 6.
        int slotDuration = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("SlotDuration",-1);
        int startTime = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("SlotStartTime",-1);
        if(startTime == -1){
            starttime = 6;
        }else{
            starttime = startTime;
        }
        if(slotDuration == -1){
            slot = 60;
        }else{
            slot = slotDuration;
        }
        // A fixed reference day is used only to step through clock times; the hour is not
        // zero-padded, e.g. "2015-10-28T6:00:00.899+05:30", and parsing stops after the
        // milliseconds, so the offset text is ignored and the default time zone applies.
        String startDate = "2015-10-28T"+starttime+":00:00.899+05:30";

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {

            final Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(sdf.parse(startDate));

            if (beginTime.get(Calendar.MINUTE) >= slot){
                beginTime.clear(Calendar.MINUTE);
            }

            final Calendar endTime = Calendar.getInstance();
            endTime.setTime(sdf.parse(startDate));
            database = new ReminderDatabase(this);
            String selectedDate = getIntent().getStringExtra("Date");
            ArrayList<ReminderRecord> reminders = database.getRemindersByDate(selectedDate);
            // Reminder times arrive already formatted as "hh:mm a" by getRemindersByDate, so they
            // compare directly with the labels below.
            ArrayList<String> savedTime = new ArrayList<String>();
            for(int i = 0 ; i < reminders.size(); i++){
                savedTime.add(reminders.get(i).getTime());
            }

            // The end is 24 hours after the start with minutes, seconds and milliseconds cleared,
            // e.g. 06:00 the next day for start hour 6.
            endTime.add(Calendar.HOUR_OF_DAY, 24);
            endTime.clear(Calendar.MINUTE);
            endTime.clear(Calendar.SECOND);
            endTime.clear(Calendar.MILLISECOND);
            SimpleDateFormat times = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
            // Each pass takes the label before stepping forward by slot minutes, so the first slot
            // is the start time itself.
            while (endTime.after(beginTime)) {
                String time = times.format(beginTime.getTime());
                String day = dates.format(beginTime.getTime());
                beginTime.add(Calendar.MINUTE, slot);
                Log.d("DATE", String.valueOf(savedTime));
                // Only slots on the reference day are kept, so the grid runs from the start hour
                // to midnight: start 6 with 60-minute slots gives 06:00 AM through 11:00 PM, 18
                // slots.
                if (day.equals("28/10/15")) {

                    // Slots that already hold a reminder are shown as taken
                    if(savedTime.contains(time)){
                    slotItems.add(new GridItem(time, R.drawable.off_line));
                    }else{
                        slotItems.add(new GridItem(time, R.drawable.dot));
                    }

                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The layout is set outside the try, so a ParseException still shows an empty grid.
        setContentView(R.layout.activity_slot);
        gridView = (GridView)findViewById(R.id.gridView);
        GridItemAdapter adapter = new GridItemAdapter(this,R.layout.grid_view_items,slotItems);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new SlotItemClickListener(this));
    }

    /**
     * Button handler: a BillingStatus preference that is missing or "NO" opens Premium; any other
     * value opens OtherTime with "called" set to "add" and this screen's Date and sDate extras
     * passed on.
     */
    public void yourMethodName(View view){

        String status = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("BillingStatus","NO");
        Log.d("DATE", String.valueOf(status));
        if(status.equals("NO")) {
            startActivity(new Intent(Slot.this,Premium.class));
        }else{
            Intent intent = new Intent(Slot.this, OtherTime.class);
            intent.putExtra("called", "add");
            // With CLEAR_TOP, if OtherTime is already in the task the activities above it are
            // closed instead of a new copy being stacked.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            String date = getIntent().getStringExtra("Date");
            String sDate = getIntent().getStringExtra("sDate");
            intent.putExtra("Date", date);
            intent.putExtra("sDate", sDate);
            startActivity(intent);
        }

    }

}
