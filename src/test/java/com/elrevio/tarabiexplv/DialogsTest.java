/*
 * Drives the rating reminder, the welcome dialog and the drawer's rate dialog by launching
 * MainActivity again and again. Before each launch, the stored launch count and first-launch time
 * are rewritten. Each button press is then checked for the delays it adds to "extra_days" and
 * "extra_launches". The rater and welcome dialogs keep these in the "apprater" and
 * "welcome_dialog" preferences. The preferences and the app object last for the whole test method,
 * so each step builds on the one before. The store links are checked twice: once with market:
 * links working, and once with only the web page working.
 */
package com.elrevio.tarabiexplv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.rating.RatingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * One day in milliseconds; "extra_days" is stored in this unit.
     */
    private static final long DAY = 86400000L;
    /**
     * The same Application serves every launch in a test method, which is why preferences written
     * between launches are seen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the app and returns the dialog it shows, or null. */
    private static AlertDialog launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog left from an earlier launch, so a dialog that is no
        // longer showing counts as none.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setLaunches(SharedPreferences prefs, long count, long daysAgo) {
        // The first-launch time is set relative to now. commit() writes synchronously, so the very
        // next launch reads these values.
        prefs.edit().putLong("launch_count", count).putLong("date_firstlaunch",
                System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    @Test
    public void ratingReminderFollowsItsThresholdsAndRecordsEachButton() {
        SharedPreferences rater = app.getSharedPreferences("apprater", 0);
        // Neither 8 stored launches with 6 days nor 9 with 4 days is enough. 9 launches with 6
        // days is enough, so a threshold lies on both counts.
        setLaunches(rater, 8, 6);
        assertNull(launch());
        setLaunches(rater, 9, 4);
        assertNull(launch());
        setLaunches(rater, 9, 6);
        AlertDialog reminder = launch();
        assertNotNull(reminder);
        // The launch itself adds one to the stored count: 9 becomes 10.
        assertEquals(10, rater.getLong("launch_count", 0));

        // The neutral button delays the next reminder by 3 days and 10 launches.
        press(reminder, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(3 * DAY, rater.getLong("extra_days", 0));
        assertEquals(10, rater.getLong("extra_launches", 0));
        setLaunches(rater, 18, 8);
        // 18 launches with 8 days is still short once the neutral delay is added. 19 launches with
        // 9 days then shows it.
        assertNull(launch());

        setLaunches(rater, 19, 9);
        press(launch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.elrevio.tarabiexplv"),
                shadowOf(app).getNextStartedActivity().getData());
        // The positive button adds another 60 days and 30 launches: 3+60 = 63 days and 10+30 = 40
        // launches.
        assertEquals(63 * DAY, rater.getLong("extra_days", 0));
        assertEquals(40, rater.getLong("extra_launches", 0));

        // With nothing to take market: links, the store's web page opens instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.elrevio.tarabiexplv");
        PagesTest.onlyTheWebOpens(app, web);
        // With market: links refused, the store dialog's positive button opens the web page and
        // closes the dialog. It still adds 60 days, so 63+60 = 123.
        setLaunches(rater, 49, 69);
        AlertDialog store = launch();
        press(store, DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());
        assertFalse(store.isShowing());
        assertEquals(123 * DAY, rater.getLong("extra_days", 0));

        setLaunches(rater, 79, 129);
        // The negative button sets "dontshowagain". After that, even 500 launches over 500 days
        // show nothing.
        press(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rater.getBoolean("dontshowagain", false));
        setLaunches(rater, 500, 500);
        assertNull(launch());
    }

    @Test
    public void welcomeDialogFollowsItsThresholdsAndRecordsEachButton() {
        SharedPreferences welcome = app.getSharedPreferences("welcome_dialog", 0);
        // The welcome dialog works the same way with its own counts. 18 launches at 16 days and 19
        // at 14 fail, and 19 at 16 shows it.
        setLaunches(welcome, 18, 16);
        assertNull(launch());
        setLaunches(welcome, 19, 14);
        assertNull(launch());
        setLaunches(welcome, 19, 16);
        AlertDialog dialog = launch();
        assertEquals(app.getString(R.string.firebaseDialogTitle),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        // Its neutral button adds 10 days and 15 launches.
        assertEquals(10 * DAY, welcome.getLong("extra_days", 0));
        assertEquals(15, welcome.getLong("extra_launches", 0));
        // 40 launches at 24 days is not enough after that delay, but 40 at 26 days is.
        setLaunches(welcome, 40, 24);
        assertNull(launch());

        setLaunches(welcome, 40, 26);
        press(launch(), DialogInterface.BUTTON_POSITIVE);
        // The positive button adds 60 days and 30 launches: 10+60 = 70 and 15+30 = 45.
        assertEquals(70 * DAY, welcome.getLong("extra_days", 0));
        assertEquals(45, welcome.getLong("extra_launches", 0));

        setLaunches(welcome, 100, 100);
        press(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(welcome.getBoolean("dontshowagain", false));
        assertNull(launch());
    }

    @Test
    public void drawerRateDialogOpensTheStoreOrTheWebAndThanksWithASnackbar() {
        launch();
        // Performs the drawer's rate action directly, without opening the drawer.
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        shadowOf(Looper.getMainLooper()).idle();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.elrevio.tarabiexplv"),
                shadowOf(app).getNextStartedActivity().getData());

        // With nothing to take market: links, the store's web page opens instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.elrevio.tarabiexplv");
        PagesTest.onlyTheWebOpens(app, web);
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        shadowOf(Looper.getMainLooper()).idle();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());

        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        shadowOf(Looper.getMainLooper()).idle();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        // Ten simulated seconds give the snackbar time to appear before its text and background
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView thanks = ((MainActivity) RatingState.activity).findViewById(R.id.snackbar_text);
        assertEquals("জাযাকাল্লাহ!", thanks.getText().toString());
        assertTrue(thanks.isShown());
        // Goes two parents up from the text view to reach the snackbar's own view, which holds the
        // background colour.
        View bar = (View) thanks.getParent().getParent();
        assertEquals(app.getColor(R.color.snackbarBackground), ((ColorDrawable) bar.getBackground()).getColor());
    }
}
