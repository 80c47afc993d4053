package com.oblavex.planner;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * A BroadcastReceiver base that starts services while holding a wake lock,
 * keeping a reference to each active wake lock by its id.
 */
public abstract class WakefulReceiver extends BroadcastReceiver {
    // The SparseArray below maps from an ID for a wake lock to the PowerManager.WakeLock object
    // held with that ID.
    private static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray<PowerManager.WakeLock>();
    private static int nextWakeLockId = 1;

    /**
     * Keep the device awake while it is launching the specified service.  The
     * given intent will be launched using Context.startService; the wake lock
     * is released by completeWakefulIntent, or times out after one minute.
     */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        // One lock guards both the id counter and the map, so ids are unique across threads.
        synchronized (activeWakeLocks) {
            int id = nextWakeLockId;
            nextWakeLockId++;
            // After Integer.MAX_VALUE the increment wraps to a negative number. Resetting to 1
            // keeps ids positive.
            if (nextWakeLockId <= 0) {
                nextWakeLockId = 1;
            }

            // The id travels in the intent so the started service can identify the lock held for
            // it.
            intent.putExtra("android.support.content.wakelockid", id);
            ComponentName comp = context.startService(intent);
            // If no service matched, no wake lock is taken, although the id is still consumed.
            if (comp == null) {
                return null;
            }

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + comp.flattenToShortString());
            // Not reference counted, so a single release frees it however many times it was
            // acquired.
            wl.setReferenceCounted(false);
            // The one-minute timeout releases the lock even if nothing releases it explicitly.
            wl.acquire(60 * 1000);
            activeWakeLocks.put(id, wl);
            return comp;
        }
    }

    /**
     * Releases the wake lock that startWakefulService took for this intent, once the started
     * service has done its work.
     */
    public static void completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra("android.support.content.wakelockid", 0);
        synchronized (activeWakeLocks) {
            PowerManager.WakeLock wl = activeWakeLocks.get(id);
            if (wl != null) {
                wl.release();
                activeWakeLocks.remove(id);
            }
        }
    }
}
