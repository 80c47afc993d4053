package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompat activity base, kept under the shrunk name that
 * editReminder and Slot extend; no registry serves it. It is a plain Activity.
 */
public class ag extends Activity {
}
