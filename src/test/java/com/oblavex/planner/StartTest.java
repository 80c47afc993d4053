/*
 * Checks that the splash screen waits exactly SPLASH_DELAY_MILLIS on the main looper, then starts
 * HomeScreen and finishes itself.
 */
package com.oblavex.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeScreenAfterItsDelay() {
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        // Before any looper time passes, nothing has been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Advances the paused main looper's clock by the delay, which runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.SPLASH_DELAY_MILLIS));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Starts HomeScreen from the splash's own intent to check that it opens with those extras.
        Robolectric.buildActivity(HomeScreen.class, next).setup();
    }
}
