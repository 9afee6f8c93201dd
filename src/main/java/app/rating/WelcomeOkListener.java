package app.rating;

import android.content.DialogInterface;

/**
 * The welcome dialog's OK button. It dismisses only after both postponements are added.
 */
public class WelcomeOkListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Like the rating dialog's accept button, OK pushes the next welcome back by 60 days and
        // 30 launches.
        RatingCounter.addExtraDays(60);
        RatingCounter.addExtraLaunches(30);
        dialogInterface.dismiss();
    }
}
