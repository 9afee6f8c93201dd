// Stand-in for the ads SDK's request settings (not served here).
package h2;

import java.util.List;

public class RequestConfiguration {
    public final List<String> testDeviceIds;

    public RequestConfiguration(int childDirected, int underAgeOfConsent, String maxRating, List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
