package settings;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeManager {

    /**
     * Applies the "themePref" setting: "light" and "dark" force AppCompat's night mode off or on,
     * and "default" (or anything else) follows the system.
     */
    public static void applyTheme(String themePref) {
        // A null value throws NullPointerException at this switch rather than reaching default.
        switch (themePref) {
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }
}
