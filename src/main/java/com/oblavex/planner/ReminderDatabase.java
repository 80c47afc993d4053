/*
 * Stores reminders in one SQLite table, UserTable, and converts times between the "hh:mm a" text
 * the screens use and the milliseconds kept in the time column. saveReminder parses the text into
 * milliseconds through parseTime and getRemindersByDate formats it back through formatTime, while
 * getReminder and updateReminder pass the stored value through unchanged, so the two read paths
 * return time in different forms. getRemindersByDate fills and returns one list kept in the
 * instance, so each call replaces what a caller got from the previous call. Most methods close the
 * database before returning; updateReminder leaves it open.
 */
package com.oblavex.planner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReminderDatabase extends SQLiteOpenHelper {

    /**
     * Shared result list for getRemindersByDate; the same instance is cleared and returned on
     * every call.
     */
    private final ArrayList <ReminderRecord> reminders = new ArrayList<>();

    public ReminderDatabase(Context context) {
        // Database name and schema version 1; raising the version runs onUpgrade.
        super(context, "ToDoPlaner", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns in table order are id, title, discription, time, persionName, number, date,
        // message, status, smsid; getRemindersByDate reads SELECT * by these positions, so
        // reordering them changes what it reads.
        db.execSQL("CREATE TABLE UserTable(id INTEGER PRIMARY KEY," + "title TEXT," +"discription TEXT,"+"time long ,"+"persionName TEXT,"+ "number TEXT,"+ "date TEXT,"+"message TEXT,"+ "status TEXT," + "smsid TEXT" +" );");
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and every saved reminder before recreating it empty.
        db.execSQL("DROP TABLE IF EXISTS UserTable");
        onCreate(db);
    }

    public int saveReminder(ReminderRecord reminder) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", reminder.getTitle());
        values.put("status", reminder.getStatus());
        // Time text such as "09:30 AM" is stored as milliseconds from parseTime, or 0 if it does
        // not parse.
        values.put("time", parseTime(reminder.getTime()));
        values.put("discription", reminder.getDescription());
        values.put("persionName", reminder.getPersonName());
        values.put("date", reminder.getDate());
        values.put("message", reminder.getMessage());
        values.put("number", reminder.getNumber());
        values.put("smsid", reminder.getSmsId());

        // insert returns the new row id, or -1 on failure; the cast narrows it to int.
        int id = (int) (db.insert("UserTable", null, values));
        db.close(); // Closing database connection
        return id;
    }

    ReminderRecord getReminder(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Positions in this projection differ from table order: number is 4 and persionName is 5,
        // which the constructor call below relies on.
        Cursor cursor = db.query("UserTable", new String[]{"id", "title", "discription", "time", "number", "persionName", "date", "message", "status", "smsid"}, "id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        // The nine-argument constructor leaves id at 0, and time is the raw stored milliseconds as
        // text, not a formatted time. If no row matches, moveToFirst fails and the getString calls
        // throw.
        ReminderRecord  reminder = new ReminderRecord(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5), cursor.getString(4), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9));
        cursor.close();
        db.close();
        return reminder;
    }
        /**
         * Formats milliseconds as 12-hour time with AM/PM in the default time zone and locale; the
         * value parseTime gives for "09:30 AM" formats back to "09:30 AM" as long as the time zone
         * is unchanged.
         */
        public String formatTime(long ms){
            Date date = new Date(ms);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            String dateFormatted = sdf.format(date);
            return dateFormatted;
        }

    public ArrayList getRemindersByDate(String searchDate) {
        try {
            // Reset existing data
            reminders.clear();
            SQLiteDatabase db = this.getWritableDatabase();
            String query = "SELECT  * FROM UserTable WHERE date = ?";
            // Matches the date text exactly and orders by the stored milliseconds, so reminders
            // sort by time of day.
            Cursor cursor = db.rawQuery(query + " ORDER BY time ASC ", new String[]{String.valueOf(searchDate)});
            if (cursor.moveToFirst()) {
                do {

                    ReminderRecord  reminder = new ReminderRecord();
                    // SELECT * returns table order, so persionName is column 4 and number column 5
                    // here.
                    reminder.setId(Integer.parseInt(cursor.getString(0)));
                    reminder.setTitle(cursor.getString(1));
                    reminder.setDescription(cursor.getString(2));
                    // Converted back to "hh:mm a" text, the form Slot compares against its slot
                    // labels.
                    reminder.setTime(formatTime(cursor.getLong(3)));
                    reminder.setNumber(cursor.getString(5));
                    reminder.setPersonName(cursor.getString(4));
                    reminder.setDate(cursor.getString(6));
                    reminder.setMessage(cursor.getString(7));
                    reminder.setStatus(cursor.getString(8));
                    reminder.setSmsId(cursor.getString(9));
                    reminders.add(reminder);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return reminders;
        } catch (Exception e) {
            // On any failure the error is logged and whatever rows were added before it are
            // returned.
            Log.e("all_contact", "" + e);
        }
        return reminders;
    }


    /**
     * Updates every column of the row with reminder's id and returns the number of rows changed,
     * which is 0 for an unknown id. time is written as given, so it must already be milliseconds.
     */
    public int updateReminder(ReminderRecord reminder) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", reminder.getTitle());
        values.put("status", reminder.getStatus());
        values.put("time", reminder.getTime());
        values.put("discription", reminder.getDescription());
        values.put("persionName", reminder.getPersonName());
        values.put("date", reminder.getDate());
        values.put("message", reminder.getMessage());
        values.put("number", reminder.getNumber());
        values.put("smsid", reminder.getSmsId());
        return db.update("UserTable", values, "id = ?",
                new String[]{String.valueOf(reminder.getId())});
    }
    /**
     * Parses "hh:mm a" text into milliseconds on 1 January 1970 in the default time zone, so
     * "12:00 AM" gives that day's local midnight; unparseable text prints the exception and yields
     * 0.
     */
    public long parseTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        long millis = 0;
        try {
            millis = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Removes the row with this id; an unknown id deletes nothing.
     */
    public void deleteReminder(int uid) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("UserTable", "id = ?",
                new String[]{String.valueOf(uid)});
        db.close();
    }
}
