/*
 * Opens a URL string in a Chrome Custom Tab that has the theme's primary toolbar color, a shown
 * title and a URL bar that hides on scroll. Launch failures are swallowed, and they are logged
 * only when the debug flag is on and a Timber tree is planted.
 */
package app.book;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.safedk.android.utils.Logger;

import org.readium.r2.navigator.R;

import timber.log.Timber;
import app.storage.DebugFlags;

public final class UrlLauncherKt {
    public static void open(Context context, String url) {
        Uri uri = Uri.parse(url);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setUrlBarHidingEnabled(true);
        builder.setShowTitle(true);
        CustomTabColorSchemeParams.Builder builder2 = new CustomTabColorSchemeParams.Builder();
        // Toolbar color from the theme, forced fully opaque
        builder2.setToolbarColor(context.getResources().getColor(R.color.colorPrimary) | 0xFF000000);
        // Set as the default scheme, so this toolbar color is used when no scheme-specific
        // parameters are given.
        builder.setDefaultColorSchemeParams(builder2.build());
        CustomTabsIntent customTabsIntent = builder.build();
        // Any exception from the launch, such as no app being able to handle the intent, ends
        // here, and open returns normally.
        try {
            launchCustomTab(customTabsIntent, context, uri);
        } catch (Exception e) {
            if (DebugFlags.enabled) {
                if (Timber.treeCount() > 0) {
                    Timber.d(e, "Error while launching custom tab intents");
                }
            }
        }
    }

    public static void launchCustomTab(CustomTabsIntent intent, Context context, Uri url) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null Uri skips the launch without error, and the Logger line above is still written.
        if (url == null) {
            return;
        }
        intent.launchUrl(context, url);
    }
}
