/*
 * Hosts the app's single drawer-based screen: it puts the chapter list in the main container, then
 * may show a rating prompt and a welcome prompt, starts the ads SDK after a delay, applies the
 * keep-screen-on preference and sets the Kalpurush font on every drawer menu title. Each prompt
 * keeps its own launch count and first-launch time in its own preferences file, and stores them in
 * the static fields of RatingState or RatingCounter, which the dialog button listeners then share.
 * Drawer taps are handed to runnables posted on the activity's handler, and the back stack decides
 * whether back leaves the activity or returns to an earlier fragment. The drawer toggle and
 * navigation view are static, so other classes can reach them without a reference to this
 * activity.
 */
package com.elrevio.tarabiexplv;

import android.app.Activity;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import app.chapters.AboutUsFragment;
import app.chapters.BookInfoFragment;
import app.chapters.ChapterFragment;

import app.rating.CustomTypefaceSpan;
import app.rating.DontShowAgainListener;
import app.rating.MainFragmentRunnable;
import app.rating.MarketRateListener;
import app.rating.OpenViewerRunnable;
import app.rating.RatingCounter;
import app.rating.RatingState;
import app.rating.RemindLaterListener;
import app.rating.RestoreFragmentRunnable;
import app.rating.ShowRatingDialogRunnable;
import app.rating.ShowSecondaryFragmentRunnable;
import app.rating.ShowTertiaryFragmentRunnable;
import app.rating.SnoozeRatingListener;
import app.rating.SuppressRatingListener;
import app.rating.WelcomeOkListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import settings.SettingsFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Taken during field initialisation, before onCreate runs; the support fragment manager can
     * already be fetched at that point.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public DrawerLayout drawerLayout;
    /**
     * Bound to the main thread's looper because the activity is built there, so posted runnables
     * run on the UI thread.
     */
    public final Handler handler = new Handler();

    /**
     * Static so fragments and runnables can turn the hamburger indicator on or off; each onCreate
     * replaces it with a toggle bound to the new activity.
     */
    public static ActionBarDrawerToggle drawerToggle;
    public static NavigationView navigationView;
    /**
     * Each activity instance creates its own copy of these pages once, and they are reused each
     * time their drawer entry is chosen.
     */
    public final Fragment bookInfoFragment = new BookInfoFragment();
    public final Fragment settingsFragment = new SettingsFragment();
    public final Fragment aboutFragment = new AboutUsFragment();
    public ViewGroup contentView;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping here, before any layout is inflated, lets the ViewPump interceptor set up in
        // App apply the default font to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up again rather than trusting the field, so back works even if the
        // field was never set.
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            // Pending commits are run first so the count also covers transactions that were
            // committed but not yet run.
            fm.executePendingTransactions();
            // With an empty back stack the chapter list is showing, so back leaves the activity.
            if (fm.getBackStackEntryCount() < 1) {
                super.onBackPressed();
            } else {
                fm.executePendingTransactions();
                fm.popBackStack();
                // Running the pop at once lets the count below reflect it; without this the count
                // would still include the popped entry.
                fm.executePendingTransactions();
                if (fm.getBackStackEntryCount() < 1) {
                    // Once the stack is empty the top level is showing again, so the hamburger
                    // replaces the up arrow.
                    drawerToggle.setDrawerIndicatorEnabled(true);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The first child of the system content frame is the root of activity_main, kept for code
        // that needs the whole layout.
        contentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        // On recreation the fragment manager restores the previous fragments itself; adding the
        // chapter list again would stack a duplicate.
        if (savedInstanceState == null) {
            ChapterFragment chapterFragment = new ChapterFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The "MAIN_FRAGMENT" tag lets other code find the chapter list later through the
            // fragment manager.
            ft.replace(R.id.main_container, chapterFragment, "MAIN_FRAGMENT");
            ft.commit();
        }

        // Rating reminder dialog
        RatingState.activity = this;
        RatingState.packageName = getPackageName();
        // Once "dontshowagain" is stored, the whole block is skipped and launches are no longer
        // counted.
        if (!(RatingState.prefs = RatingState.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE)).getBoolean("dontshowagain", false)) {
            RatingState.prefsEditor = RatingState.prefs.edit();
            // Both offsets start at 0 and push the threshold back; extraDays is added straight to
            // milliseconds, so it is stored in milliseconds.
            RatingState.extraDays = RatingState.prefs.getLong("extra_days", 0L);
            RatingState.extraLaunches = RatingState.prefs.getLong("extra_launches", 0L);
            // The count goes up on each creation of the activity, including recreations after
            // rotation.
            long launchCount = RatingState.prefs.getLong("launch_count", 0L) + 1L;
            RatingState.prefsEditor.putLong("launch_count", launchCount);
            long firstLaunch = RatingState.prefs.getLong("date_firstlaunch", 0L);
            // A stored 0 means no first launch was recorded, so this launch becomes the reference
            // time.
            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                RatingState.prefsEditor.putLong("date_firstlaunch", firstLaunch);
            }
            // 432000000 ms is 5 days. With both offsets at 0, a first launch at time T and a tenth
            // launch after T plus 5 days, the dialog shows; if only 4 days have passed, or this is
            // the ninth launch, it does not.
            if (launchCount >= RatingState.extraLaunches + 10L && System.currentTimeMillis() >= firstLaunch + 432000000L + RatingState.extraDays) {
                Activity activity = RatingState.activity;
                // The dialog is built from a context themed with the RatingDialog style, and the
                // builder passes that context on to the dialog so the title, message and buttons
                // share that theme.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                        R.style.RatingDialog), R.style.RatingDialog);
                builder.setTitle("\u0986\u09aa\u09a8\u09be\u09b0 \u09b0\u09c7\u099f\u09bf\u0982 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09be\u099b\u09c7 \u0985\u09a8\u09c7\u0995 \u0995\u09bf\u099b\u09c1!");
                builder.setMessage("\u09b0\u09be\u09b8\u09c2\u09b2\u09c1\u09b2\u09cd\u09b2\u09be\u09b9 (\u09b8:) \u09ac\u09b2\u09c7\u099b\u09c7\u09a8, \u201c\u09af\u09c7 \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf \u09ae\u09be\u09a8\u09c1\u09b7\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7 \u09a8\u09be, \u09b8\u09c7 \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u0993 \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7\u09a8\u09be\u0964\u201d\n[\u09b8\u09c1\u09a8\u09be\u09a8\u09c7 \u0986\u09ac\u09c1 \u09a6\u09be\u0989\u09a6 \u09ea\u09ee\u09e7\u09e7] \n\n\u098f\u0995\u099f\u09c1 \u0995\u09b7\u09cd\u099f \u0995\u09b0\u09c7 \u09eb \u09b8\u09cd\u099f\u09be\u09b0 (\u2b50\u2b50\u2b50\u2b50\u2b50) \u09b0\u09c7\u099f\u09bf\u0982 \u0993 \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u098f\u0995\u099f\u09bf \u09b0\u09bf\u09ad\u09bf\u0993 \u09b2\u09bf\u0996\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0986\u09b0\u0993 \u0995\u09be\u099c \u0995\u09b0\u09be\u09b0 \u0985\u09a8\u09c1\u09aa\u09cd\u09b0\u09c7\u09b0\u09a3\u09be \u09a6\u09bf\u09a8\u0964");
                // The button listeners get no arguments and read the static RatingState fields set
                // above, so those fields must be set before the dialog is shown.
                MarketRateListener rateListener = new MarketRateListener();
                builder.setPositiveButton("\u09b0\u09c7\u099f\u09bf\u0982 \u09a6\u09bf\u09ac", rateListener);
                DontShowAgainListener dontShowListener = new DontShowAgainListener();
                builder.setNegativeButton("\u09a6\u09bf\u09ac \u09a8\u09be", dontShowListener);
                RemindLaterListener remindListener = new RemindLaterListener();
                builder.setNeutralButton("\u09aa\u09b0\u09c7 \u09a6\u09bf\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", remindListener);
                // Builds the dialog from the title, message and the three buttons with their
                // listeners, under the RatingDialog theme.
                AlertDialog dialog = builder.create();
                // A cancelled dialog stores nothing extra, so the prompt can come back on the next
                // launch that passes the check.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(null);
                dialog.setOnDismissListener(null);
                dialog.show();
            }
            // Commits the launch count and first-launch time every time, whether or not the dialog
            // was shown.
            RatingState.prefsEditor.apply();
        }

        // Welcome dialog
        RatingCounter.activity = this;
        // Same scheme as the rating prompt, but with its own preferences file, so the two counters
        // and suppress flags never interfere.
        if (!(RatingCounter.prefs = getSharedPreferences("welcome_dialog", Context.MODE_PRIVATE)).getBoolean("dontshowagain", false)) {
            RatingCounter.prefsEditor = RatingCounter.prefs.edit();
            RatingCounter.totalDays = RatingCounter.prefs.getLong("extra_days", 0L);
            RatingCounter.totalLaunches = RatingCounter.prefs.getLong("extra_launches", 0L);
            long launchCount = RatingCounter.prefs.getLong("launch_count", 0L) + 1L;
            RatingCounter.prefsEditor.putLong("launch_count", launchCount);
            long firstLaunch = RatingCounter.prefs.getLong("date_firstlaunch", 0L);
            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                RatingCounter.prefsEditor.putLong("date_firstlaunch", firstLaunch);
            }
            // 1296000000 ms is 15 days, so this prompt needs at least 20 launches and 15 days
            // after the first launch, plus the stored offsets.
            if (launchCount >= RatingCounter.totalLaunches + 20L && System.currentTimeMillis() >= firstLaunch + 1296000000L + RatingCounter.totalDays) {
                Activity activity = RatingCounter.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                        R.style.RatingDialog), R.style.RatingDialog);
                builder.setTitle(RatingCounter.activity.getString(R.string.firebaseDialogTitle));
                String welcomeText = RatingCounter.activity.getResources().getString(R.string.welcome_text);
                // The two-argument fromHtml only exists from API 24; older devices use the
                // deprecated one-argument form.
                builder.setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(welcomeText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(welcomeText));
                WelcomeOkListener okListener = new WelcomeOkListener();
                builder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", okListener);
                SuppressRatingListener suppressListener = new SuppressRatingListener();
                builder.setNegativeButton("\u0986\u09b0 \u09a6\u09c7\u0996\u09be\u09ac\u09c7\u09a8 \u09a8\u09be", suppressListener);
                SnoozeRatingListener snoozeListener = new SnoozeRatingListener();
                builder.setNeutralButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac\u09cb \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", snoozeListener);
                AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(null);
                dialog.setOnDismissListener(null);
                dialog.show();
            }
            // The launch count is stored even when the dialog is not shown.
            RatingCounter.prefsEditor.apply();
        }

        // The 1600 ms delay lets the first screen appear before the ads SDK starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delayed start-up call
                MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {}
                });
            }
        }, 1600);

        // Keep Screen On
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KeepScreenOn", false)) {
            // Read again on each onCreate, so a changed setting takes effect the next time the
            // activity is created.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Navigation Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        // Passing the toolbar lets the toggle draw the hamburger icon there and open the drawer
        // when it is tapped.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);
        // Sync the toggle indicator with the current drawer state
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        // Taps go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // Set Custom Font on Menu Item Title
        Menu m = navigationView.getMenu();
        // Only one level of nesting is handled: items of a submenu are styled, but a submenu
        // inside a submenu would not be.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }

            // The parent item is styled as well, so group headers with submenus get the font too.
            applyMenuFont(mi);
        }

        // Allow file:// URIs to be shared without FileUriExposedException
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Called through reflection because the method is not part of the public SDK; any
                // failure is only printed and start-up carries on.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the Bengali locale is applied again whenever the activity
        // returns to the foreground.
        Locale locale = new Locale("bn");
        Locale.setDefault(locale);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Each drawer item posts its page's runnable; the runnables close the drawer themselves.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id not listed below posts nothing.
        int id = item.getItemId();
        if (id == R.id.nav_contents) {
            handler.post(new RestoreFragmentRunnable(this));
        } else if (id == R.id.nav_continue_reading) {
            handler.post(new OpenViewerRunnable(this));
        } else if (id == R.id.nav_book_info) {
            handler.post(new ShowSecondaryFragmentRunnable(this));
        } else if (id == R.id.nav_settings) {
            handler.post(new ShowTertiaryFragmentRunnable(this));
        } else if (id == R.id.nav_rate) {
            handler.post(new ShowRatingDialogRunnable(this));
        } else if (id == R.id.nav_about_us) {
            handler.post(new MainFragmentRunnable(this));
        }
        // The shown page checks its own item when it resumes.
        return false;
    }

    /**
     * The position counts only top-level items of the drawer menu, not items inside submenus.
     */
    public void checkMenuItem(int menuPosition) {
        MenuItem item = navigationView.getMenu().getItem(menuPosition);
        item.setChecked(true);
    }

    public final void applyMenuFont(MenuItem mi) {
        // Loads the font from assets on every call, once for each menu item styled.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Kalpurush.ttf");
        SpannableString s = new SpannableString(mi.getTitle());
        // The span covers the whole title; an empty family name is passed together with the loaded
        // typeface.
        s.setSpan(new CustomTypefaceSpan("", typeface), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(s);
    }
}
