package app.rating;

import android.view.Gravity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

public class MainFragmentRunnable implements Runnable {
    public final MainActivity activity;

    public MainFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the swap when aboutFragment is missing or I() is true.
        if (activity.aboutFragment != null && !activity.aboutFragment.I()) {
            FragmentManager fm = activity.o();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.g(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);

            ft.f(R.id.main_container, activity.aboutFragment);
            // Tagged so RestoreFragmentRunnable can find it again with J("MAIN_FRAGMENT").
            ft.c("MAIN_FRAGMENT");
            // Any existing back stack entry is popped first, so the stack stays at most one deep.
            if (activity.fragmentManager.L() > 0) {
                activity.fragmentManager.Z();
            }
            // The drawer is closed before the transaction is committed.
            activity.drawerLayout.b(Gravity.START);
            ft.j();
        }
    }
}
