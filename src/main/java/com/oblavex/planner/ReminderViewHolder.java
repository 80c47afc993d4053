/*
 * Caches a reminder row's child views so that ReminderListAdapter.getView can skip findViewById on
 * recycled rows. It is stored as the row's tag.
 */
package com.oblavex.planner;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ReminderViewHolder {
    final ReminderListAdapter adapter;
    TextView titleText;
    TextView descriptionText;
    Button updateButton;
    Button deleteButton;
    TextView timeText;
    ImageView statusIcon;
    TextView statusText;

    ReminderViewHolder(ReminderListAdapter adapter) {
        this.adapter = adapter;
    }
}
