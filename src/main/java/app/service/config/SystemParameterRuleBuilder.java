/*
 * Protobuf lite builder for com.google.api.SystemParameterRule that starts from the default
 * instance and implements SystemParameterRuleOrBuilder for read access.
 */
package app.service.config;

import com.google.api.SystemParameterRule;
import com.google.protobuf.GeneratedMessageLite;

public final class SystemParameterRuleBuilder extends GeneratedMessageLite.Builder<
        SystemParameterRule, SystemParameterRuleBuilder>
        implements SystemParameterRuleOrBuilder {
    public SystemParameterRuleBuilder() {
        super(SystemParameterRule.DEFAULT_INSTANCE);
    }

}
