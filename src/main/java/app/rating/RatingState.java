/*
 * Keeps the static state the rating dialog listeners read: preference handles, the activity used
 * to start intents, and the package name for store links. It has the same two counter helpers as
 * RatingCounter, writing the same key names.
 */
package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;

public class RatingState {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    public static Activity activity;

    /**
     * MarketRateListener appends this value as-is to both its market and https store URLs.
     */
    public static String packageName = "your_package_name"; // Replace with your package name
    public static long launchCount = 0;
    public static long launchTime = 0;
    public static long extraDays = 0;
    public static long extraLaunches = 0;

    public static void addExtraDays(int days) {
        long extraDaysMillis = prefs.getLong("extra_days", 0);
        // A missing key starts from 0. For example, a 3-day call adds 259,200,000 ms, so the
        // stored value is a duration in milliseconds, not a day count.
        extraDaysMillis += 1000L * 60 * 60 * 24 * days;

        prefsEditor.putLong("extra_days", extraDaysMillis);
        prefsEditor.commit();
    }

    public static void addExtraLaunches(int launches) {
        // A missing key reads as 0, and each call adds to what was stored before. Repeated clicks
        // stack up, for example 10 + 10 = 20 launches.
        long extraLaunchCount = prefs.getLong("extra_launches", 0);
        extraLaunchCount += launches;

        prefsEditor.putLong("extra_launches", extraLaunchCount);
        prefsEditor.commit();
    }

}
