package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Holds the rating counters; prefs and prefsEditor must be set before use.
 */
public class RatingCounter {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static Activity activity;

    public static long totalLaunches = 0;
    public static long totalDays = 0;

    public static void addExtraDays(int days) {
        // Days are stored in milliseconds under the same "extra_days" key that RatingState uses.
        Long launch_when = prefs.getLong("extra_days", 0);
        launch_when += 1000L * 60 * 60 * 24 * days;

        prefsEditor.putLong("extra_days", launch_when);
        prefsEditor.commit();
    }

    public static void addExtraLaunches(int launches) {
        // Uses the same "extra_launches" key as RatingState, so both classes add to one total.
        long launch_when = prefs.getLong("extra_launches", 0);
        launch_when += launches;

        prefsEditor.putLong("extra_launches", launch_when);
        prefsEditor.commit();
    }

}
