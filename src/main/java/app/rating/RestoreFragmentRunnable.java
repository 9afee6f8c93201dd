package app.rating;

import android.view.Gravity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

public class RestoreFragmentRunnable implements Runnable {
    public final MainActivity activity;

    public RestoreFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Finds the fragment that the other runnables added with the "MAIN_FRAGMENT" tag.
        Fragment mainFragment = activity.o().J("MAIN_FRAGMENT");
        if (mainFragment != null && !mainFragment.I()) {
            FragmentManager fm = activity.o();
            BackStackRecord ft = new BackStackRecord(fm);
            // Only enter and exit animations are set; the pop animations are zero.
            ft.b = R.anim.slide_in_left;
            ft.c = R.anim.slide_out_right;
            ft.d = 0;
            ft.e = 0;
            // Unlike the other swaps, this transaction is not added to the back stack.
            ft.f(R.id.main_container, mainFragment);
            if (activity.fragmentManager.L() > 0) {
                activity.fragmentManager.Z();
            }
            // The drawer is closed before the transaction is committed.
            activity.drawerLayout.b(Gravity.START);
            ft.j();
        }
    }
}
