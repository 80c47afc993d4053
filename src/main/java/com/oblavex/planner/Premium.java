/*
 * Sells the other-time feature. A successful StoreBilling purchase stores BillingStatus "YES" in
 * the default preferences and closes the screen; any other result shows a toast and the screen
 * stays open.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import billing.StoreBilling;

/**
 * Other times are a premium feature. Buy asks the app store's billing; only a paid answer stores
 * BillingStatus "YES", which Slot reads.
 */
public class Premium extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
    }

    public void buy(View view) {
        if (StoreBilling.purchase("other_time")) {
            // apply updates memory at once and writes to disk in the background, so Slot sees
            // "YES" on its next read.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("BillingStatus", "YES").apply();
            finish();
        } else {
            Toast.makeText(this, "The purchase was not completed", Toast.LENGTH_SHORT).show();
        }
    }
}
