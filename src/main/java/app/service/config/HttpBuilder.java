/*
 * Protobuf lite builder for com.google.api.Http messages; each new builder starts from Http's
 * default instance.
 */
package app.service.config;

import com.google.api.Http;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class HttpBuilder extends GeneratedMessageLite.Builder<
        Http, HttpBuilder>
        implements
        MessageLiteOrBuilder {
    public HttpBuilder() {
        super(Http.DEFAULT_INSTANCE);
    }
}
