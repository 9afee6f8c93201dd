/*
 * Drives the app under Robolectric from the chapter list, through the reader, and back to the main
 * menu's continue-reading entry. Clicking row 3 must start the reader at that position with all 16
 * chapters. The reader is then built from that same intent and paged to item 4. The
 * continue-reading action must then reopen position 4.
 */
package com.elrevio.tarabiexplv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrevio.tarabiexplv.pagerview.TarabiViewer;

import model.ChapterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    @Test
    public void rowOpensTheReaderWhichSavesWhereContinueReadingResumes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted main-thread work so the list's rows are in place before a row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.chapter_list_tarabi);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TarabiViewer.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("position", -1));
        ArrayList<ChapterItem> chapters = opened.getParcelableArrayListExtra("WEB_URL_TARABI");
        assertEquals(16, chapters.size());

        // Building the reader from the captured intent feeds it exactly the position and chapters
        // the list sent.
        TarabiViewer reader = Robolectric.buildActivity(TarabiViewer.class, opened).setup().get();
        ViewPager pager = reader.findViewById(R.id.reader_pager);
        assertEquals("লেখকের সংক্ষিপ্ত জীবনী", reader.getTitle().toString());
        assertTrue(pageLoaded(pager, "file:///android_asset/chapters_tarabi/writer_history.html"));

        // Paging changes the title and the loaded page, and the later resume assertion expects
        // this position.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chapters.get(4).title, reader.getTitle().toString());
        assertTrue(pageLoaded(pager, chapters.get(4).url));

        // The drawer menu is reached through MainActivity's static navigationView field, and the
        // resumed intent is read from main.
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_continue_reading, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent resumed = shadowOf(main).getNextStartedActivity();
        assertEquals(4, resumed.getIntExtra("position", -1));
        assertEquals(16, resumed.getParcelableArrayListExtra("WEB_URL_TARABI").size());
    }

    /**
     * The pager can hold several pages at once, so every child WebView is checked for the URL.
     */
    private static boolean pageLoaded(ViewPager pager, String url) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (url.equals(shadowOf((WebView) pager.getChildAt(i)).getLastLoadedUrl())) {
                return true;
            }
        }
        return false;
    }
}
