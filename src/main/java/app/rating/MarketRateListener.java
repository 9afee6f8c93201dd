/*
 * Opens the store listing named by RatingState.packageName, then adds 60 days and 30 launches to
 * the extras stored through RatingState, then closes the dialog. RatingState.activity, prefs and
 * prefsEditor must all be assigned before a click.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MarketRateListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Opens the store listing for RatingState.packageName, or its web page when no app
        // handles the market scheme.
        try {
            RatingState.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("market://details?id=").append(RatingState.packageName).toString())));
        } catch (ActivityNotFoundException e) {
            RatingState.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(RatingState.packageName).toString())));
        }

        // 60 days are stored as milliseconds: 60 × 86,400,000 = 5,184,000,000 is added to
        // "extra_days". This goes through two separate read-add-commit writes.
        RatingState.addExtraDays(60);
        RatingState.addExtraLaunches(30);
        dialogInterface.dismiss();
    }
}
