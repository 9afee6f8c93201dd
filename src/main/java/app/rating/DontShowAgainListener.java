/*
 * A dialog button handler that sets the "dontshowagain" flag through RatingState's shared editor,
 * when one is set, then closes the dialog.
 */
package app.rating;

import android.content.DialogInterface;

public class DontShowAgainListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (RatingState.prefsEditor != null) {
            RatingState.prefsEditor.putBoolean("dontshowagain", true);
            RatingState.prefsEditor.commit();
        }
        dialogInterface.dismiss();
    }
}
