/*
 * Checks that the manifest's Application is App, and that the first screen is the chapter list
 * with the app name in the bar. It also checks the list's row count, the title on the fourth row
 * and the number of drawer items.
 */
package com.elrevio.tarabiexplv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchesIntoTheChapterList() {
        // Robolectric builds this Application from the manifest before the test runs.
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the queued main-thread work lets the list lay out its rows, so getChildAt(3)
        // below finds a bound row.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.chapter_list_tarabi);
        assertEquals(16, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(3).findViewById(R.id.chapter_title);
        assertEquals("লেখকের সংক্ষিপ্ত জীবনী", title.getText().toString());
        // Six menu entries, matching the positions up to 5 that the other tests check.
        assertEquals(6, MainActivity.navigationView.getMenu().size());
    }
}
