package app.rating;

import android.view.Gravity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

public class ShowSecondaryFragmentRunnable implements Runnable {
    public final MainActivity activity;

    public ShowSecondaryFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the swap when bookInfoFragment is missing or isAdded() is true.
        if (activity.bookInfoFragment != null && !activity.bookInfoFragment.isAdded()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);

            ft.replace(R.id.main_container, activity.bookInfoFragment);
            // Names the back stack entry; back pops it and shows the chapter list again.
            ft.addToBackStack("MAIN_FRAGMENT");
            // Any existing back stack entry is popped first, so the stack stays at most one deep.
            if (activity.fragmentManager.getBackStackEntryCount() > 0) {
                activity.fragmentManager.popBackStack();
            }
            activity.drawerLayout.closeDrawer(Gravity.START);
            ft.commit();
        }
    }
}
