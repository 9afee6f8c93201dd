/*
 * A dialog button handler that adds 3 days and 10 launches to RatingState's stored extras, then
 * closes the dialog.
 */
package app.rating;

import android.content.DialogInterface;

public class RemindLaterListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RatingState.addExtraDays(3);
        RatingState.addExtraLaunches(10);
        dialogInterface.dismiss();
    }
}
