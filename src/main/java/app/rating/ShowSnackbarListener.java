/*
 * A neutral-button handler that shows an indefinite snackbar with a fixed text and the
 * snackbarBackground colour. It places the snackbar on a parent found by walking up from
 * activity.contentView.
 */
package app.rating;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;
import com.google.android.material.snackbar.Snackbar;

public class ShowSnackbarListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShowSnackbarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null contentView makes the search return null at once, so this throws instead of
        // showing anything.
        ViewGroup parent = findSuitableParent(activity.contentView);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        // Shown until dismissed, with no action, on the app's snackbar colour.
        Snackbar snackbar = Snackbar.make(parent, "জাযাকাল্লাহ!", Snackbar.LENGTH_INDEFINITE);
        // The colour is applied to the snackbar's own view.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.snackbarBackground));
        snackbar.show();
    }

    /**
     * Walks from view up through its parents. A CoordinatorLayout, or the FrameLayout with id
     * android.R.id.content, ends the walk at once. Each other FrameLayout passed overwrites
     * fallback, so the outermost one seen is returned when neither match is found. For example, a
     * view inside FrameLayout A, inside a content FrameLayout B, returns B.
     */
    private ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                ViewParent parent = view.getParent();
                // The walk stops when a parent is not a View, as at the top of the hierarchy.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }
}
