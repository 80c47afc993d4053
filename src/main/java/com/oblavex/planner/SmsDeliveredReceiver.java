package com.oblavex.planner;

import android.content.Context;
import android.content.Intent;

/**
 * Receives SMS delivery reports and forwards them, together with
 * their result code, to {@link SmsDeliveredService}.
 */
public class SmsDeliveredReceiver extends WakefulReceiver {

    /**
     * The result code belongs to this broadcast and can only be read while it is being received,
     * so it is copied into the service intent's extras.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Prepare the service intent
        Intent service = new Intent(context, SmsDeliveredService.class);

        // Extract the intent extra and put on the service intent
        service.putExtras(intent.getExtras());

        // Add result of this receiver
        service.putExtra("resultCode", getResultCode());

        // Start the service
        startWakefulService(context, service);
    }

}
