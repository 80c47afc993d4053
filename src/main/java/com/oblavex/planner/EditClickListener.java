/*
 * Opens editReminder for the row whose edit button was tapped, passing the reminder id from the
 * button's tag as the USER_ID extra.
 */
package com.oblavex.planner;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class EditClickListener implements View.OnClickListener {
    final ReminderListAdapter adapter;

    EditClickListener(ReminderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Log.i("Edit Button Clicked", "**********");
        Intent intent = new Intent(adapter.activity, editReminder.class);
        // The value update, as opposed to the add value that SlotItemClickListener sends, marks
        // this request as an edit.
        intent.putExtra("called", "update");
        intent.putExtra("USER_ID", v.getTag().toString());
        adapter.activity.startActivity(intent);
    }
}
