/*
 * Shows the book information layout with a banner ad at the bottom, using the same flow as the
 * about page: the ad view is created and given a listener during onCreateView, while a Runnable
 * posted to the container sets the unit id, computes an adaptive size and loads the ad after
 * layout. onResume sets the toolbar title and marks drawer entry 2 as selected.
 */
package app.chapters;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
public class BookInfoFragment extends Fragment {

    /**
     * Created later in onCreateView; the posted Runnable only runs after that and finds it set.
     */
    public AdView adView;
    public FrameLayout adContainer;
    public Display display;

    public BookInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_book_info, container, false);
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adContainer = (FrameLayout) view.findViewById(R.id.adView_book_info);
        // Runs after layout so the container's measured width can decide the banner size.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // The page may already be gone when this runs, e.g. when back is pressed as it opens.
                if (getActivity() == null) {
                    return;
                }
                adView.setAdUnitId(getString(R.string.banner));
                adContainer.removeAllViews();
                adContainer.addView(adView);

                List<String> testDeviceIds = new ArrayList<String>();
                testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

                // The page is attached here, so display is set before getMetrics reads it.
                if (getActivity() != null) {
                    display = getActivity().getWindowManager().getDefaultDisplay();
                }
                DisplayMetrics outMetrics = new DisplayMetrics();
                // Metrics are needed only when the container width is still 0 or to convert pixels
                // to dp.
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // For example, a 720 px container at density 2.0 requests a 360 dp wide banner.
                int adWidth = (int) (adWidthPixels / density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);

                adView.setAdSize(adSize);
                adView.loadAd(new AdRequest.Builder().build());
            }
        });


        // If the fragment has no activity here, adView stays null and setAdListener below throws.
        if(getActivity()!=null){
            adView = new AdView(getActivity());
        }

        // Visible on load, removed from layout on failure so no blank space remains.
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
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while attached: sets the book info title and checks drawer entry 2.
        if(getActivity()!=null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_book_info);
            ((MainActivity) getActivity()).checkMenuItem(2);
        }
    }
}
