/*
 * Shows a cancelable rating request dialog under the RatingDialog theme, with a fixed Bengali
 * title and message. The positive button opens the store through RateOnClickListener. The negative
 * button only dismisses through DismissListener. The neutral button shows a snackbar through
 * ShowSnackbarListener. Each button gets the same activity.
 */
package app.rating;

import android.view.ContextThemeWrapper;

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
        // Both the themed context and the builder use the RatingDialog theme, so they are styled
        // alike.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, R.style.RatingDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext, R.style.RatingDialog);

        // The title and message are hard-coded strings rather than resources, so they show the
        // same text whatever the device locale.
        CharSequence writeReviewText = "আপনার রেটিং আমাদের কাছে অনেক কিছু!";
        builder.setTitle(writeReviewText);

        String message = "রাসূলুল্লাহ (স.) বলেছেন, “যে ব্যক্তি মানুষের প্রতি কৃতজ্ঞতা প্রকাশ করে না, সে আল্লাহর প্রতিও কৃতজ্ঞতা প্রকাশ করেনা।”\n[সুনানে আবু দাউদ ৪৮১১] \n\nএকটু কষ্ট করে ৫ স্টার (⭐⭐⭐⭐⭐) রেটিং ও সুন্দর একটি রিভিও লিখে আমাদের আরও কাজ করার অনুপ্রেরণা দিন।";
        builder.setMessage(message);

        // The positive, negative and neutral buttons are wired to three different listeners. None
        // of them changes the stored rating counters.
        builder.setPositiveButton("ঠিক আছে", new RateOnClickListener(activity));
        builder.setNegativeButton("পরে দিব ইনশাআল্লাহ", new DismissListener(activity));
        // The neutral label is written as Unicode escapes. Its listener draws on
        // activity.contentView for the snackbar's parent.
        builder.setNeutralButton("\u09a6\u09bf\u09df\u09c7\u099b\u09bf", new ShowSnackbarListener(activity));

        // Builds the dialog from the title, message and buttons under the RatingDialog theme.
        AlertDialog dialog = builder.create();
        // Back or a touch outside cancels the dialog. With both listeners null, closing it that
        // way runs no extra code and records nothing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.show();
    }
}
