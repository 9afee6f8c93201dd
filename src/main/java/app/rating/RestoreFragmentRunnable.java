/*
 * Brings back the fragment tagged "MAIN_FRAGMENT" into the main container when it is not currently
 * added. It drops the newest back stack entry and closes the drawer. Unlike the forward swaps, it
 * adds no back stack entry of its own.
 */
package app.rating;

import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

public class RestoreFragmentRunnable implements Runnable {
    public final MainActivity activity;

    public RestoreFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Finds the chapter list, which MainActivity added with the "MAIN_FRAGMENT" tag.
        Fragment mainFragment = activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT");
        // When no fragment carries the tag, or it is already added, nothing happens and the drawer
        // stays as it is.
        if (mainFragment != null && !mainFragment.isAdded()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Only enter and exit animations are set, since this transaction is never on the back
            // stack to be popped.
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0);
            ft.replace(R.id.main_container, mainFragment);
            // popBackStack is queued before commit, so the pop is applied first, then this
            // replace.
            if (activity.fragmentManager.getBackStackEntryCount() > 0) {
                activity.fragmentManager.popBackStack();
            }
            // The drawer closes in the same step as the swap, so the restored fragment is not left
            // covered.
            activity.drawerLayout.closeDrawer(Gravity.START);
            ft.commit();
        }
    }
}
