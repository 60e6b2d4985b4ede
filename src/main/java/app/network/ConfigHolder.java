/*
 * Holds four role-dependent slots (state, value, key, data) whose meaning is fixed by the
 * constructor used, so each method only works on an instance built by its matching constructor.
 * The JSON constructor and checkSegment parse and evaluate a segment rule against a looked-up
 * value. enter and exit copy a node tree into a destination element, filtered by a schema.
 * writeData, setInitialWindowSize, updateWindow and distributeWindow share a connection window
 * among stream windows and flush through flushOutput. buildAuthorization builds Basic or Digest
 * headers, expandTemplate fills placeholders, and getInstance, updateState and getState track
 * connectivity state for weakly held listeners.
 */
package app.network;

import util.StringFormatter;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.core.app.b_2;

import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.Version;
import com.appodeal.consent.networking.c_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzafz;

import account.Credential;
import auth.AuthCredential;
import playback.AuthException;
import checks.NullChecks;
import channels.Channel;
import http.Encodings;
import http.HttpAuth;
import views.ViewTask;
import streams.Output;
import coroutines.CoroutineScopeHolder;
import decode.Options;
import decode.Pools;
import receivers.ConnectivityReceiver;
import dom.AttributeList;
import dom.Attribute;
import dom.CommentNode;
import dom.ElementNode;
import dom.LeafNode;
import dom.Node;
import dom.TextNode;
import sanitize.DocumentContext;
import tokens.DataRef;
import parsing.TokenParser;
import transport.Settings;
import transport.Transport;
import transport.Window;
import transport.WindowRegistry;
import holders.IntHolder;
import tags.NameFactory;
import tags.Namespaces;
import listeners.WindowListener;
import visitor.TreeVisitor;
import app.storage.DebugFlags;
import html.Schema;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import kotlin.coroutines.CoroutineContext;

import okio.Buffer;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONObject;

