/*
 * Sets the "dontshowagain" flag through RatingCounter's shared editor, skipping the write when
 * none is set. The dialog closes either way.
 */
package app.rating;

import android.content.DialogInterface;

public class SuppressRatingListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (RatingCounter.prefsEditor != null) {
            RatingCounter.prefsEditor.putBoolean("dontshowagain", true);
            RatingCounter.prefsEditor.commit();
        }
        dialogInterface.dismiss();
    }
}
