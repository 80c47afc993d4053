/*
 * Handles a tap on a contact suggestion: reads the row's "Name" and "Phone" entries, shows them in
 * the field through the contact_format string and stores both on the owner's contact.
 */
package com.oblavex.planner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

class ContactPickListener implements AdapterView.OnItemClickListener {
    final Add_Todoplan owner;
    final AutoCompleteTextView contactField;

    ContactPickListener(Add_Todoplan owner, AutoCompleteTextView contactField) {
        this.owner = owner;
        this.contactField = contactField;
    }

    @Override
    public void onItemClick(AdapterView parent, View container, int position, long id) {
        // Each adapter row must be a HashMap keyed by "Name" and "Phone"; any other row type fails
        // this cast.
        HashMap row = (HashMap) parent.getItemAtPosition(position);
        String contactName = (String) row.get("Name");
        String contactPhone = (String) row.get("Phone");
        this.contactField.setText(owner.getString(R.string.contact_format, contactName, contactPhone));
        owner.contact.setName(contactName);
        owner.contact.setPhone(contactPhone);
    }
}
