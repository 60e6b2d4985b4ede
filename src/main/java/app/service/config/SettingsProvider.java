/*
 * Supplies a fixed default Settings object, logs failed settings fetch tasks and turns in-app
 * messaging protobuf actions, buttons and text into app models, rejecting buttons and text that
 * lack a color. As in SettingsJsonParser, the kind set at construction picks what
 * createCryptoInstance, newCollection and findValueByNumber return. Here that is an RSA KeyFactory
 * or SHA-512 digest, sorted or list collections and another set of enum tables. parseSettings
 * ignores its JSON and returns the defaults.
 */
package app.service.config;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.MessagesProto$Action;
import com.google.firebase.inappmessaging.MessagesProto$Button;
import com.google.firebase.inappmessaging.MessagesProto$Text;
import com.google.protobuf.Internal;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONObject;

public final class SettingsProvider implements Internal.EnumLiteMap, app.components.ComponentRegistry, Continuation, app.settings.SettingsParser, app.io.CloseableHolder, app.common.Component {
    /**
     * Set once at construction and read by the three kind-switched methods; the no-argument
     * constructor uses 20, which falls to the default branch of each.
     */
    public final int kind;

    public static SettingsProvider instance;

    public SettingsProvider(int kind) {
        this.kind = kind;
    }

    public SettingsProvider() {
        this(20);
    }

    /**
     * Matches the fallbacks SettingsJsonParser.parseSettings uses for absent keys: 8 custom
     * exception events, reports collected but not ANRs or build IDs, expiry one hour ahead, upload
     * rate 10, backoff base 1.2 and a 60-second step.
     */
    public static app.settings.Settings createDefaultSettings(SettingsProvider timeProvider) {
        app.data.SessionData sessionSettingsData = new app.data.SessionData(8, 4); // Default value
        app.flags.FeatureFlags featureFlagData = new app.flags.FeatureFlags(true, false, false); // Default value
        // Declared long so the millisecond conversion runs in long arithmetic; 3600 seconds
        // becomes 3600000 ms.
        long defaultExpirationInSeconds = 60 * 60;
        return new app.settings.Settings(
                System.currentTimeMillis() + defaultExpirationInSeconds * 1000,
                sessionSettingsData,
                featureFlagData,
                10,   // on demand upload rate per min
                1.2,  // on demand backoff
                60);  // on demand backoff step duration secs
    }

    @Override
    public Object then(Task p0) {
        // Only failures are logged; a successful task is not inspected, and the continuation
        // result is null in both cases.
        if (!p0.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", p0.getException());
        }
        return null;
    }


