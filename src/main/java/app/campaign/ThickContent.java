/*
 * Protobuf lite builder that starts from the default ThickContent message instance.
 */
package app.campaign;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.protobuf.GeneratedMessageLite;

public final class ThickContent extends GeneratedMessageLite.Builder implements ThickContentOrBuilder {
    public ThickContent() {
        super(CampaignProto$ThickContent.DEFAULT_INSTANCE);
    }
}
