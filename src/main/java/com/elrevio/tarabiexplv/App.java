package com.elrevio.tarabiexplv;

import android.app.Application;

import androidx.preference.e_2;

import settings.ThemeManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Applies the saved theme preference before any activity starts, falling back to "default"
        // when no value has been stored.
        ThemeManager.applyTheme(e_2.a(this).getString("themePref","default"));
        j4.e_2.a_2 fontBuilder = j4.e_2.a();
        // Every inflated view gets Kalpurush as its default font unless its fontPath attribute
        // names another asset.
        fontBuilder.a(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Kalpurush.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        j4.e_2.c(fontBuilder.b());
    }
}
