/*
 * Read-side interface for service config messages, adding nothing to MessageLiteOrBuilder.
 */
package app.service.config;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ServiceConfigOrBuilder
        extends
        MessageLiteOrBuilder {
}
