/*
 * Tests the book info and about pages, reached through the drawer's menu actions. Both hide their
 * ad banner. The book info page also copes with being left while it is still opening. On the about
 * page, each tapped link is checked through the next activity the application was asked to start.
 * onlyTheWebOpens is shared with the dialog tests. After it is called, startActivity fails for any
 * intent that nothing resolves, so the code under test has to fall back to the web page.
 */
package com.elrevio.tarabiexplv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.chapters.AboutUsFragment.AnimatedGradientSpan;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts a fresh MainActivity and performs the menu item directly, without opening the drawer.
     */
    private static MainActivity open(int itemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertBannerHidden(MainActivity activity, int containerId) {
        // The banner is expected as the first child of the page's ad container.
        View banner = ((ViewGroup) activity.findViewById(containerId)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    private Intent tap(MainActivity activity, int imageId) {
        activity.findViewById(imageId).performClick();
        // Returns null if the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** From here on, only a browser takes the web page's link, and nothing takes market: links. */
    static void onlyTheWebOpens(Application app, Uri webPage) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only an intent equal to this VIEW intent for this exact URI resolves to the fake
        // browser, so a different web URI would not open either.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, webPage), browser);
        // From now on, Robolectric throws ActivityNotFoundException for any intent that resolves
        // to nothing, such as a market: link.
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void bookInfoPageShowsItsTextWithTheBannerHidden() {
        MainActivity activity = open(R.id.nav_book_info);
        assertBannerHidden(activity, R.id.adView_book_info);
        ViewGroup page = (ViewGroup) activity.findViewById(R.id.adView_book_info).getParent();
        // The text is the first child of the first child of the page holding the banner container.
        TextView text = (TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.book_info_text), text.getText().toString());

        // Back pressed as the page opens, before its banner setup has run: that then finds the page gone.
        activity.onBackPressed();
        // The page is chosen again. Tasks are then run one at a time only until it becomes the
        // current fragment, so the banner setup that was queued is still waiting.
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_book_info, 0);
        while (activity.fragmentManager.findFragmentById(R.id.main_container) != activity.bookInfoFragment) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Leaving now means that, when the queued work finally runs, the page is already gone. The
        // bar must still show the app name afterwards.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    @Config(qualifiers = "night")
    public void aboutPageShowsVersionGradientAndNightLogoWithTheBannerHidden() {
        MainActivity activity = open(R.id.nav_about_us);
        assertBannerHidden(activity, R.id.adView_aboutUs);
        assertEquals("সংস্করণঃ ২.৩_২৪", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        Spanned title = (Spanned) ((TextView) activity.findViewById(R.id.markajul_quran)).getText();
        AnimatedGradientSpan[] spans = title.getSpans(0, title.length(), AnimatedGradientSpan.class);
        // There is exactly one gradient span, and it ends at character 30 of the title.
        assertEquals(1, spans.length);
        assertEquals(30, title.getSpanEnd(spans[0]));
        ImageView logo = activity.findViewById(R.id.markaj_logo);
        // With the night qualifier the logo gets a colour-matrix filter. The test below, without
        // that qualifier, expects no filter.
        assertTrue(logo.getColorFilter() instanceof ColorMatrixColorFilter);
    }

    @Test
    public void aboutPageLinksOpenTheirPagesFallingBackToTheWeb() {
        MainActivity activity = open(R.id.nav_about_us);
        assertNull(((ImageView) activity.findViewById(R.id.markaj_logo)).getColorFilter());
        assertEquals(Uri.parse("tel:01700000000"), tap(activity, R.id.phone_markaj).getData());
        assertEquals("https", tap(activity, R.id.tube_markaj).getData().getScheme());
        // The mail link starts a chooser; the mail intent itself is inside it as EXTRA_INTENT.
        Intent mail = tap(activity, R.id.gmail_markaj).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(app.getString(R.string.app_name)));

        // Without the app for that package installed, the link opens as an https page.
        assertEquals(Uri.parse("https://www.facebook.com/example.publisher"), tap(activity, R.id.facebook_markaj).getData());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        // Once that package is installed, the same tap uses the app's own "fb" scheme.
        assertEquals("fb", tap(activity, R.id.facebook_markaj).getData().getScheme());

        assertEquals("market", tap(activity, R.id.play_store).getData().getScheme());
        // With nothing to take market: links, the store's web page opens instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en");
        onlyTheWebOpens(app, web);
        // Once market: links cannot be resolved, the store tap opens this web page instead.
        assertEquals(web, tap(activity, R.id.play_store).getData());
    }
}
