/*
 * Read-side interface for SystemParameterRule builders, adding nothing to MessageLiteOrBuilder.
 */
package app.service.config;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SystemParameterRuleOrBuilder
        extends
        MessageLiteOrBuilder {

}
