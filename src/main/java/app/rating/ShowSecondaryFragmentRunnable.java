package app.rating;

import android.view.Gravity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

public class ShowSecondaryFragmentRunnable implements Runnable {
    public final MainActivity activity;

    public ShowSecondaryFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the swap when homeFragment is missing or I() is true.
        if (activity.homeFragment != null && !activity.homeFragment.I()) {
            FragmentManager fm = activity.o();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.g(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);

            ft.f(R.id.main_container, activity.homeFragment);
            // Shares the "MAIN_FRAGMENT" tag, so RestoreFragmentRunnable brings back whichever
            // fragment was shown last.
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
