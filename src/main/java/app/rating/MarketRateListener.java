package app.rating;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MarketRateListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
            // Opens the store listing for RatingState.packageName; there is no fallback if no app
            // handles the market scheme.
            RatingState.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("market://details?id=").append(RatingState.packageName).toString())));

        // Accepting pushes the next prompt back by 60 days and 30 launches.
        RatingState.addExtraDays(60);
        RatingState.addExtraLaunches(30);
        dialogInterface.dismiss();
    }
}
