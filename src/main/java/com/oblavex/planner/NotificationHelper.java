/*
 * Builds reminder notifications, choosing at runtime between Notification.Builder and the
 * pre-Builder constructor. createNotification is the entry point and uses hasNotificationBuilder
 * to decide which path runs.
 */
package com.oblavex.planner;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Helper class for building reminder notifications, using
 * {@link Notification.Builder} where available and the legacy
 * constructor otherwise.
 */
public class NotificationHelper {

    /**
     * Builds an auto-cancelling notification with the given title, text and icon.
     */
    public static Notification createNotification(Context context, PendingIntent pendingIntent,String title,String text,int icon) {
        if (hasNotificationBuilder()) {
            return buildModernNotification(context,pendingIntent,title,text,icon);
        } else {
            return buildLegacyNotification(context,pendingIntent,title,text,icon);
        }
    }

    public static boolean hasNotificationBuilder() {
        try {
            // This requires API 11 or higher and a loadable Builder class. Class.forName either
            // returns a class or throws, so the null check never decides the result, and a missing
            // class yields false.
            return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && Class.forName("android.app.Notification$Builder") != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // setLatestEventInfo is called by reflection as it is missing from newer SDKs
    private static Notification buildLegacyNotification(Context context, PendingIntent pendingIntent,String title,String text,int icon) {
        // The ticker text is empty and the event timestamp is the current time.
        Notification notification = new Notification(icon,"",System.currentTimeMillis());
        try {
            final String methodName = "setLatestEventInfo";
            Class notificationClass = notification.getClass();
            Method method =
                    notificationClass.getMethod(methodName, Context.class,
                            CharSequence.class, CharSequence.class,
                            PendingIntent.class);
            // If the reflective call succeeds, the notification gets its title, text and content
            // intent.
            method.invoke(notification, context,
                    title,
                    text,
                    pendingIntent);
            // The auto-cancel flag is set only when the reflective call succeeds. Any exception
            // skips it and returns a notification with no title, text or content intent.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } catch (Exception e) {
        }
        return notification;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Notification buildModernNotification(Context context, PendingIntent pendingIntent,String title,String text,int icon) {
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setSmallIcon(icon)
                .setAutoCancel(true); // Hide the notification after it's selected
        // build() exists only from API 16, so older Builder versions use getNotification(), which
        // gives the same result.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }
}
