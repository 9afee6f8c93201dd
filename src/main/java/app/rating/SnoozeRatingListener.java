/*
 * A dialog button handler that adds 10 days and 15 launches to RatingCounter's stored extras, then
 * closes the dialog.
 */
package app.rating;

import android.content.DialogInterface;

public class SnoozeRatingListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RatingCounter.addExtraDays(10);
        RatingCounter.addExtraLaunches(15);
        dialogInterface.dismiss();
    }
}
