/*
 * A positive-button handler that opens this app's own store page, using the running activity's
 * package name. It falls back to the web listing, then closes the dialog.
 */
package app.rating;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elrevio.tarabiexplv.MainActivity;

public class RateOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(new StringBuilder("market://details?id=").append(activity.getPackageName()).toString()));
        // Any exception from the first launch, not only a missing handler, switches the intent to
        // the https URL. A failure on the retry is not caught and leaves this method before
        // dismiss.
        try {
            activity.startActivity(i);
        } catch (Exception e) {
            i.setData(Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                    .append(activity.getPackageName()).toString()));
            activity.startActivity(i);
        }
        dialog.dismiss();
    }
}
