/*
 * Protobuf lite builder for com.google.api.ProjectProperties; a new builder begins from the
 * default instance, so fields keep protobuf defaults until set.
 */
package app.service.config;

import com.google.api.ProjectProperties;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProjectPropertiesBuilder extends GeneratedMessageLite.Builder<
        ProjectProperties, ProjectPropertiesBuilder>
        implements
        MessageLiteOrBuilder {
    public ProjectPropertiesBuilder() {
        super(ProjectProperties.DEFAULT_INSTANCE);
    }

}
