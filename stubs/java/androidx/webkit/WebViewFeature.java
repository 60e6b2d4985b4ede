// Stand-in for androidx.webkit (WebViewFeature), which the build's registry does not serve: only
// the members the app calls (not the real library). No WebView provider here reports a feature.
package androidx.webkit;

public final class WebViewFeature {
    public static final String FORCE_DARK = "FORCE_DARK";

    private WebViewFeature() {
    }

    /** No installed WebView reports its features here, so every feature counts as unsupported. */
    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
