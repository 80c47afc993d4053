/*
 * Checks the path from a fired alarm to the SMS reports under Robolectric. Each test adds a
 * reminder through the app, fires the scheduled alarm's PendingIntent and idles the main looper so
 * ALReciver runs. It then reads the captured notification and SMS and takes datetimeCreated from
 * the report intents. For report tests it sends those intents with a result code and runs the
 * IntentService the receiver starts, and SmsRecordStore is checked by that datetimeCreated after
 * each step.
 */
package com.oblavex.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmSmsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Adds a reminder through the app, then fires its alarm. */
    void fireAlarmOf(String title, String number) throws Exception {
        // Clears the captured SMS so that a test which sends none can assert null.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        PlanTest.addThroughApp(title, number);
        // The next scheduled alarm is the one just added; sending its operation posts the
        // broadcast, which runs once the looper idles.
        PlanTest.alarms().getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The title of the report's notification, whose id is the alarm time. */
    String reportTitle(long created) {
        // The report notification's id is the reminder's alarm time as an int, while the alarm
        // notification uses the creation time.
        int id = SmsRecordStore.getInstance(app).load(created).getAlarmMillisInt();
        return notifications().getNotification(id).extras.getString(Notification.EXTRA_TITLE);
    }

    static ShadowSmsManager.TextMultipartParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
    }

    /** Sends the report through the receiver and runs the service it starts. */
    <S extends android.app.IntentService> void report(PendingIntent report, int resultCode, Class<S> service) throws Exception {
        // The receiver reads the result code as the outcome of the send or delivery.
        report.send(app, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        // The service is created directly, and its protected onHandleIntent is invoked by
        // reflection, so the work runs on the test thread before the asserts.
        S running = Robolectric.buildService(service, started).create().get();
        service.getDeclaredMethod("onHandleIntent", Intent.class).invoke(running, started);
    }

    @Test
    public void alarmWithANumberNotifiesAndTextsTheMessage() throws Exception {
        fireAlarmOf("Call", "5550100");

        assertEquals("Call", notifications().getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        ShadowSmsManager.TextMultipartParams sms = lastSms();
        assertEquals("5550100", sms.getDestinationAddress());
        // The SMS text is the preview built from the title, with today's date and 11:59 PM in it;
        // it is one part, because DividingSmsManager never splits.
        assertEquals("Hi,  I have informed you about  " + HomeScreenTest.TODAY + " 11:59 PM Call", sms.getParts().get(0));
        long created = shadowOf(sms.getSentIntents().get(0)).getSavedIntent().getLongExtra("datetimeCreated", 0);
        assertEquals("Call", SmsRecordStore.getInstance(app).load(created).getTitle());
        // The sent and delivered intents must carry the same datetimeCreated.
        assertEquals(created, shadowOf(sms.getDeliveryIntents().get(0)).getSavedIntent().getLongExtra("datetimeCreated", 0));
    }

    @Test
    public void alarmWithoutANumberOnlyNotifies() throws Exception {
        fireAlarmOf("Gym", null);
        assertEquals("Gym", notifications().getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertNull(lastSms());
    }

    @Test
    public void sentReportRecordsSentOrTheErrorWithANotification() throws Exception {
        fireAlarmOf("Call", "5550100");
        PendingIntent sent = lastSms().getSentIntents().get(0);
        long created = shadowOf(sent).getSavedIntent().getLongExtra("datetimeCreated", 0);
        SmsRecordStore store = SmsRecordStore.getInstance(app);

        report(sent, Activity.RESULT_OK, SmsSentService.class);
        assertEquals("SENT", store.load(created).getStatus());
        assertEquals(app.getString(R.string.notification_title_success), reportTitle(created));

        // 99 is outside the listed error codes and must be recorded as UNKNOWN.
        int[] codes = {SmsManager.RESULT_ERROR_GENERIC_FAILURE, SmsManager.RESULT_ERROR_RADIO_OFF,
                SmsManager.RESULT_ERROR_NULL_PDU, SmsManager.RESULT_ERROR_NO_SERVICE, 99};
        String[] names = {"GENERIC", "RADIO_OFF", "NULL_PDU", "NO_SERVICE", "UNKNOWN"};
        // The same sent intent is reported again for each code, so each report must overwrite the
        // status and note and switch the notification to the failure title.
        for (int i = 0; i < codes.length; i++) {
            report(sent, codes[i], SmsSentService.class);
            ReminderData data = store.load(created);
            assertEquals("FAILED", data.getStatus());
            assertEquals(names[i], data.getNote());
            assertEquals(app.getString(R.string.notification_title_failure), reportTitle(created));
        }
    }

    @Test
    public void deliveredReportRecordsDelivered() throws Exception {
        fireAlarmOf("Call", "5550100");
        PendingIntent delivered = lastSms().getDeliveryIntents().get(0);
        report(delivered, Activity.RESULT_OK, SmsDeliveredService.class);
        long created = shadowOf(delivered).getSavedIntent().getLongExtra("datetimeCreated", 0);
        assertEquals("DELIVERED", SmsRecordStore.getInstance(app).load(created).getStatus());
    }
}
