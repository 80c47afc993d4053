/*
 * Handles a row's delete button by showing a confirmation dialog. Only the Ok button deletes,
 * through DeleteConfirmListener, while Cancel just closes the dialog.
 */
package com.oblavex.planner;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ReminderListAdapter adapter;

    DeleteClickListener(ReminderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dg = new AlertDialog.Builder(adapter.activity);
        dg.setTitle("Delete?");
        dg.setMessage("Are you sure you want to delete ");
        // The tag holds the reminder id that ReminderListAdapter.getView set on the button, and a
        // tag that is not an integer string makes parseInt throw.
        final int reminderId = Integer.parseInt(v.getTag().toString());
        dg.setNegativeButton("Cancel", null);
        dg.setPositiveButton("Ok", new DeleteConfirmListener(this, reminderId));
        dg.show();
    }
}
