/*
 * Holds one reminder row as text fields plus an integer id, reachable both directly and through
 * getters and setters. ReminderDatabase fills it from UserTable: time holds the stored
 * milliseconds as text when read by getReminder but "hh:mm a" text when read by
 * getRemindersByDate, and saveReminder expects the "hh:mm a" form.
 */
package com.oblavex.planner;

public class ReminderRecord {
    public int id;
    public String title;
    public String description;
    public String time;
    public String personName;
    public String number;
    public String date;
    public String message;
    /**
     * editReminder sets "2" for completed and "3" for cancelled.
     */
    public String status;
    /**
     * Kept as text; editReminder parses it as an int request code when cancelling an alarm.
     */
    public String smsId;

    public ReminderRecord() {

    }

    /**
     * Full constructor, used by editReminder to rewrite an existing row; id selects the row that
     * updateReminder changes.
     */
    public ReminderRecord(int id, String title, String description, String time, String personName, String number, String date, String message, String status, String smsId) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.time = time;
        this.personName = personName;
        this.number = number;
        this.date = date;
        this.message = message;
        this.status = status;
        this.smsId = smsId;
    }

    /**
     * id stays 0 until setId is called; saveReminder ignores id and takes the one the database
     * assigns.
     */
    public ReminderRecord(String title, String description, String time, String personName, String number, String date, String message, String status, String smsId) {
        this.title = title;
        this.description = description;
        this.time = time;
        this.personName = personName;
        this.number = number;
        this.date = date;
        this.message = message;
        this.smsId = smsId;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
    public void setSmsId(String smsId){
        this.smsId = smsId;
    }
    public String getSmsId(){
        return this.smsId;
    }
}
