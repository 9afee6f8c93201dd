package app.rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.compat.ResourceCompat;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

public class ShowSnackbarListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShowSnackbarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Snackbar needs a CoordinatorLayout or the content frame as its host.
        ViewGroup parent = findSuitableParent(activity.contentView);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parent.getContext();
        TypedArray array = context.obtainStyledAttributes(Snackbar.t);
        // A value of -1 means the theme does not define that style.
        int firstStyleId = array.getResourceId(0, -1);
        int secondStyleId = array.getResourceId(1, -1);
        array.recycle();
        // The material layout is used only when the theme sets both styles
        boolean useMaterialLayout = firstStyleId != -1 && secondStyleId != -1;
        SnackbarContentLayout content = (SnackbarContentLayout)
                LayoutInflater.from(context)
                        .inflate(useMaterialLayout ? R.layout.mtrl_layout_snackbar_include
                                : R.layout.design_layout_snackbar_include, parent, false);

        // The same inflated view is passed both as the content and as the content callback.
        Snackbar snackBar1 = new Snackbar(context, parent, content, content);
        ((SnackbarContentLayout) snackBar1.c.getChildAt(0)).getMessageView().setText("জাযাকাল্লাহ!");

        // A duration of -1 keeps the snackbar shown until it is dismissed.
        snackBar1.e = -1;
        TextView tvAction = ((SnackbarContentLayout) snackBar1.c.getChildAt(0)).getActionView();
        // No action is offered, so the button is hidden and its listener cleared.
        tvAction.setVisibility(View.GONE);
        tvAction.setOnClickListener(null);
        snackBar1.s = false;
        snackBar1.c.setBackgroundColor(ResourceCompat.getColor(activity, R.color.snackbarBackground));

        // Hand the snackbar to the manager so it is shown for its duration
        SnackbarManager manager = SnackbarManager.b();
        int duration = snackBar1.i();
        SnackbarManager.Callback callback = snackBar1.m;
        synchronized (manager.a) {
            // If this snackbar is already showing, its timeout is refreshed in place.
            if (manager.c(callback)) {
                SnackbarManager.SnackbarRecord current = manager.c;
                current.b = duration;
                manager.b.removeCallbacksAndMessages(current);
                manager.g(manager.c);
            } else {
                // Otherwise it becomes the next record, reusing the existing one if it is already
                // queued.
                if (manager.d(callback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.c;
                // The next snackbar is shown at once only if nothing is showing or the current one
                // cannot be dismissed with event 4.
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }

    /**
     * Climbs the view tree and returns the first CoordinatorLayout or the content frame. Otherwise
     * it returns the outermost other FrameLayout, or null.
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
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }
}
