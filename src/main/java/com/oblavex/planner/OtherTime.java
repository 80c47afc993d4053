/*
 * Lets a premium user pick any time of day, then opens Add_Todoplan with it and passes on the Date
 * and sDate extras it received.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A time of the user's own choosing, for premium users: the picked time opens Add_Todoplan as a
 * slot tap does, with the "Date" and "sDate" extras passed on.
 */
public class OtherTime extends Activity {
    TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_time);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
    }

    public void pickTime(View view) {
        // Only hour and minute are set on today's Calendar, and the output format keeps just the
        // time, so the day comes from the extras. A pick of 14:05 becomes "02:05 PM", the "hh:mm
        // a" form Add_Todoplan parses.
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        Intent intent = new Intent(this, Add_Todoplan.class);
        intent.putExtra("called", "add");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Date", getIntent().getStringExtra("Date"));
        intent.putExtra("sDate", getIntent().getStringExtra("sDate"));
        intent.putExtra("time", new SimpleDateFormat("hh:mm a").format(picked.getTime()));
        startActivity(intent);
    }
}
