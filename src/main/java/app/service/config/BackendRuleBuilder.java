/*
 * Builds com.google.api.BackendRule messages with the protobuf lite builder, starting from the
 * message's default instance.
 */
package app.service.config;

import com.google.api.BackendRule;
import com.google.protobuf.GeneratedMessageLite;

public final class BackendRuleBuilder extends GeneratedMessageLite.Builder<
        BackendRule, BackendRuleBuilder>
        implements BackendRuleOrBuilder {
    public BackendRuleBuilder() {
        super(BackendRule.DEFAULT_INSTANCE);
    }

}
