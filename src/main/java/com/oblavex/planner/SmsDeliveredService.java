package com.oblavex.planner;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Marks the stored reminder whose id is in "datetimeCreated" as DELIVERED. A missing extra reads
 * as 0 and is ignored, so nothing is loaded or saved.
 */
public class SmsDeliveredService extends IntentService {

    public SmsDeliveredService() {
        super(SmsDeliveredService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Get the Alarm ID
        long alarmId =
                intent.getExtras().getLong("datetimeCreated", 0L);

        // if ID is valid
        if (alarmId != 0) {

            // Get the context
            Context context = getApplicationContext();

            // Load the reminder
            ReminderData reminderData = SmsRecordStore.getInstance(context).load(alarmId);

            // Change status to delivered
            reminderData.setStatus("DELIVERED");

            // Update store with new status
            SmsRecordStore.getInstance(context).save(reminderData);
        }
        WakefulReceiver.completeWakefulIntent(intent);
    }
}
