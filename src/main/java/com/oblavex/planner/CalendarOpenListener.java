/*
 * Opens the Calendar activity when clicked, using the held HomeScreen as both the intent's context
 * and the activity that starts it.
 */
package com.oblavex.planner;

import android.content.Intent;
import android.view.View;

class CalendarOpenListener implements View.OnClickListener {
    final HomeScreen screen;

    CalendarOpenListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(screen,Calendar.class);
        screen.startActivity(intent);
    }
}
