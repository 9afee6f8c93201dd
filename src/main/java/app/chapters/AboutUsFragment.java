/*
 * Shows the about page: a version line written in Bengali digits, a title whose first 30
 * characters carry a slowly moving colour gradient, a logo that is colour-inverted in night mode,
 * and icons that open a dialer, a social page, an email chooser, a video channel and the store
 * listing. A bottom banner ad is created during onCreateView and sized and loaded by a Runnable
 * posted to its container, which runs after onCreateView has assigned adView. The gradient runs
 * through AnimatedGradientSpan, whose offset an endless ObjectAnimator drives through
 * SPAN_OFFSET_PROPERTY; onDestroyView cancels that animator.
 */
package app.chapters;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutUsFragment extends Fragment {
    /**
     * Set inside the posted ad Runnable and used there only to read screen metrics when the
     * container has no width yet.
     */
    public Display display;
    /**
     * Assigned in onCreateView after the Runnable is posted, so the Runnable, which runs later,
     * finds it set.
     */
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * A 4x5 colour matrix: each colour channel becomes 255 minus its value, and alpha is kept, so
     * a pixel with red 200 ends with red 55.
     */
    public static final float[] INVERT_MATRIX =   {
            -1,   0,    0,   0,   255,   // Red
            0,  -1,   0,   0,   255,   // Green
            0,   0,   -1,   0,   255,   // Blue
            0,   0,    0,   1,     0,   // Alpha
    };

    /**
     * Lets ObjectAnimator read and write the span's plain offset field without getter and setter
     * methods on the span.
     */
    public static final Property<AnimatedGradientSpan, Float> SPAN_OFFSET_PROPERTY =
            new Property<AnimatedGradientSpan, Float>(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
                @Override
                public Float get(AnimatedGradientSpan object) {
                    return object.offset;
                }

                @Override
                public void set(AnimatedGradientSpan object, Float value) {
                    object.offset = value;
                }
            };

    public AboutUsFragment() {
        // Required empty public constructor

    }

    public TextView quranText;
    /**
     * Holds the animated offset; the Spannable built below refers to this same object.
     */
    public AnimatedGradientSpan gradientSpan;
    /**
     * Kept in a field so onDestroyView can cancel the endless animation.
     */
    public ObjectAnimator objectAnimator;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_about_us, container, false);

        // The completion callback is empty, so ad loading below does not wait for initialisation
        // to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adContainer = (FrameLayout) view.findViewById(R.id.adView_aboutUs);
        // Posting delays sizing until the container has been laid out, so getWidth() usually
        // returns its real width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // The page may already be gone when this runs, e.g. when back is pressed as it opens.
                if (getActivity() == null) {
                    return;
                }
                adView.setAdUnitId(getString(R.string.banner));
                // Clears the container so the banner is its only child.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                List<String> testDeviceIds = new ArrayList<String>();
                testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

                // Applied globally before the load request so listed devices receive test ads.
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

                // The page is attached here, so display is set before getMetrics reads it.
                if (getActivity() != null) {
                    display = getActivity().getWindowManager().getDefaultDisplay();
                }
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // A width of 0 means the container was not measured yet, so the full screen width
                // is used instead.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // The adaptive size expects density-independent pixels: 1080 px at density 2.75
                // gives 392.
                int adWidth = (int) (adWidthPixels / density);

                // The library picks a banner height that fits this width in the current
                // orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);

                adView.setAdSize(adSize);
                adView.loadAd(new AdRequest.Builder().build());
            }
        });


        // adView must exist before setAdListener below; if getActivity() is null here, that call throws.
        if(getActivity()!=null){
            adView = new AdView(getActivity());
        }

        // The banner is shown only after an ad loads and is removed from the layout on failure, so
        // no empty slot is left.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });

        TextView version = (TextView) view.findViewById(R.id.version);


        // Yields the label followed by "২.৩_২৪", because toBengaliDigits maps each ASCII digit and
        // keeps the dot.
        String text = new StringBuilder("সংস্করণঃ ")
                .append(toBengaliDigits("2.3"))
                .append("_")
                .append(toBengaliDigits(String.valueOf(24)))
                .toString();

        version.setText(text);

        quranText = (TextView) view.findViewById(R.id.markajul_quran);

        // The title text is copied from the layout, so the span range below depends on that string
        // resource.
        final String quranTextContent = quranText.getText().toString();
        if(getActivity()!=null){
            gradientSpan = new AnimatedGradientSpan(getActivity());
        }

        final Spannable quranTextSpannable = new SpannableString(quranTextContent);
        // The text must have at least 30 characters, or setSpan throws IndexOutOfBoundsException.
        quranTextSpannable.setSpan(gradientSpan, 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Moves offset from 0 to 100; updateDrawState multiplies it by the gradient width, so it
        // counts gradient widths.
        objectAnimator = ObjectAnimator.ofFloat(
                gradientSpan,
                SPAN_OFFSET_PROPERTY,
                0f, 100f);

        objectAnimator.setEvaluator(new FloatEvaluator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Changing a field on the span does not redraw the TextView, so the same Spannable
                // is set again on each frame.
                quranText.setText(quranTextSpannable);
            }
        });
        objectAnimator.setInterpolator(new LinearInterpolator());
        // Three minutes per pass: offset grows by about 0.56 per second, so with a 280 px gradient
        // the colours move about 155 px per second.
        objectAnimator.setDuration(3 * 60 * 1000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();

        ImageView image = (ImageView) view.findViewById(R.id.markaj_logo);

        // The mask keeps only the night bits of uiMode.
        int currentNightMode = getActivity().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // UI_MODE_NIGHT_UNDEFINED matches no case and leaves the logo unfiltered, like the light
        // theme.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                image.setColorFilter(new ColorMatrixColorFilter(INVERT_MATRIX));
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                break;
        }

        final ImageView fb_markaj = (ImageView) view.findViewById(R.id.facebook_markaj);
        final ImageView gmail_markaj = (ImageView) view.findViewById(R.id.gmail_markaj);
        final ImageView tube_markaj = (ImageView) view.findViewById(R.id.tube_markaj);
        final ImageView play_store = (ImageView) view.findViewById(R.id.play_store);

        ImageView phone_markaj = (ImageView) view.findViewById(R.id.phone_markaj);

        phone_markaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent openDial = new Intent();
                openDial.setAction(Intent.ACTION_VIEW);
                openDial.addCategory(Intent.CATEGORY_BROWSABLE);
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
                // not place the call.
                openDial.setData(Uri.parse("tel:01700000000"));
                startActivity(openDial);
            }
        });

        fb_markaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // getPackageInfo throws NameNotFoundException when the app is missing, which
                    // jumps to the web fallback; the same catch also handles the page link failing
                    // to resolve.
                    if(getActivity()!=null)
                        getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345"));

                    startActivity(intent);
                } catch (Exception e) {
                    // Opens the page in a browser instead of the app.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.publisher"));
                    startActivity(intent);
                }
            }
        });

        gmail_markaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    final Intent emailIntent = new Intent();

                    // ACTION_SENDTO with a mailto: URI limits the handlers to email apps.
                    emailIntent.setAction(Intent.ACTION_SENDTO);
                    emailIntent.setType("message/rfc822");
                    emailIntent.setData(Uri.parse("mailto:"));

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@publisher.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " অ্যাপ সম্পর্কে মতামত");
                    try {
                        // If the chooser cannot start, the error is only printed and the click
                        // does nothing visible.
                        startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        tube_markaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openYouTube = new Intent();
                openYouTube.setAction(Intent.ACTION_VIEW);
                openYouTube.addCategory(Intent.CATEGORY_BROWSABLE);
                openYouTube.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                startActivity(openYouTube);
            }
        });

        play_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app; without one, startActivity throws
                // ActivityNotFoundException.
                final Uri market = Uri.parse("market://search?q=pub:\"+Example Publisher");
                final Intent intent = new Intent(Intent.ACTION_VIEW, market);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // Reuses the same intent with a web address of the developer page.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en"));
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Paints the covered characters with a shared linear gradient whose position is shifted by
     * offset on every draw; implementing UpdateAppearance marks it as a span that changes
     * appearance only, not layout.
     */
    public static class AnimatedGradientSpan extends CharacterStyle implements UpdateAppearance {
        public final int[] colors;
        public final Matrix gradientMatrix;

        /**
         * Built on the first draw and reused afterwards; only its local matrix changes between
         * frames.
         */
        public Shader shader;
        /**
         * Measured in gradient widths, not pixels; the animator writes it through
         * SPAN_OFFSET_PROPERTY.
         */
        public float offset ;

        public AnimatedGradientSpan(Context context) {
            gradientMatrix = new Matrix();
            shader = null;
            offset = 0;

            // The number of colours sets how wide one pass of the gradient is.
            colors = context.getResources().getIntArray(R.array.rainbow_black);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setStyle(Paint.Style.FILL);

            // One pass spans a text height per colour: 40 px text with 7 colours gives 280 px.
            float gradientSpread = textPaint.getTextSize() * (colors.length);

            if (shader == null) {
                // MIRROR repeats the colours back and forth beyond the span, so any translation
                // still fills the text.
                shader = new LinearGradient(
                        0, 0, 0, gradientSpread,
                        colors, null, Shader.TileMode.MIRROR);
            }

            gradientMatrix.reset();
            // The gradient is built along the y axis; rotating it by 90 degrees makes the colour
            // bands run along the line of text.
            gradientMatrix.setRotate(90);
            // Offset 0.5 with a 280 px spread shifts the bands 140 px; since MIRROR repeats every
            // two spreads, the pattern looks the same at every even offset.
            gradientMatrix.postTranslate(gradientSpread*offset, 0);
            shader.setLocalMatrix(gradientMatrix);

            textPaint.setShader(shader);
        }

    }

    @Override
    public void onResume() {
        // Sets the toolbar title to the about page and marks drawer entry 5 as selected.
        super.onResume();
        // Updates the activity title and highlights drawer item 5 only while the fragment is
        // attached.
        if(getActivity()!=null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_about_us);
            ((MainActivity) getActivity()).checkMenuItem(5);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation repeats forever, so it is stopped with the view it updates.
        objectAnimator.cancel();
    }



    /**
     * Converts English digits to Bengali digits
     * @param englishDigits         Input
     * @return                      Returns String with input digits translated to Bengali
     */
    @NonNull
    public final String toBengaliDigits(@NonNull String englishDigits) {

        // Indices of both arrays match, so digit i maps to bengaliDigits[i].
        Character[] bengaliDigits = new Character[]{ '০', '১', '২', '৩', '৪', '৫', '৬', '৭', '৮', '৯'};

        Character[] englishDigitsArr = new Character[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

        final StringBuilder result = new StringBuilder();
        // Each character is looked up in turn; an empty input gives an empty result.
        for (char character : englishDigits.toCharArray()) {
            char charResult = ' ';
            for (int i = 0; i < bengaliDigits.length; i++) {
                if (character == englishDigitsArr[i]) {
                    charResult = bengaliDigits[i];
                    break;
                } else
                    charResult = character;
            }
            result.append(charResult);
        }
        return result.toString();
    }
}
