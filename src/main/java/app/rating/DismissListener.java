/*
 * A dialog button handler that closes the dialog it was clicked in and changes nothing else.
 */
package app.rating;

import android.content.DialogInterface;

import com.elrevio.tarabiexplv.MainActivity;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(MainActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
