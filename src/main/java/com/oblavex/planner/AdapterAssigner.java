/*
 * Attaches a SimpleAdapter to the host's contactField when run, so the assignment can be posted to
 * the view's thread.
 */
package com.oblavex.planner;

import android.widget.SimpleAdapter;

class AdapterAssigner implements Runnable {
    final Add_Todoplan host;
    final SimpleAdapter adapter;

    AdapterAssigner(Add_Todoplan host, final SimpleAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void run() { this.host.contactField.setAdapter(this.adapter); }
}
