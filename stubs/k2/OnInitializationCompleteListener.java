// Stand-in for the ads SDK's initialization callback (not served here).
package k2;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
