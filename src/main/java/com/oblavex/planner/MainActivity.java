/*
 * Launcher splash: shows its layout, then uses a Handler on the main thread to post
 * MainLaunchRunnable, which opens HomeScreen after SPLASH_DELAY_MILLIS, that is 2000 ms.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the splash layout, then MainLaunchRunnable opens HomeScreen after a short
 * delay and finishes this activity.
 */
public class MainActivity extends Activity {
    static final long SPLASH_DELAY_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new Handler().postDelayed(new MainLaunchRunnable(this), SPLASH_DELAY_MILLIS);
    }
}
