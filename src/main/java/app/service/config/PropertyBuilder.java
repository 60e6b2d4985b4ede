/*
 * Protobuf lite builder for com.google.api.Property, seeded with the default instance and typed as
 * PropertyOrBuilder.
 */
package app.service.config;

import com.google.api.Property;
import com.google.protobuf.GeneratedMessageLite;

public final class PropertyBuilder extends GeneratedMessageLite.Builder<
        Property, PropertyBuilder>
        implements
        PropertyOrBuilder {
    public PropertyBuilder() {
        super(Property.DEFAULT_INSTANCE);
    }
}
