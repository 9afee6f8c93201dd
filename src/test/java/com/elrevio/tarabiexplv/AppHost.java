package com.elrevio.tarabiexplv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host here, not one of the tests (the README's start command runs it on its own):
 * Robolectric makes the Application from the manifest, then MainActivity is started as the launcher
 * starts it, and what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() {
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted work so the title and the list are filled before printing.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.chapter_list_tarabi);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        // Each position is bound into a fresh holder, so every row prints, including those off
        // screen.
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
            rows.bindViewHolder(row, i);
            System.out.println("  " + ((TextView) row.itemView.findViewById(R.id.chapter_number)).getText()
                    + "  " + ((TextView) row.itemView.findViewById(R.id.chapter_title)).getText());
        }
        // navigationView is read statically, from the last created MainActivity.
        Menu drawer = MainActivity.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("[drawer] " + drawer.getItem(i).getTitle());
        }
    }
}
