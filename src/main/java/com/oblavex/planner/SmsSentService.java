package com.oblavex.planner;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

/**
 * Records the outcome of a sent SMS on the stored reminder (SENT, or FAILED with the error name as
 * its note) and shows a notification about it.
 */
public class SmsSentService extends IntentService {

    public SmsSentService() {
        super(SmsSentService.class.getSimpleName());
    }

    /**
     * Build a Notification and display it
     */
    private void showNotification(Context context, Intent mIntent, String title,
                                  String message, int requestCode) {
        // Pending Intent
        PendingIntent mNotifyingIntent = PendingIntent.getActivity(
                context, 1, new Intent(context, MainActivity.class), 0);

        // build notification
        Notification n = NotificationHelper.createNotification(context, mNotifyingIntent,
                title, message, R.drawable.ic_notification);

        // Get the notification manager
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Display the notification
        mNotificationManager.notify(requestCode, n);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Get the context
        Context context = getApplicationContext();

        // Get the Alarm ID
        long alarmId =
                intent.getExtras().getLong("datetimeCreated", 0L);

        // if ID is valid
        if (alarmId != 0) {

            // Load the reminder
            ReminderData reminderData = SmsRecordStore.getInstance(context).load(alarmId);

            // Prepare default notification content
            String description = "";
            String title = context.getString(R.string.notification_title_failure);
            String message = "";

            // Assume error, change to success later if successful
            reminderData.setStatus("FAILED");

            // Determine actual status code of probably failed result
            switch (intent.getExtras().getInt("resultCode", 0)) {
                // No error, change title and message of the notification
                case Activity.RESULT_OK:
                    title = context.getString(R.string.notification_title_success);
                    message = context.getString(R.string.notification_message_success, reminderData.getTime());
                    reminderData.setStatus("SENT");
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    description = "GENERIC";
                    message = context.getString(R.string.error_generic);
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    description = "RADIO_OFF";
                    message = context.getString(R.string.error_radio_off);
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    description = "NULL_PDU";
                    message = context.getString(R.string.error_null_pdu);
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    description = "NO_SERVICE";
                    message = context.getString(R.string.error_no_service);
                    break;
                default:
                    description = "UNKNOWN";
                    message = context.getString(R.string.error_unknown);
            }

            // If description was changed, an error has occurred
            if (description.length() > 0) {
                reminderData.setNote(description);
                message = context.getString(R.string.notification_message_failure,
                        reminderData.getTime(), message);
            }

            // Update store with new status
            SmsRecordStore.getInstance(context).save(reminderData);

            // Show the notification
            showNotification(context, intent, title, message, reminderData.getAlarmMillisInt());

        }
        WakefulReceiver.completeWakefulIntent(intent);
    }

}
