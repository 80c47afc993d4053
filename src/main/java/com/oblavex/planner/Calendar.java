/*
 * Turns a tapped day into the two date strings Slot needs and opens Slot with them each time the
 * selection changes.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Picks the day to plan. Slot gets it as "Date" (dd-MMM-yyyy, the form of the table's date
 * column) and as "sDate" (yyyy-MM-dd, the day the alarm is set on).
 */
public class Calendar extends Activity implements CalendarView.OnDateChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ((CalendarView) findViewById(R.id.calendarView)).setOnDateChangeListener(this);
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // month is zero-based, as GregorianCalendar expects, so 1 January 2030 arrives as (2030,
        // 0, 1) and gives "01-Jan-2030" and "2030-01-01". Both formatters use the default locale,
        // so the month name follows the device language.
        Date picked = new GregorianCalendar(year, month, dayOfMonth).getTime();
        Intent intent = new Intent(this, Slot.class);
        intent.putExtra("Date", new SimpleDateFormat("dd-MMM-yyyy").format(picked));
        intent.putExtra("sDate", new SimpleDateFormat("yyyy-MM-dd").format(picked));
        startActivity(intent);
    }
}
