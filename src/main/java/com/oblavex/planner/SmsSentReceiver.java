package com.oblavex.planner;

import android.content.Context;
import android.content.Intent;

/**
 * Receives SMS sent results and forwards them, together with
 * their result code, to {@link SmsSentService}.
 */
public class SmsSentReceiver extends WakefulReceiver {

    /**
     * Copies the broadcast's result code into the extras, since it can only be read here and
     * SmsSentService needs it to tell success from failure.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Prepare the service intent
        Intent service = new Intent(context, SmsSentService.class);

        // Extract the intent extra and put on the service intent
        service.putExtras(intent.getExtras());

        // Add result of this receiver
        service.putExtra("resultCode", getResultCode());

        // Start the service
        startWakefulService(context, service);
    }

}
