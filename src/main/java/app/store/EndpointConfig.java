/*
 * Final fields pair a URL with a BatchedLogRequest and a label; the constructor stores all three
 * as given, without checks.
 */
package app.store;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.net.URL;

public final class EndpointConfig {
    public final URL url;
    public final BatchedLogRequest settings;
    public final String label;

    public EndpointConfig(URL url, BatchedLogRequest settings, String label) {
        this.url = url;
        this.settings = settings;
        this.label = label;
    }
}
