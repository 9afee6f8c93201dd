/*
 * Tests the navigation drawer, the settings page and the back key on a MainActivity started by
 * Robolectric. Robolectric draws no frames, so the drawer's slide is moved along by settle. settle
 * advances the clock and draws the window onto a 1×1 bitmap. choose opens the drawer, performs a
 * menu item and returns the fragment then in the main container. assertPage then checks the bar's
 * title, the checked menu item and that the drawer has closed. The default night mode is global
 * AppCompat state, so every test ends by setting it back to following the system.
 */
package com.elrevio.tarabiexplv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import app.chapters.AboutUsFragment;
import app.chapters.BookInfoFragment;
import app.chapters.ChapterFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Without this reset, a night mode set in one test would still be in force when the next test
     * starts.
     */
    @After
    public void followSystemTheme() {
        setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** A night mode change recreates the live activities; each is let settle before the next. */
    private static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Robolectric draws no frames, and the drawer slides as it is drawn: frames are drawn here. */
    private static void settle(MainActivity activity) {
        // The drawing surface only needs to exist for draw() to run; its size does not matter.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 20 steps of 50 ms advance the clock by one simulated second, with a frame drawn at each
        // step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(frame);
        }
    }

    private static void openDrawer(MainActivity activity) {
        activity.drawerLayout.openDrawer(Gravity.START);
        settle(activity);
    }

    /** Chooses a drawer item as a tap does, and returns the page then shown. */
    private static Fragment choose(MainActivity activity, int itemId) {
        openDrawer(activity);
        // Checking that the drawer is open first makes the later closed check prove that choosing
        // the item closed it.
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        MainActivity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        settle(activity);
        return activity.fragmentManager.findFragmentById(R.id.main_container);
    }

    private static void assertPage(MainActivity activity, int title, int checkedPosition) {
        assertEquals(activity.getString(title), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Items are checked by menu position: contents is 0, book info 2, settings 3 and about 5.
        assertTrue(MainActivity.navigationView.getMenu().getItem(checkedPosition).isChecked());
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void eachItemOpensItsPageAndContentsRestoresTheList() {
        MainActivity activity = launch();
        assertTrue(choose(activity, R.id.nav_book_info) instanceof BookInfoFragment);
        assertPage(activity, R.string.nav_book_info, 2);
        assertTrue(choose(activity, R.id.nav_settings) instanceof SettingsFragment);
        assertPage(activity, R.string.nav_settings, 3);
        assertTrue(choose(activity, R.id.nav_about_us) instanceof AboutUsFragment);
        assertPage(activity, R.string.nav_about_us, 5);
        // Three pages chosen in a row leave only one back-stack entry, so each page replaces the
        // one before it on the stack.
        assertEquals(1, activity.fragmentManager.getBackStackEntryCount());
        assertTrue(choose(activity, R.id.nav_contents) instanceof ChapterFragment);
        assertPage(activity, R.string.app_name, 0);
        // Choosing contents empties the back stack, so the list is back at the root.
        assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
    }

    @Test
    public void settingsApplyTheThemeAndKeepTheScreenOnAfterARestart() {
        MainActivity activity = launch();
        // Nothing sets keep-screen-on until the setting is switched on.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SettingsFragment page = (SettingsFragment) choose(activity, R.id.nav_settings);
        ListPreference theme = page.findPreference("themePref");
        assertEquals("default", theme.getValue());
        // callChangeListener runs the page's change listener, as a user's choice would, and the
        // value is stored only if the listener accepts it. For "dark" the listener switches night
        // mode on.
        if (theme.callChangeListener("dark")) {
            theme.setValue("dark");
        }
        ((SwitchPreferenceCompat) page.findPreference("KeepScreenOn")).setChecked(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Night mode is cleared and the Application's onCreate is run again. The stored theme must
        // then come back from preferences, not from the mode left in memory.
        setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(activity).getString("themePref", null));
        MainActivity restarted = launch();
        // The switch only takes effect in an activity started after it was set.
        assertTrue((restarted.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    private static void pressBack(MainActivity activity) {
        // A down and an up event together make one back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(activity);
    }

    @Test
    public void backClosesTheDrawerThenLeavesThePageThenTheApp() {
        MainActivity activity = launch();
        choose(activity, R.id.nav_book_info);
        openDrawer(activity);
        // The first back press only closes the drawer; the book info page stays.
        pressBack(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(activity.fragmentManager.findFragmentById(R.id.main_container) instanceof BookInfoFragment);

        pressBack(activity);
        assertTrue(activity.fragmentManager.findFragmentById(R.id.main_container) instanceof ChapterFragment);
        assertPage(activity, R.string.app_name, 0);
        assertFalse(activity.isFinishing());

        // On the chapter list with nothing stacked, back finishes the activity.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
