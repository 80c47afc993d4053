/*
 * Runs when a reminder's alarm fires: it posts the reminder's notification, then, only if the
 * alarm intent carries a non-empty number, splits the message into SMS parts and sends them. The
 * reminder's creation time, datetimeCreated, ties it together: it becomes the notification id, and
 * also the request code and extra of the sent and delivered reports, so SmsSentReceiver and
 * SmsDeliveredReceiver can find the stored ReminderData.
 */
package com.oblavex.planner;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The reminder's alarm, set by Add_Todoplan: shows the reminder as a notification and, when it
 * has a number, texts its message there. The sent and delivered reports carry "datetimeCreated",
 * under which SmsRecordStore keeps the reminder's ReminderData.
 */
public class ALReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, and the int cast keeps only the low 32 bits of the millisecond
        // timestamp for the notification id.
        long datetimeCreated = intent.getLongExtra("datetimeCreated", 0L);
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) datetimeCreated,
                NotificationHelper.createNotification(context, openApp, intent.getStringExtra("title"),
                        intent.getStringExtra("description"), R.drawable.ic_notification));

        String number = intent.getStringExtra("number");
        // A reminder saved without a contact carries a null number, so it stops here after the
        // notification.
        if (number == null || number.isEmpty()) {
            return;
        }
        // Both reports use the same request code but name different receivers, so they are two
        // distinct PendingIntents; FLAG_UPDATE_CURRENT refreshes the extra if one already exists.
        PendingIntent sent = PendingIntent.getBroadcast(context, (int) datetimeCreated,
                new Intent(context, SmsSentReceiver.class).putExtra("datetimeCreated", datetimeCreated),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent delivered = PendingIntent.getBroadcast(context, (int) datetimeCreated,
                new Intent(context, SmsDeliveredReceiver.class).putExtra("datetimeCreated", datetimeCreated),
                PendingIntent.FLAG_UPDATE_CURRENT);
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(intent.getStringExtra("message"));
        // Every part gets the same sent and delivered intent, so each part's report carries the
        // same datetimeCreated.
        smsManager.sendMultipartTextMessage(number, null, parts,
                new ArrayList<>(Collections.nCopies(parts.size(), sent)),
                new ArrayList<>(Collections.nCopies(parts.size(), delivered)));
    }
}
