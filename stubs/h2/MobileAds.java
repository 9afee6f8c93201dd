// Stand-in for the ads SDK's entry point (not served here). There is no ad network to start:
// initialize calls its listener back at once.
package h2;

import android.content.Context;

import k2.InitializationStatus;
import k2.OnInitializationCompleteListener;

public class MobileAds {
    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
