/*
 * Replaces SmsManager.divideMessage in tests, where there is no SMS service to ask, and returns
 * the whole text as a single part so tests read the message from part 0.
 */
package com.oblavex.planner;

import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The phone's SMS service for the tests: Robolectric has none, and SmsManager.divideMessage asks
 * it. Here a message is one part.
 */
@Implements(SmsManager.class)
public class DividingSmsManager extends ShadowSmsManager {

    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        return new ArrayList<>(Collections.singletonList(text));
    }
}
