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
        // The url bar hides on scroll and the page title is shown.
        builder.a.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
        builder.a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        CustomTabColorSchemeParams.Builder builder2 = new CustomTabColorSchemeParams.Builder();
        // Toolbar color from the theme, forced fully opaque
        builder2.a = context.getResources().getColor(R.color.colorPrimary) | 0xFF000000;
        // The opaque theme color becomes the default toolbar color scheme.
        builder.d = new CustomTabColorSchemeParams(builder2.a, null, null, null).b();
        CustomTabsIntent customTabsIntent = builder.a();
        // A launch failure is swallowed. It is logged only when debug logging is enabled and a
        // logger exists.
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
        // Logs the call before the launch, even when the uri is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null uri returns without launching anything.
        if (url == null) {
            return;
        }
        intent.launchUrl(context, url);
    }
}
