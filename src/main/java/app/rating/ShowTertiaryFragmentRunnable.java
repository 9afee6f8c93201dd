package app.rating;

import android.view.Gravity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

public class ShowTertiaryFragmentRunnable implements Runnable {
    public final MainActivity activity;

    public ShowTertiaryFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the swap when settingsFragment is missing or I() is true.
        if (activity.settingsFragment != null && !activity.settingsFragment.I()) {
            FragmentManager fm = activity.o();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.g(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);

            ft.f(R.id.main_container, activity.settingsFragment);
            // Shares the "MAIN_FRAGMENT" tag with the other swaps, so a restore brings this
            // fragment back.
            ft.c("MAIN_FRAGMENT");
            // Any existing back stack entry is popped first, so the stack stays at most one deep.
            if (activity.fragmentManager.L() > 0) {
                activity.fragmentManager.Z();
            }
            activity.drawerLayout.b(Gravity.START);
            ft.j();
        }
    }
}
