package settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

/**
 * The settings page: "themePref" and "KeepScreenOn", stored in the default preferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // The key must exist in R.xml.preferences for a preference to be found here.
        Preference themePref = findPreference("themePref");
        // A chosen theme is applied at once; App applies the stored one at each start.
        themePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The new value arrives as a String.
                ThemeManager.applyTheme((String) newValue);
                // true lets the preference store the new value. false would keep the old one.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title and checks drawer item 3 only while the activity is attached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_settings);
            ((MainActivity) getActivity()).checkMenuItem(3);
        }
    }
}