    /**
     * Starts a builder from new app.tasks.ClockSource(6, 0) and copies the action URL only when it
     * is non-empty, leaving it unset otherwise.
     */
    public static app.tasks.ClockSource buildAction(MessagesProto$Action parseAction) {
        app.tasks.ClockSource builder = new app.tasks.ClockSource(6, 0);
        if (!TextUtils.isEmpty(parseAction.getActionUrl())) {
            String actionUrl = parseAction.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                builder.actionUrl = actionUrl;
            }
        }
        return builder;
    }

    public static app.messaging.Action buildButton(MessagesProto$Action parseAction, MessagesProto$Button parseButton) {
        app.tasks.ClockSource builder = buildAction(parseAction);
        // A button equal to the default instance means no button, so only the action is built;
        // otherwise button color and text are both required.
        if (!parseButton.equals(MessagesProto$Button.getDefaultInstance())) {
            String textHexColor = null;
            app.messaging.Text buttonText = null;
            final String buttonHexColor = !TextUtils.isEmpty(parseButton.getButtonHexColor()) ? parseButton.getButtonHexColor() : null;
            // Text content may be empty and becomes null, but its color must be present; this
            // check runs before the button color check, so a button lacking both colors fails with
            // the text message.
            if (parseButton.hasText()) {
                MessagesProto$Text text = parseButton.getText();
                final String textValue = TextUtils.isEmpty(text.getText()) ? null : text.getText();
                if (!TextUtils.isEmpty(text.getHexColor())) {
                    textHexColor = text.getHexColor();
                }
                if (TextUtils.isEmpty(textHexColor)) {
                    throw new IllegalArgumentException("Text model must have a color");
                }
                buttonText = new app.messaging.Text(textValue, textHexColor);
            }
            if (TextUtils.isEmpty(buttonHexColor)) {
                throw new IllegalArgumentException("Button model must have a color");
            }
            // Reached when the button has a color but hasText is false, for example a colored
            // button with no text field.
            if (buttonText == null) {
                throw new IllegalArgumentException("Button model must have text");
            }
            builder.button = new app.messaging.Button(buttonText, buttonHexColor);
        }
        return builder.build();
    }

    /**
     * Empty text becomes null and is allowed, while an empty hex color throws
     * IllegalArgumentException.
     */
    public static app.messaging.Text buildText(MessagesProto$Text text) {
        final String hexColor = TextUtils.isEmpty(text.getHexColor()) ? null : text.getHexColor();
        final String textValue = TextUtils.isEmpty(text.getText()) ? null : text.getText();
        if (TextUtils.isEmpty(hexColor)) {
            throw new IllegalArgumentException("Text model must have a color");
        }
        return new app.messaging.Text(textValue, hexColor);
    }

    @Override
    public app.settings.Settings parseSettings(SettingsProvider timeProvider, JSONObject json) {
        return SettingsProvider.createDefaultSettings(timeProvider);
    }

    @Override
    public Object createCryptoInstance(Provider provider) throws NoSuchAlgorithmException {
        // Kind 3 gives an RSA KeyFactory and any other kind a SHA-512 MessageDigest; a null
        // provider uses the default provider lookup.
        switch (this.kind) {
            case 3:
                return provider == null ? KeyFactory.getInstance("RSA")
                        : KeyFactory.getInstance("RSA", provider);
            default:
                return provider == null ? MessageDigest.getInstance("SHA-512")
                        : MessageDigest.getInstance("SHA-512", provider);
        }
    }

    @Override
    public Object newCollection() {
        // Kind 17 gives a sorted set, 18 a list and any other kind a sorted map; the tree types
        // use natural ordering, so their elements or keys must be mutually comparable.
        switch (kind) {
            case 17:
                return new TreeSet();
            case 18:
                return new ArrayList();
            default:
                return new TreeMap();
        }
    }

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        Internal.EnumLite value;
        // Kind 0 maps 0 to 3 onto LoadBalancerProvider constants and kind 1 maps 0 to 2 onto
        // History constants, returning null for other numbers; kind 8 defers to KindCode.forNumber
        // and any other kind to TypeCode.forNumber.
        switch (kind) {
            case 0:
                switch (number) {
                    case 0:
                        value = LoadBalancerProvider.METRIC_KIND_UNSPECIFIED;
                        break;
                    case 1:
                        value = LoadBalancerProvider.GAUGE;
                        break;
                    case 2:
                        value = LoadBalancerProvider.DELTA;
                        break;
                    case 3:
                        value = LoadBalancerProvider.CUMULATIVE;
                        break;
                    default:
                        value = null;
                        break;
                }
                break;
            case 1:
                switch (number) {
                    case 0:
                        value = History.HISTORY_UNSPECIFIED;
                        break;
                    case 1:
                        value = History.ORIGINALLY_SINGLE_PATTERN;
                        break;
                    case 2:
                        value = History.FUTURE_MULTI_PATTERN;
                        break;
                    default:
                        value = null;
                        break;
                }
                break;
            case 8:
                value = app.proto.KindCode.forNumber(number);
                break;
            default:
                value = app.proto.TypeCode.forNumber(number);
                break;
        }
        return value;
    }
}
