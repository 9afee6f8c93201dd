/*
 * Sets up process-wide state before any activity starts: it applies the user's saved theme, then
 * installs a ViewPump interceptor so that text views get the bundled Kalpurush font by default,
 * while any view can name another font through the fontPath attribute.
 */
package com.elrevio.tarabiexplv;

import android.app.Application;

import androidx.preference.PreferenceManager;

import settings.ThemeManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Uses "default" when the user has never picked a theme.
        ThemeManager.applyTheme(PreferenceManager.getDefaultSharedPreferences(this).getString("themePref","default"));
        ViewPump.Builder fontBuilder = ViewPump.builder();
        fontBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Kalpurush.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        // Activities only get the font if they wrap their base context with
        // ViewPumpContextWrapper, as MainActivity does.
        ViewPump.init(fontBuilder.build());
    }
}
