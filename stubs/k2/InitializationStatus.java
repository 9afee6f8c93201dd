// Stand-in for the ads SDK's initialization status (not served here); it carries nothing.
package k2;

public class InitializationStatus {
}
