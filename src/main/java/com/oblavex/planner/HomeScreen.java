/*
 * Shows one day's reminders and a panel for the next pending reminder of today. The day exists
 * only as dayFormat text on dateButton: onCreate sets it to today, pickDay parses it back,
 * onDateSet rewrites it and reloadList queries ReminderDatabase with it, so all of them must use
 * the same format. onResume calls reloadList, so the list is rebuilt every time the screen
 * returns.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Lists the reminders of the day on dateButton (today at start) and shows the next pending one of
 * today in the current-reminder panel, or the warning layout when there is none.
 */
public class HomeScreen extends Activity implements DatePickerDialog.OnDateSetListener {
    /**
     * A single shared formatter writes and parses dateButton's text, so the query date matches the
     * table's dd-MMM-yyyy dates.
     */
    final SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MMM-yyyy");
    Button dateButton;
    /**
     * Cleared together with the panel on every reload, before the adapter binds any rows.
     */
    boolean foundCurrent = false;
    TextView dateTimeView, titleView, descriptionView;
    LinearLayout dateLayout, descriptionLayout, titleLayout, warningLayout;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        dateButton = (Button) findViewById(R.id.dateButton);
        dateTimeView = (TextView) findViewById(R.id.dateTimeView);
        titleView = (TextView) findViewById(R.id.titleView);
        descriptionView = (TextView) findViewById(R.id.descriptionView);
        dateLayout = (LinearLayout) findViewById(R.id.dateLayout);
        descriptionLayout = (LinearLayout) findViewById(R.id.descriptionLayout);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        warningLayout = (LinearLayout) findViewById(R.id.warningLayout);
        listView = (ListView) findViewById(R.id.listView);
        dateButton.setText(dayFormat.format(new Date()));
        findViewById(R.id.planButton).setOnClickListener(new CalendarOpenListener(this));
    }

    /**
     * Reloads on every return, so changes made in editReminder show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadList();
    }

    /**
     * Lists the rows of dateButton's day. The panel starts as "no current reminder", and
     * ReminderListAdapter fills it while binding the rows; a day without rows keeps the warning.
     */
    void reloadList() {
        // The panel is reset before the adapter is set, so a day with no current reminder, or with
        // no rows at all, ends with only the warning visible.
        foundCurrent = false;
        dateLayout.setVisibility(View.GONE);
        descriptionLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        warningLayout.setVisibility(View.VISIBLE);
        ReminderDatabase database = new ReminderDatabase(this);
        listView.setAdapter(new ReminderListAdapter(this, this, R.layout.reminder_row,
                database.getRemindersByDate(dateButton.getText().toString())));
    }

    /**
     * dateButton's click: picks another day to list, starting from the one shown.
     */
    public void pickDay(View view) {
        // Calendar here is java.util.Calendar, because the single-type import shadows the
        // package's own Calendar activity.
        Calendar shown = Calendar.getInstance();
        try {
            shown.setTime(dayFormat.parse(dateButton.getText().toString()));
        } catch (ParseException e) {
            // If the text does not parse, shown keeps the current time, so the dialog opens on
            // today.
            e.printStackTrace();
        }
        new DatePickerDialog(this, this, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH),
                shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        // Only the day fields are set; the time of day it keeps does not appear in the dd-MMM-yyyy
        // text.
        picked.set(year, month, dayOfMonth);
        dateButton.setText(dayFormat.format(picked.getTime()));
        reloadList();
    }

    /**
     * True when the "hh:mm a" time lies from start to end, both included. Text that does not
     * parse is out of range.
     */
    static boolean isTimeInRange(String time, String end, String start) {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        try {
            Date at = format.parse(time);
            // The arguments run time, end, start. All parsed times fall on the same epoch day, so
            // only the time of day is compared. With start after end nothing passes: for start
            // 11:00 PM and end 01:00 AM, 11:30 PM is not after start, but it is after end.
            return !at.before(format.parse(start)) && !at.after(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu has one item, so onOptionsItemSelected opens Feedback for any selection.
        menu.add("Feedback");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, Feedback.class));
        return true;
    }
}
