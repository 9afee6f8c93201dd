package com.elrevio.tarabiexplv;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.n_2;

import app.chapters.AboutUsFragment;
import app.chapters.BookInfoFragment;
import app.chapters.ChapterFragment;

import app.rating.CustomTypefaceSpan;
import app.rating.DontShowAgainListener;
import app.rating.MarketRateListener;
import app.rating.RatingCounter;
import app.rating.RatingState;
import app.rating.RemindLaterListener;
import app.rating.SnoozeRatingListener;
import app.rating.SuppressRatingListener;
import app.rating.WelcomeOkListener;

import com.google.android.material.navigation.NavigationView;

import settings.SettingsFragment;

import e.c_2;
import e.j_2;

import j4.f_2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Hosts the chapter fragments inside a navigation drawer and, on start-up, may show a rating
 * reminder and a welcome dialog.
 */
public class MainActivity extends j_2 implements NavigationView.a_2 {
    public final b0_2 fragmentManager = o();
    public DrawerLayout drawerLayout;
    public final Handler handler = new Handler();

    public static c_2 drawerToggle;
    public static NavigationView navigationView;
    public final n_2 homeFragment = new BookInfoFragment();
    public final n_2 settingsFragment = new SettingsFragment();
    public final n_2 aboutFragment = new AboutUsFragment();
    public ViewGroup contentView;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before the superclass sees it, so every later use of this
        // activity's context goes through the wrapper.
        super.attachBaseContext(new f_2(newBase, null));
    }

    @Override
    public void onBackPressed() {
        // Looked up again here because the field is assigned only late in onCreate.
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.n(GravityCompat.START)) {
            drawerLayout.b(GravityCompat.START);
        } else {
            b0_2 fm = o();
            fm.F();
            if (fm.L() < 1) {
                h.b();
            } else {
                fm.F();
                fm.Z();
                fm.F();
                if (fm.L() < 1) {
                    drawerToggle.f(true);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        r().A(toolbar);
        if (s() != null) {
            s().m(true);
        }

        contentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        // The chapter fragment is added only on a fresh start; after recreation the restored
        // fragment already occupies the container, and adding another would stack a duplicate
        // under the same tag.
        if (savedInstanceState == null) {
            ChapterFragment chapterFragment = new ChapterFragment();
            b0_2 fm = o();
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
            ft.e(R.id.main_container, chapterFragment, "MAIN_FRAGMENT", 2);
            ft.j();
        }

        // Rating reminder dialog
        RatingState.activity = this;
        RatingState.packageName = getPackageName();
        if (!(RatingState.prefs = RatingState.activity.getSharedPreferences("apprater", 0)).getBoolean("dontshowagain", false)) {
            RatingState.editor = RatingState.prefs.edit();
            RatingState.extraDays = RatingState.prefs.getLong("extra_days", 0L);
            RatingState.extraLaunches = RatingState.prefs.getLong("extra_launches", 0L);
            // Counts this launch. The new count is saved by the apply() call at the end of the
            // block whether or not the dialog is shown.
            long launchCount = RatingState.prefs.getLong("launch_count", 0L) + 1L;
            RatingState.editor.putLong("launch_count", launchCount);
            long firstLaunch = RatingState.prefs.getLong("date_firstlaunch", 0L);
            // A stored value of zero means no launch has been recorded yet, so the current time
            // becomes the first launch and is saved once.
            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                RatingState.editor.putLong("date_firstlaunch", firstLaunch);
            }
            // Requires at least 10 launches plus any extra launches, and at least 432000000 ms
            // after the first launch. That is 5 days, since 5 × 24 × 3600 × 1000 = 432000000.
            // extraDays is added as raw milliseconds, so the stored value must already be in
            // milliseconds.
            if (launchCount >= RatingState.extraLaunches + 10L && System.currentTimeMillis() >= firstLaunch + 432000000L + RatingState.extraDays) {
                Activity activity = RatingState.activity;
                ContextThemeWrapper wrapper;
                // The dialog is built from a context themed with the RatingDialog style, and the
                // same wrapper is passed to the dialog below so the title, message and buttons
                // share that theme.
                AlertController.b_2 params = new AlertController.b_2(wrapper = new ContextThemeWrapper(activity,
                        androidx.appcompat.app.a_2.d(activity, R.style.RatingDialog)));
                params.d = "\u0986\u09aa\u09a8\u09be\u09b0 \u09b0\u09c7\u099f\u09bf\u0982 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09be\u099b\u09c7 \u0985\u09a8\u09c7\u0995 \u0995\u09bf\u099b\u09c1!";
                params.f = "\u09b0\u09be\u09b8\u09c2\u09b2\u09c1\u09b2\u09cd\u09b2\u09be\u09b9 (\u09b8:) \u09ac\u09b2\u09c7\u099b\u09c7\u09a8, \u201c\u09af\u09c7 \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf \u09ae\u09be\u09a8\u09c1\u09b7\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7 \u09a8\u09be, \u09b8\u09c7 \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u0993 \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7\u09a8\u09be\u0964\u201d\n[\u09b8\u09c1\u09a8\u09be\u09a8\u09c7 \u0986\u09ac\u09c1 \u09a6\u09be\u0989\u09a6 \u09ea\u09ee\u09e7\u09e7] \n\n\u098f\u0995\u099f\u09c1 \u0995\u09b7\u09cd\u099f \u0995\u09b0\u09c7 \u09eb \u09b8\u09cd\u099f\u09be\u09b0 (\u2b50\u2b50\u2b50\u2b50\u2b50) \u09b0\u09c7\u099f\u09bf\u0982 \u0993 \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u098f\u0995\u099f\u09bf \u09b0\u09bf\u09ad\u09bf\u0993 \u09b2\u09bf\u0996\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0986\u09b0\u0993 \u0995\u09be\u099c \u0995\u09b0\u09be\u09b0 \u0985\u09a8\u09c1\u09aa\u09cd\u09b0\u09c7\u09b0\u09a3\u09be \u09a6\u09bf\u09a8\u0964";
                MarketRateListener rateListener = new MarketRateListener();
                params.g = "\u09b0\u09c7\u099f\u09bf\u0982 \u09a6\u09bf\u09ac";
                params.h = rateListener;
                DontShowAgainListener dontShowListener = new DontShowAgainListener();
                params.i = "\u09a6\u09bf\u09ac \u09a8\u09be";
                params.j = dontShowListener;
                RemindLaterListener remindListener = new RemindLaterListener();
                params.k = "\u09aa\u09b0\u09c7 \u09a6\u09bf\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9";
                params.l = remindListener;
                androidx.appcompat.app.a_2 dialog = new androidx.appcompat.app.a_2(wrapper, R.style.RatingDialog);
                // Copies the title, message and the three buttons with their listeners into the
                // dialog; this must run before show().
                params.a(dialog.e);
                // The dialog can be dismissed with back or an outside tap. No cancel listener is
                // set, so dismissing it this way changes no stored counter.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(null);
                dialog.setOnDismissListener(null);
                DialogInterface.OnKeyListener keyListener = params.m;
                if (keyListener != null) {
                    dialog.setOnKeyListener(keyListener);
                }
                dialog.show();
            }
            // apply() writes asynchronously, so the launch count and first-launch time are not yet
            // on disk when onCreate returns.
            RatingState.editor.apply();
        }

        // Welcome dialog
        RatingCounter.activity = this;
        if (!(RatingCounter.prefs = getSharedPreferences("welcome_dialog", 0)).getBoolean("dontshowagain", false)) {
            RatingCounter.editor = RatingCounter.prefs.edit();
            RatingCounter.extraDays = RatingCounter.prefs.getLong("extra_days", 0L);
            RatingCounter.extraLaunches = RatingCounter.prefs.getLong("extra_launches", 0L);
            long launchCount = RatingCounter.prefs.getLong("launch_count", 0L) + 1L;
            RatingCounter.editor.putLong("launch_count", launchCount);
            long firstLaunch = RatingCounter.prefs.getLong("date_firstlaunch", 0L);
            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                RatingCounter.editor.putLong("date_firstlaunch", firstLaunch);
            }
            // Requires at least 20 launches plus any extra launches, and 1296000000 ms since the
            // first launch. That is 15 days, since 15 × 86400000 = 1296000000.
            if (launchCount >= RatingCounter.extraLaunches + 20L && System.currentTimeMillis() >= firstLaunch + 1296000000L + RatingCounter.extraDays) {
                Activity activity = RatingCounter.activity;
                ContextThemeWrapper wrapper;
                AlertController.b_2 params = new AlertController.b_2(wrapper = new ContextThemeWrapper(activity,
                        androidx.appcompat.app.a_2.d(activity, R.style.RatingDialog)));
                params.d = RatingCounter.activity.getString(R.string.firebaseDialogTitle);
                String welcomeText = RatingCounter.activity.getResources().getString(R.string.welcome_text);
                // From API 24, Html.fromHtml needs an explicit flags argument; the one-argument
                // form is deprecated there but is the only one on older releases.
                params.f = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(welcomeText, 0) : Html.fromHtml(welcomeText);
                WelcomeOkListener okListener = new WelcomeOkListener();
                params.g = "\u09a0\u09bf\u0995 \u0986\u099b\u09c7";
                params.h = okListener;
                SuppressRatingListener suppressListener = new SuppressRatingListener();
                params.i = "\u0986\u09b0 \u09a6\u09c7\u0996\u09be\u09ac\u09c7\u09a8 \u09a8\u09be";
                params.j = suppressListener;
                SnoozeRatingListener snoozeListener = new SnoozeRatingListener();
                params.k = "\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac\u09cb \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9";
                params.l = snoozeListener;
                androidx.appcompat.app.a_2 dialog = new androidx.appcompat.app.a_2(wrapper, R.style.RatingDialog);
                params.a(dialog.e);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(null);
                dialog.setOnDismissListener(null);
                DialogInterface.OnKeyListener keyListener = params.m;
                if (keyListener != null) {
                    dialog.setOnKeyListener(keyListener);
                }
                dialog.show();
            }
            RatingCounter.editor.apply();
        }

        // Runs 1.6 seconds after onCreate, so this call does not add to the first layout. The
        // result passed to the callback is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delayed start-up call
                h2.j_2.a(MainActivity.this, new k2.c_2() {
                    @Override
                    public void a(k2.b_2 status) {}
                });
            }
        }, 1600);

        // Keep Screen On
        if (androidx.preference.e_2.a(this).getBoolean("KeepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Navigation Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        // Stored in a static field because onBackPressed reaches the toggle through it.
        drawerToggle = new c_2(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        if (drawerLayout.v == null) {
            drawerLayout.v = new ArrayList<>();
        }
        drawerLayout.v.add(drawerToggle);
        // Sync the toggle indicator with the current drawer state
        if (drawerToggle.b.n(GravityCompat.START)) {
            drawerToggle.g(1.0F);
        } else {
            drawerToggle.g(0.0F);
        }
        if (drawerToggle.e) {
            drawerToggle.e(drawerToggle.c, drawerToggle.b.n(GravityCompat.START) ? drawerToggle.g : drawerToggle.f);
        }
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Set Custom Font on Menu Item Title
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            // Titles inside submenus need the font as well; the top-level loop only reaches each
            // group's own item.
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }

            applyMenuFont(mi);
        }

        // Allow file:// URIs to be shared without FileUriExposedException
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces Bengali as the default locale on every resume, overriding the device locale for
        // resources this activity loads afterwards. The setting is process-wide.
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The argument is a position in the top-level menu, not a resource id; a position outside the
     * menu's range throws.
     */
    public void checkMenuItem(int customMenuID) {
        MenuItem item = navigationView.getMenu().getItem(customMenuID);
        item.setChecked(true);
    }

    public final void applyMenuFont(MenuItem mi) {
        // Loads the font from assets again on every call, once for each menu item.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Kalpurush.ttf");
        SpannableString s = new SpannableString(mi.getTitle());
        // The span covers the whole title. An empty title gives a zero-length span.
        s.setSpan(new CustomTypefaceSpan("", typeface), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(s);
    }
}
