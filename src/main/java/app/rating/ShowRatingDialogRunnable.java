package app.rating;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

public class ShowRatingDialogRunnable implements Runnable {
    public final MainActivity activity;

    public ShowRatingDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both the parameters and the dialog use the RatingDialog theme, so they are styled alike.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, AlertDialog.d(activity, R.style.RatingDialog));
        AlertController.AlertParams alertParams = new AlertController.AlertParams(themedContext);

        CharSequence writeReviewText = "আপনার রেটিং আমাদের কাছে অনেক কিছু!";
        alertParams.d = writeReviewText;

        String message = "রাসূলুল্লাহ (স.) বলেছেন, “যে ব্যক্তি মানুষের প্রতি কৃতজ্ঞতা প্রকাশ করে না, সে আল্লাহর প্রতিও কৃতজ্ঞতা প্রকাশ করেনা।”\n[সুনানে আবু দাউদ ৪৮১১] \n\nএকটু কষ্ট করে ৫ স্টার (⭐⭐⭐⭐⭐) রেটিং ও সুন্দর একটি রিভিও লিখে আমাদের আরও কাজ করার অনুপ্রেরণা দিন।";
        alertParams.f = message;

        alertParams.g = "ঠিক আছে";
        // The positive button opens the store, the negative button only closes, and the neutral
        // button shows a snackbar.
        alertParams.h = new RateOnClickListener(activity);
        alertParams.i = "পরে দিব ইনশাআল্লাহ";
        alertParams.j = new DismissListener(activity);
        alertParams.k = "\u09a6\u09bf\u09df\u09c7\u099b\u09bf";
        alertParams.l = new ShowSnackbarListener(activity);

        AlertDialog dialog = new AlertDialog(themedContext, R.style.RatingDialog);
        // Copies the title, message and buttons into the dialog's controller before it is shown.
        alertParams.a(dialog.e);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        // Only set when a key listener was supplied; none is assigned here.
        DialogInterface.OnKeyListener onKeyListener = alertParams.m;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        dialog.show();
    }
}
