/*
 * Plain data holder for one reminder's title, description, time, note, status and two millisecond
 * times. New instances start with status PENDING and an empty note.
 */
package com.oblavex.planner;

import android.widget.TextView;

public class ReminderData {
    private String description;
    private String status;
    private String title;
    public void setTimestampMillis(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    /**
     * Returns the primitive field boxed as a Long, so the result is never null.
     */
    public Long getTimestampMillis() {
        return timestampMillis;
    }

    public int getTimestampSeconds() {
        // Converts milliseconds to seconds by integer division, which truncates: 1,700,000,123,456
        // ms gives 1,700,000,123.
        return (int) (getTimestampMillis() / 1000L);
    }

    private long timestampMillis;
    private long alarmMillis;

    public void setAlarmMillis(long alarmMillis) {
        this.alarmMillis = alarmMillis;
    }

    public Long getAlarmMillis() {
        return alarmMillis;
    }

    /**
     * The alarm time cast to int, used as the notification's id.
     */
    public int getAlarmMillisInt() {
        // Keeps only the low 32 bits of the millisecond value, so two different alarm times can
        // give the same int and the result may be negative.
        return (int) alarmMillis;
    }

    private String time;
    private String note;


     public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getTitle() {
        return title;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }

    public ReminderData() {
        this.status = "PENDING";
        this.note = "";
    }
    /**
     * The BufferType argument is ignored, and only the string is stored.
     */
    public void setDescription(String description, TextView.BufferType normal) {
        this.description=description;
    }
    public String getDescription()
    {
        return this.description;
    }
}
