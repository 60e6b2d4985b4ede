/*
 * Protobuf lite builder for com.google.api.SystemParameters; each instance starts from the default
 * message, so fields hold protobuf defaults until set.
 */
package app.service.config;

import com.google.api.SystemParameters;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SystemParametersBuilder extends GeneratedMessageLite.Builder<
        SystemParameters, SystemParametersBuilder>
        implements
        MessageLiteOrBuilder {
    public SystemParametersBuilder() {
        super(SystemParameters.DEFAULT_INSTANCE);
    }

}
