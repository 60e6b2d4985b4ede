/*
 * Read-side interface for BackendRule builders, adding nothing to MessageLiteOrBuilder.
 */
package app.service.config;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BackendRuleOrBuilder
        extends
        MessageLiteOrBuilder {

}
