/*
 * Holds shared static preference handles and two helpers that grow the persisted "extra_days" and
 * "extra_launches" counters. Each helper does a read-add-commit against the static prefs and
 * prefsEditor.
 */
package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;

public class RatingCounter {

    /**
     * prefs and prefsEditor must be assigned before either helper runs, since both are
     * dereferenced without checks.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static Activity activity;

    public static long totalLaunches = 0;
    public static long totalDays = 0;

    public static void addExtraDays(int days) {
        long extraDaysMillis = prefs.getLong("extra_days", 0);
        // The 1000L makes the product long. For example, 10 days gives 864,000,000 ms, and 30 or
        // more days would pass the int range.
        extraDaysMillis += 1000L * 60 * 60 * 24 * days;

        prefsEditor.putLong("extra_days", extraDaysMillis);
        prefsEditor.commit();
    }

    public static void addExtraLaunches(int launches) {
        long extraLaunchCount = prefs.getLong("extra_launches", 0);
        extraLaunchCount += launches;

        prefsEditor.putLong("extra_launches", extraLaunchCount);
        prefsEditor.commit();
    }

}
