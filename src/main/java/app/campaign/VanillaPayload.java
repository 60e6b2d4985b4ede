/*
 * Protobuf lite builder that starts from the default VanillaCampaignPayload message instance.
 */
package app.campaign;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$VanillaCampaignPayload;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VanillaPayload extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public VanillaPayload() {
        super(CampaignProto$VanillaCampaignPayload.DEFAULT_INSTANCE);
    }
}
