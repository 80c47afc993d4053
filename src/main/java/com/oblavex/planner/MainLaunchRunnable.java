/*
 * Moves from MainActivity to HomeScreen and finishes MainActivity, so Back does not return to it.
 */
package com.oblavex.planner;

import android.content.Intent;

class MainLaunchRunnable implements Runnable {
    final MainActivity activity;

    MainLaunchRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, HomeScreen.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
