/*
 * Carries out a confirmed delete: removes the reminder from the database, then refreshes the home
 * screen so its list and current-reminder panel are rebuilt.
 */
package com.oblavex.planner;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteClickListener;
    final int reminderId;

    DeleteConfirmListener(DeleteClickListener deleteClickListener, int reminderId) {
        this.deleteClickListener = deleteClickListener;
        this.reminderId = reminderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReminderDatabase repo = new ReminderDatabase(deleteClickListener.adapter.activity.getApplicationContext());
        repo.deleteReminder(reminderId);
        deleteClickListener.adapter.homeScreen.onResume();
        // foundCurrent is cleared before reloadList so the next getView pass can pick a new
        // current reminder, since the deleted one may be the one shown.
        deleteClickListener.adapter.homeScreen.foundCurrent=false;
        deleteClickListener.adapter.homeScreen.reloadList();
    }
}
