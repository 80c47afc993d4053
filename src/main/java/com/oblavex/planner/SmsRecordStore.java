/*
 * Keeps one ReminderData per reminder in the "SmsRecords" preferences file, so the SMS report
 * receivers can read and update it even in a new process. Each field is a separate entry whose key
 * is the creation time in milliseconds plus a suffix, for example "1000.title", so save and load
 * must use the same suffixes.
 */
package com.oblavex.planner;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * Keeps each reminder's ReminderData under its timestamp (datetimeCreated) in SharedPreferences,
 * so the SMS reports find it after the process has gone.
 */
public class SmsRecordStore {
    /**
     * Created lazily once per process; getInstance is synchronized so concurrent first calls build
     * only one instance.
     */
    private static SmsRecordStore instance;
    private final SharedPreferences preferences;

    private SmsRecordStore(Context context) {
        preferences = context.getSharedPreferences("SmsRecords", Context.MODE_PRIVATE);
    }

    public static synchronized SmsRecordStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, not the caller's, so the singleton holds no
            // activity.
            instance = new SmsRecordStore(context.getApplicationContext());
        }
        return instance;
    }

    public void save(ReminderData reminderData) {
        String key = String.valueOf(reminderData.getTimestampMillis());
        // Saving the same timestamp again overwrites every field.
        preferences.edit()
                .putLong(key + ".alarm", reminderData.getAlarmMillis())
                .putString(key + ".title", reminderData.getTitle())
                .putString(key + ".time", reminderData.getTime())
                .putString(key + ".description", reminderData.getDescription())
                .putString(key + ".status", reminderData.getStatus())
                .putString(key + ".note", reminderData.getNote())
                .apply();
    }

    public ReminderData load(long datetimeCreated) {
        String key = String.valueOf(datetimeCreated);
        ReminderData reminderData = new ReminderData();
        reminderData.setTimestampMillis(datetimeCreated);
        reminderData.setAlarmMillis(preferences.getLong(key + ".alarm", 0L));
        reminderData.setTitle(preferences.getString(key + ".title", null));
        reminderData.setTime(preferences.getString(key + ".time", null));
        reminderData.setDescription(preferences.getString(key + ".description", null), TextView.BufferType.NORMAL);
        // A missing status or note keeps whatever a new ReminderData starts with, while a missing
        // alarm reads as 0 and missing texts as null.
        reminderData.setStatus(preferences.getString(key + ".status", reminderData.getStatus()));
        reminderData.setNote(preferences.getString(key + ".note", reminderData.getNote()));
        return reminderData;
    }
}
