/*
 * Rebuilds the owner's message preview after every text change, from the owner's date, time and
 * title text, then hands the title to refreshMessage.
 */
package com.oblavex.planner;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class MessagePreviewWatcher implements TextWatcher {
    final Add_Todoplan owner;

    MessagePreviewWatcher(Add_Todoplan owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts; the edited text itself is ignored and the preview is rebuilt
        // whole each time.
        owner.messagePreview.setText("Hi, " +
                " I have informed you about  " + owner.date  + " "+ owner.time + " "+ owner.title.getText().toString(), TextView.BufferType.EDITABLE);

        owner.refreshMessage(owner.title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
