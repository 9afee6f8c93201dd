// Stand-in for the ads SDK's banner size (not served here); a(context, width) is the adaptive
// banner size for a width in dp, here a standard 50 dp high banner.
package h2;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width, 50);
    }
}
