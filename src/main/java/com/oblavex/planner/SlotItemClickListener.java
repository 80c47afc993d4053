/*
 * Handles a tap on a time slot in the Slot grid by opening Add_Todoplan in add mode. It forwards
 * the Date and sDate extras that Slot was started with, plus the tapped slot's label.
 */
package com.oblavex.planner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SlotItemClickListener implements AdapterView.OnItemClickListener {
    final Slot slot;

    SlotItemClickListener(Slot slot) {
        this.slot = slot;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {

        Intent intent = new Intent(slot,Add_Todoplan.class);
        intent.putExtra("called","add");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        String date = slot.getIntent().getStringExtra("Date");
        String sDate = slot.getIntent().getStringExtra("sDate");

        intent.putExtra("Date",date);
        intent.putExtra("sDate",sDate);
        // The tapped position indexes slot.slotItems, and that GridItem's label text becomes the
        // time extra.
        intent.putExtra("time",((GridItem)slot.slotItems.get(position)).getText().toString());
        slot.startActivity(intent);
    }
}
