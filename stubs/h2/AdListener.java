// Stand-in for the ads SDK's banner listener (not served here); f() is its "ad loaded" callback.
package h2;

public abstract class AdListener {
    public void f() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