public final class
    ConfigHolder implements TreeVisitor
{
    /**
     * Role-dependent integer: a value type code for segment rules, the auth scheme, the initial
     * window size, the count of dropped nodes and attributes for the tree copier, the connectivity
     * state, or the placeholder count for template expansion.
     */
    public int state;
    /**
     * Role-dependent: the rule operand, the lock object for connectivity state, the document
     * context, the connection Window, the Digest opaque value or the format strings.
     */
    public Object value;
    /**
     * Final, so its role is fixed at construction: rule name, realm, transport, template segments,
     * copy root or main-thread handler.
     */
    public final Object key;
    /**
     * Mutable third slot: the operator, the listener list, the destination cursor that enter and
     * exit move, the nonce, the output or the placeholder type codes.
     */
    public Object data;
    /**
     * Lazily set by getInstance and never cleared, so the first Context passed decides the
     * receiver registration.
     */
    public static ConfigHolder instance;

    /**
     * Stores the four arguments unchanged; which methods can be called afterwards depends on what
     * the caller placed in each slot.
     */
    public ConfigHolder(Object obj, Object obj2, Serializable serializable, int i) {
        this.key = obj;
        this.data = obj2;
        this.value = serializable;
        this.state = i;
    }

    /**
     * The compare-and-set runs under the lock object in value, so a repeated state is ignored and
     * only real changes reach listeners. Listeners are notified outside the lock so a callback
     * cannot block other state updates.
     */
    public static void updateState(int i, ConfigHolder holder) {
        synchronized (holder.value) {
            if (holder.state == i) {
                return;
            }
            holder.state = i;
        }
        // The copy-on-write list iterates over a snapshot, so removing stale references inside the
        // loop is allowed and cannot throw ConcurrentModificationException.
        Iterator iterator = ((CopyOnWriteArrayList) holder.data).iterator();
        while (iterator.hasNext()) {
            WeakReference weakReference = (WeakReference) iterator.next();
            WindowListener windowListener = (WindowListener) weakReference.get();
            // A listener that has been garbage collected is removed instead of notified, so the
            // list shrinks as listeners go away.
            if (windowListener != null) {
                windowListener.onWindowChanged(i);
            } else {
                ((CopyOnWriteArrayList) holder.data).remove(weakReference);
            }
        }
    }

    /**
     * Both the method and the inner block lock the class, so only one instance is ever built.
     * Later calls ignore their Context and return the first instance.
     */
    public static synchronized ConfigHolder getInstance(Context context) {
        ConfigHolder appholler;
        synchronized (ConfigHolder.class) {
            if (instance == null) {
                instance = new ConfigHolder(context);
            }
            appholler = instance;
        }
        return appholler;
    }

    /**
     * Finds the current value for the rule name by first asking a getter registered under that
     * name, then falling back to a stored map entry. Any exception during lookup is logged and
     * treated as no value, and a missing value makes the rule fail.
     */
    public final boolean checkSegment(Context context) {
        Object actual = null;
        // Creates the shared lookup object on first use and reuses it afterwards.
        if (com.appodeal.ads.segments.i.c == null) {
            com.appodeal.ads.segments.i.c = new com.appodeal.ads.segments.i();
        }
        com.appodeal.ads.segments.i segments = com.appodeal.ads.segments.i.c;
        String name = (String) this.key;
        segments.getClass();
        if (name != null) {
            try {
                com.appodeal.ads.segments.g getter = (com.appodeal.ads.segments.g) com.appodeal.ads.segments.i.g.get(name);
                if (getter != null) {
                    actual = getter.a(context, segments);
                }
                // The fallback map is used when no getter is registered or the getter returned
                // null.
                if (actual == null && com.appodeal.ads.segments.i.d.containsKey(name)) {
                    actual = com.appodeal.ads.segments.i.d.get(name);
                }
            } catch (Throwable error) {
                Log.log(error);
            }
        }
        if (actual == null) {
            return false;
        }
        // Type 10 means the rule name gave no type, so it is inferred from the runtime class of
        // the found value: Integer 5, Float 7, Boolean 8, String 3. For example, actual Integer 4
        // with operand "5" sets state 5 and turns the operand into Integer 5.
        if (this.state == 10) {
            if (actual instanceof Integer) {
                this.state = 5;
            } else if (actual instanceof Float) {
                this.state = 7;
            } else if (actual instanceof Boolean) {
                this.state = 8;
            } else if (actual instanceof String) {
                this.state = 3;
            }
            int type = this.state;
            if (type == 5) {
                Object current = this.value;
                if (current instanceof String) {
                    // Integer.valueOf throws NumberFormatException on non-numeric text, which is
                    // not caught here.
                    this.value = Integer.valueOf((String) current);
                } else if (current instanceof Integer) {
                    this.value = (Integer) current;
                } else {
                    this.value = null;
                }
            } else if (type == 7) {
                Object current = this.value;
                if (current instanceof String) {
                    this.value = Float.valueOf((String) current);
                } else if (current instanceof Integer) {
                    // An integer operand is widened so the later float comparison sees matching
                    // types, for example 2 becomes 2.0f.
                    this.value = (float) ((Integer) current).intValue();
                } else if (current instanceof Float) {
                    this.value = (Float) current;
                } else {
                    this.value = null;
                }
            } else if (type == 8) {
                Object current = this.value;
                if (current instanceof String) {
                    this.value = Boolean.valueOf((String) current);
                } else if (current instanceof Boolean) {
                    this.value = (Boolean) current;
                } else {
                    this.value = null;
                }
            }
        }
        // A value of any other class leaves the type unresolved, and the rule then never matches.
        if (this.state == 10) {
            return false;
        }
        // The operator comes from the JSON constructor and is null when the op string matched no
        // known operator.
        Object operator = this.data;
        if (operator == null) {
            return false;
        }
        // Codes 22 to 27 combine the isGreater, isEqual and isLess helpers: 23 accepts equal or
        // greater, 25 negates equality, and 26 accepts equal or less.
        switch (((androidx.compose.ui.graphics.colorspace.a_2) ((com.appodeal.ads.segments.a_2) operator).d).c) {
            case 22:
                return DebugFlags.isGreater(this, actual);
            case 23:
                return DebugFlags.isEqual(this, actual) || DebugFlags.isGreater(this, actual);
            case 24:
                return DebugFlags.isEqual(this, actual);
            case 25:
                return !DebugFlags.isEqual(this, actual);
            case 26:
                return DebugFlags.isEqual(this, actual) || DebugFlags.isLess(this, actual);
            case 27:
                return DebugFlags.isLess(this, actual);
            case 28:
                // The code subtracts one from the type, so type 3 is a case-insensitive substring
                // test, 4 string membership, 6 integer membership and 9 a flag lookup. Any other
                // type fails. Example: type 9 with operand "0110" and actual 2 reads charAt(2) as
                // '1' and matches, while actual 4 is out of range.
                int segmentType = this.state;
                if (segmentType != 0) {
                    int offset = segmentType - 1;
                    if (offset == 2) {
                        // Both sides are lowered with the default locale before the substring
                        // test, so "Phone" matches "phone".
                        return ((String) actual).toLowerCase().contains(((String) this.value).toLowerCase());
                    }
                    if (offset == 3) {
                        String[] candidates = (String[]) this.value;
                        String text = (String) actual;
                        for (String candidate : candidates) {
                            if (text.equals(candidate)) {
                                return true;
                            }
                        }
                        return false;
                    } else if (offset != 5) {
                        if (offset != 8) {
                            return false;
                        }
                        // The value is a string of '0'/'1' flags indexed by the actual number.
                        String flags = (String) this.value;
                        int index = (Integer) actual;
                        return index >= 0 && flags.length() > index && flags.charAt(index) == '1';
                    } else {
                        Integer[] candidates = (Integer[]) this.value;
                        Integer number = (Integer) actual;
                        for (Integer candidate : candidates) {
                            if (candidate.equals(number)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                throw null;
            // Any other code is a divisibility test, and only float (7) or integer (5) types can
            // pass. For example, actual 10 with operand 5 matches because 10 % 5 is 0, and 7.5f
            // with 2.5f also matches.
            default:
                int valueType = this.state;
                if (valueType == 7) {
                    if (!(((Float) actual).floatValue() % ((Float) this.value).floatValue() == 0.0f)) {
                        return false;
                    }
                } else if (!(valueType == 5 && ((Integer) actual).intValue() % ((Integer) this.value).intValue() == 0)) {
                    return false;
                }
                return true;
        }
    }

    /**
     * Undoes the descent made by enter. The cursor moves to the parent only for allowed elements,
     * because a disallowed element never became the cursor.
     */
    @Override
    public final void exit(Node node, int depth) {
        if ((node instanceof ElementNode) && ((Schema) ((DocumentContext) this.value).schema).allowsTag(node.nodeName())) {
            this.data = (ElementNode) ((ElementNode) this.data).parentNode;
        }
    }

    /**
     * Key holds state+1 literal segments, data a type code per placeholder, and value the format
     * strings. Output alternates segment i with placeholder i and ends with the last segment.
     * Example: segments ["seg-", "-", ".m4s"], codes [1, 2], format "%05d", identifier "v1" and
     * number 7 give "seg-v1-00007.m4s". Unknown codes insert nothing.
     */
    public final String expandTemplate(String identifier, long number, int rate, long time) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (true) {
            int count = this.state;
            Object parts = this.key;
            if (index >= count) {
                return builder.append(((String[]) parts)[count]).toString();
            }
            builder.append(((String[]) parts)[index]);
            Object types = this.data;
            if (((int[]) types)[index] == 1) {
                builder.append(identifier);
            } else if (((int[]) types)[index] == 2) {
                // Formatting uses Locale.US so digits and separators do not change with the device
                // locale.
                builder.append(String.format(Locale.US, ((String[]) this.value)[index], Long.valueOf(number)));
            } else if (((int[]) types)[index] == 3) {
                builder.append(String.format(Locale.US, ((String[]) this.value)[index], Integer.valueOf(rate)));
            } else if (((int[]) types)[index] == 4) {
                builder.append(String.format(Locale.US, ((String[]) this.value)[index], Long.valueOf(time)));
            }
            index++;
        }
    }

    /**
     * An allowed element is rebuilt with its tag name, base URI and the attributes the schema
     * accepts. It is then appended to the cursor and becomes the new cursor. A disallowed element
     * is not copied, but its children are still visited, so allowed descendants attach to the
     * nearest copied ancestor.
     */
    @Override
    public final void enter(Node node, int depth) {
        if (node instanceof ElementNode) {
            ElementNode sourceElement = (ElementNode) node;
            if (((Schema) ((DocumentContext) this.value).schema).allowsTag(sourceElement.tag.normalName)) {
                DocumentContext context = (DocumentContext) this.value;
                context.getClass();
                String tagName = sourceElement.tag.tagName;
                AttributeList safeAttributes = new AttributeList();
                ElementNode safeElement = new ElementNode(NameFactory.create(tagName, Namespaces.defaultSettings), sourceElement.baseUri(), safeAttributes);
                AttributeList atts = sourceElement.attributes();
                atts.getClass();
                int discarded = 0;
                int index = 0;
                Object schema;
                while (true) {
                    // Hidden attributes are skipped.
                    if (index < atts.size && AttributeList.isHidden(atts.keys[index])) {
                        index++;
                        continue;
                    }
                    // Checked only after hidden keys are skipped, so the loop ends once every
                    // remaining index is consumed.
                    boolean hasNext = index < atts.size;
                    schema = context.schema;
                    if (!hasNext) {
                        break;
                    }
                    Attribute attribute = new Attribute(atts.keys[index], atts.values[index], atts);
                    index++;
                    if (((Schema) schema).allowsAttribute(tagName, sourceElement, attribute)) {
                        safeAttributes.put(attribute);
                        continue;
                    }
                    discarded++;
                }
                // Enforced attributes are added after filtering, so they appear even when the
                // source element lacks them.
                safeAttributes.addAll(((Schema) schema).enforcedAttributes(tagName));
                ((ElementNode) this.data).appendChild(safeElement);
                // Rejected attributes add to the same counter as dropped nodes, so state ends as
                // the total number of removed items.
                this.state += discarded;
                this.data = safeElement;
                return;
            }
            // The root element itself is not counted even if the schema rejects its tag.
            if (node != ((ElementNode) this.key)) {
                this.state++;
            }
        } else if (node instanceof TextNode) {
            // Text is copied only through its text content into the current cursor, with no schema
            // check.
            LeafNode leaf = (TextNode) node;
            TextNode textNode = new TextNode(leaf.getText());
            ((ElementNode) this.data).appendChild(textNode);
        } else if ((node instanceof CommentNode) && ((Schema) ((DocumentContext) this.value).schema).allowsTag(node.parent().nodeName())) {
            LeafNode leaf = (CommentNode) node;
            CommentNode commentNode = new CommentNode(leaf.getText());
            ((ElementNode) this.data).appendChild(commentNode);
        } else {
            this.state++;
        }
    }

    /**
     * With nothing queued and enough window, the whole buffer is written with the end flag.
     * Otherwise as much as fits is written, the rest is queued and the end flag is saved for when
     * the queue drains. Example: window 100, buffer 250 and an empty queue write 100 and queue
     * 150. If data is already queued, nothing is written directly, which keeps the byte order.
     */
    public final void writeData(boolean outFinished, Window window, Buffer buffer, boolean flush) {
        NullChecks.checkParameter(buffer, "source");
        int writable = window.writableWindow();
        Buffer pending = window.pendingBuffer;
        boolean hasPending = true;
        if (!(pending.size() > 0)) {
            hasPending = false;
        }
        int size = (int) buffer.size();
        if (!hasPending && writable >= size) {
            window.write(size, outFinished, buffer);
        } else {
            if (!hasPending && writable > 0) {
                window.write(writable, false, buffer);
            }
            pending.write(buffer, (int) buffer.size());
            // The OR keeps an end flag set by an earlier call.
            window.endStream = outFinished | window.endStream;
        }
        if (flush) {
            flushOutput();
        }
    }

    /**
     * Turns IOException into an unchecked exception so window methods can flush without declaring
     * it.
     */
    public final void flushOutput() {
        try {
            ((Output) this.data).flush();
        } catch (IOException e2) {
            throw new RuntimeException(e2);
        }
    }

    /**
     * Scheme 1 gives Basic, the Base64 of "username:password" without line breaks. Scheme 2 gives
     * Digest, with key as realm, data as nonce and value as opaque. Any other scheme throws
     * AuthException wrapping UnsupportedOperationException.
     */
    public final String buildAuthorization(c_2 credentials, Uri uri, int method) throws AuthException {
        String header;
        int scheme = this.state;
        if (scheme == 1) {
            String username = credentials.b;
            String password = credentials.c;
            int capacity = b_2.b(password, b_2.b(username, 1));
            String pair = new StringBuilder(capacity).append(username).append(":").append(password).toString();
            Pattern pattern = HttpAuth.pattern;
            return "Basic " + Base64.encodeToString(pair.getBytes(Encodings.charset), Base64.NO_WRAP);
        } else if (scheme != 2) {
            throw new AuthException(null, new UnsupportedOperationException(), false, 4);
        } else {
            Object realm = this.key;
            try {
                // Three MD5 hashes, each hex-encoded, feed each other. The first hashes
                // user:realm:password, the second the string from formatNonceCount(method) joined
                // with the URI, and the response hashes first:nonce:second.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                String nonceCount = HttpAuth.formatNonceCount(method);
                String username = credentials.b;
                String realmName = (String) realm;
                String password = credentials.c;
                int capacity = String.valueOf(username).length() + 2 + String.valueOf(realmName).length() + String.valueOf(password).length();
                String ha1 = ObjectUtils2.toHex(digest.digest(new StringBuilder(capacity).append(username).append(":").append(realmName).append(":").append(password).toString().getBytes(Encodings.charset)));
                String uriText = String.valueOf(uri);
                String ha2 = ObjectUtils2.toHex(digest.digest(new StringBuilder(nonceCount.length() + 1 + uriText.length()).append(nonceCount).append(":").append(uriText).toString().getBytes(Encodings.charset)));
                String nonce = (String) this.data;
                String response = ObjectUtils2.toHex(digest.digest(new StringBuilder(String.valueOf(ha1).length() + 2 + String.valueOf(nonce).length() + String.valueOf(ha2).length()).append(ha1).append(":").append(nonce).append(":").append(ha2).toString().getBytes(Encodings.charset)));
                // The opaque parameter is added only when a non-empty value is stored.
                if (((String) this.value).isEmpty()) {
                    header = String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"", credentials.b, (String) realm, (String) this.data, uri, response);
                } else {
                    header = String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", opaque=\"%s\"", credentials.b, (String) realm, (String) this.data, uri, response, (String) this.value);
                }
                return header;
            } catch (NoSuchAlgorithmException e2) {
                throw new AuthException(null, e2, false, 4);
            }
        }
    }

    /**
     * Reads under the same lock updateState writes under, so a caller never sees a half-finished
     * change.
     */
    public final int getState() {
        int current;
        synchronized (this.value) {
            current = this.state;
        }
        return current;
    }

    /**
     * A negative size throws. Otherwise every active window moves by the difference from the
     * previous size. Example: 65535 to 100000 adds 34465 to each. The result is true only when
     * windows grew, meaning queued data may now be sent.
     */
    public final boolean setInitialWindowSize(int size) {
        if (size >= 0) {
            int delta = size - this.state;
            this.state = size;
            for (Window stream : ((WindowRegistry) ((Transport) this.key)).activeWindows()) {
                stream.incrementWindow(delta);
            }
            return delta > 0;
        }
        throw new IllegalArgumentException(StringFormatter.format("Invalid initial window size: ", size));
    }

    /**
     * A null window means a connection-level grant, which is added to the connection window and
     * shared out. A stream grant drains that stream up to its writable window, and the output is
     * flushed only when some bytes were written.
     */
    public final void updateWindow(Window window, int i) {
        if (window == null) {
            ((Window) this.value).incrementWindow(i);
            distributeWindow();
        } else {
            window.incrementWindow(i);
            IntHolder counter = new IntHolder(0);
            window.flushTo(window.writableWindow(), counter);
            if (counter.value > 0) {
                flushOutput();
            }
        }
    }

    /**
     * Shares the connection window in rounds among streams that still need bytes. Each round's
     * share is ceil(remaining / streams left), and a stream takes the smallest of the remaining
     * window, its need and the share. Its need is its queued bytes capped by its window, minus
     * what it already has. Example: 10 bytes for needs 2, 8 and 8 in that order gives a share of 4
     * and allocations 2, 4 and 4.
     */
    public final void distributeWindow() {
        WindowRegistry registry = ((WindowRegistry) ((Transport) this.key));
        Window[] windows = registry.activeWindows();
        // Arrays.asList is backed by the array, so the shuffle reorders the windows themselves and
        // no stream is always served first.
        Collections.shuffle(Arrays.asList(windows));
        int remaining = ((Window) this.value).windowSize;
        int length = windows.length;
        while (true) {
            if (length > 0) {
                if (!(remaining > 0)) {
                    break;
                }
                int share = (int) Math.ceil((double) (((float) remaining) / ((float) length)));
                int kept = 0;
                for (int i3 = 0; i3 < length; i3++) {
                    if (remaining <= 0) {
                        break;
                    }
                    Window stream = windows[i3];
                    int min = Math.min(remaining, Math.min(Math.max(0, Math.min(stream.windowSize, (int) stream.pendingBuffer.size())) - stream.allocated, share));
                    if (min > 0) {
                        stream.allocated += min;
                        remaining -= min;
                    }
                    if (Math.max(0, Math.min(stream.windowSize, (int) stream.pendingBuffer.size())) - stream.allocated > 0) {
                        // Streams that still need bytes are packed to the front of the same array,
                        // and the next round only looks at those.
                        windows[kept] = stream;
                        kept++;
                    }
                }
                length = kept;
            } else {
                break;
            }
        }
        // Each stream sends its allocation and is reset to zero, so the next distribution starts
        // fresh. A flush happens only if something was written.
        IntHolder counter = new IntHolder(0);
        for (Window stream : registry.activeWindows()) {
            stream.flushTo(stream.allocated, counter);
            stream.allocated = 0;
        }
        if (counter.value > 0) {
            flushOutput();
        }
    }

    /**
     * The operator is the first enum constant whose c field equals the op string, or null if none
     * does. The rule name sets the type code, unknown names get 10 for inference in checkSegment,
     * and the operand is then parsed for that type. Any failure, such as a missing key, is
     * rethrown unchanged.
     */
    public ConfigHolder(JSONObject jSONObject) {
        try {
            this.key = jSONObject.getString("name");
            String op = jSONObject.getString("op");
            com.appodeal.ads.segments.a_2[] values = com.appodeal.ads.segments.a_2.values();
            int length = values.length;
            int i = 0;
            com.appodeal.ads.segments.a_2 operator;
            while (true) {
                if (i >= length) {
                    operator = null;
                    break;
                }
                operator = values[i];
                if (operator.c.equals(op)) {
                    break;
                }
                i++;
            }
            this.data = operator;
            int type = 10;
            switch ((String) this.key) {
                case "app":
                case "country":
                case "connection_type":
                    type = 4;
                    break;
                case "session_count":
                case "part_of_audience":
                case "average_session_length":
                    type = 5;
                    break;
                case "app_version":
                case "os_version":
                    type = 1;
                    break;
                case "device_type":
                    type = 3;
                    break;
                case "bought_inapps":
                    type = 8;
                    break;
                case "session_time":
                    type = 9;
                    break;
                case "inapp_amount":
                    type = 7;
                    break;
                case "sdk_version":
                    type = 2;
                    break;
            }
            this.state = type;
            switch (type) {
                case 1:
                    this.value = new Version(jSONObject.getString("value"));
                    return;
                case 2:
                    this.value = new com.appodeal.ads.utils.h(jSONObject.getString("value"));
                    return;
                case 3:
                case 9:
                case 10:
                    this.value = jSONObject.get("value");
                    return;
                case 4:
                    // Each array element is read as a string, so numbers in the JSON are kept as
                    // their text.
                    JSONArray optJSONArray = jSONObject.optJSONArray("value");
                    this.value = new String[optJSONArray.length()];
                    for (int i3 = 0; i3 < optJSONArray.length(); i3++) {
                        ((String[]) this.value)[i3] = optJSONArray.getString(i3);
                    }
                    return;
                case 5:
                    this.value = Integer.valueOf(jSONObject.getInt("value"));
                    return;
                case 6:
                    JSONArray optJSONArray2 = jSONObject.optJSONArray("value");
                    this.value = new Integer[optJSONArray2.length()];
                    for (int i4 = 0; i4 < optJSONArray2.length(); i4++) {
                        ((Integer[]) this.value)[i4] = Integer.valueOf(optJSONArray2.getString(i4));
                    }
                    return;
                case 7:
                    this.value = Float.valueOf(jSONObject.getString("value"));
                    return;
                case 8:
                    this.value = Boolean.valueOf(jSONObject.getString("value"));
                    return;
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // The caught Throwable propagates unchanged and unwrapped, although the constructor
            // declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps the views in key and builds a ViewTask that receives this instance.
     */
    public ConfigHolder(View[] viewArr) {
        this.value = new ViewTask(this, 2);
        this.key = viewArr;
    }

    /**
     * Key takes zzc() when zzg() is true, otherwise zzb(), and data always takes zzb(). When zzh()
     * is false the code is 3 with no credential. Otherwise the operation name maps to codes 0 to
     * 6, with unknown names also 3.
     */
    public ConfigHolder(zzafz info) {
        this.key = info.zzg() ? info.zzc() : info.zzb();
        this.data = info.zzb();
        Credential credential = null;
        if (!info.zzh()) {
            this.state = 3;
            this.value = null;
            return;
        }
        String operationName = info.zzd();
        // getClass throws NullPointerException here if the operation name is null.
        operationName.getClass();
        char operation = 3;
        switch (operationName) {
            case "REVERT_SECOND_FACTOR_ADDITION":
                operation = 6;
                break;
            case "PASSWORD_RESET":
                operation = 0;
                break;
            case "VERIFY_EMAIL":
                operation = 1;
                break;
            case "VERIFY_AND_CHANGE_EMAIL":
                operation = 5;
                break;
            case "EMAIL_SIGNIN":
                operation = 4;
                break;
            case "RECOVER_EMAIL":
                operation = 2;
                break;
        }
        this.state = operation;
        // Codes 4 and 3 store no credential.
        if (operation == 4 || operation == 3) {
            this.value = null;
            return;
        }
        // The first true check among zzf(), zzg() and zze() picks the credential. checkNotEmpty
        // throws IllegalArgumentException for a null or empty email. The parsed token is only
        // null-checked and not kept.
        if (info.zzf()) {
            String email = info.zzb();
            DataRef ref = TokenParser.parse(info.zza());
            credential = new AuthCredential();
            credential.email = Preconditions.checkNotEmpty(email);
            Preconditions.checkNotNull(ref);
        } else if (info.zzg()) {
            String newEmail = info.zzc();
            String email = info.zzb();
            credential = new AuthCredential();
            credential.email = Preconditions.checkNotEmpty(newEmail);
            Preconditions.checkNotEmpty(email);
        } else if (info.zze()) {
            String email = info.zzb();
            credential = new AuthCredential();
            credential.email = Preconditions.checkNotEmpty(email);
        }
        this.value = credential;
    }

    /**
     * Both the initial stream size in state and the connection window in value start at 65535, so
     * setInitialWindowSize computes its delta from 65535.
     */
    public ConfigHolder(Transport transport, Settings settings) {
        NullChecks.checkParameter(transport, "transport");
        this.key = transport;
        this.data = settings;
        this.state = 65535;
        this.value = new Window(this, 0, 65535, null);
    }

    /**
     * Rejects a null source before delegating, so the bitmap-or-source assertion always sees
     * exactly the source.
     */
    public ConfigHolder(Source source, Options options) {
        this((Bitmap) null, requireSource(source), options, 0);
    }

    private static Source requireSource(Source source) {
        StringBuilder builder = Pools.builder;
        if (source == null) {
            throw new NullPointerException("source == null");
        }
        return source;
    }

    /**
     * Options go to key, the bitmap to data and the source to value.
     */
    public ConfigHolder(Bitmap bitmap, Source source, Options options, int i) {
        // Exactly one of bitmap and source must be given.
        if (!(bitmap != null ^ (source != null))) {
            throw new AssertionError();
        }
        this.data = bitmap;
        this.value = source;
        StringBuilder builder = Pools.builder;
        this.key = options;
        this.state = i;
    }

    public ConfigHolder(int i, String str, String str2, String str3) {
        this.state = i;
        this.key = str;
        this.data = str2;
        this.value = str3;
    }

    /**
     * A null list becomes an empty list and any other list gets a read-only view. The byte array
     * is stored as given.
     */
    public ConfigHolder(int i, String str, ArrayList arrayList, byte[] bArr) {
        this.state = i;
        this.key = str;
        this.data = arrayList == null ? Collections.emptyList() : Collections.unmodifiableList(arrayList);
        this.value = bArr;
    }

    /**
     * The lock object is created before the receiver is registered, because a broadcast may call
     * updateState, which locks on value, at any time after registration. The receiver holds this
     * instance for the life of the registration.
     */
    public ConfigHolder(Context context) {
        this.key = new Handler(Looper.getMainLooper());
        this.data = new CopyOnWriteArrayList();
        this.value = new Object();
        this.state = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new ConnectivityReceiver(this), intentFilter);
    }

    /**
     * The dropped-item counter starts at zero. Root is kept to exclude it from counting, and
     * destination is the starting cursor.
     */
    public ConfigHolder(DocumentContext context, ElementNode root, ElementNode destination) {
        this.value = context;
        this.state = 0;
        this.key = root;
        this.data = destination;
    }

    /**
     * Stores the arguments unchanged: scope holder in key, channel in data and coroutine context
     * in value.
     */
    public ConfigHolder(int i, CoroutineContext context, Channel channel, CoroutineScopeHolder scopeHolder) {
        this.key = scopeHolder;
        this.state = i;
        this.data = channel;
        this.value = context;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T at runtime, so no ClassCastException occurs and the
        // original exception reaches the caller.
        throw (T) thrown;
    }
}
