/*
 * Starts the TarabiViewer activity at the reading position saved in the private "tarabi"
 * preferences. It hands the viewer the chapter list held statically by ChapterFragment.
 */
package app.rating;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.chapters.ChapterFragment;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.pagerview.TarabiViewer;

public class OpenViewerRunnable implements Runnable {
    public final MainActivity activity;

    public OpenViewerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sp = activity.getSharedPreferences("tarabi", Context.MODE_PRIVATE);
        // With nothing saved yet, the position defaults to 0.
        int position = sp.getInt("WEB_POSITION_TARABI", 0);

        Intent startReading = new Intent(activity, TarabiViewer.class);
        startReading.putExtra("position", position);
        // Passes whatever ChapterFragment.chapters holds when run is called, so it should be
        // filled before this runs.
        startReading.putParcelableArrayListExtra("WEB_URL_TARABI", ChapterFragment.chapters);
        activity.startActivity(startReading);
    }
}
