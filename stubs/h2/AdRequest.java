// Stand-in for the ads SDK's ad request and its builder (not served here).
package h2;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
