/*
 * Handles the dialog's confirm button in editReminder. It copies the stored reminder's fields into
 * the editor, deletes the record, cancels its alarms and returns to HomeScreen.
 */
package com.oblavex.planner;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class SaveReminderListener implements DialogInterface.OnClickListener {
    final editReminder editor;

    SaveReminderListener(editReminder editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fields are read before deleteReminder runs, because the record no longer exists
        // afterwards.
        ReminderRecord last = editor.database.getReminder(editor.userId);
        editor.phoneField.setText(last.getNumber());
        editor.title = last.getTitle();
        editor.description = last.getDescription();
        editor.number = last.getNumber();
        editor.personName = last.getPersonName();
        editor.date = last.getDate();
        editor.time = last.getTime();
        editor.message = editor.messageField.getText().toString();
        editor.database.deleteReminder(editor.userId);
        Intent myIntent = new Intent(editor, ALReciver.class);
        // The request code is the reminder id and the target is ALReciver. AlarmManager.cancel
        // removes any alarm whose PendingIntent matches this intent and request code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(editor.getApplicationContext(), editor.userId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
        AlarmManager alarmManager = (AlarmManager) editor.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // A second alarm, keyed by smsId, is cancelled through editReminder.cancelAlarm.
        editor.cancelAlarm(editor.smsId);
        Intent afterIntent = new Intent(editor, HomeScreen.class);
        // CLEAR_TOP with NEW_TASK brings up HomeScreen with the activities above it removed, and
        // finish then closes the editor.
        afterIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        editor.startActivity(afterIntent);
        editor.finish();
    }
}
