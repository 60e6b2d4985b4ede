/*
 * Protobuf lite builder that starts from the default ExperimentalCampaignPayload message instance.
 */
package app.campaign;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ExperimentalCampaignPayload;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ExperimentalPayload extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ExperimentalPayload() {
        super(CampaignProto$ExperimentalCampaignPayload.DEFAULT_INSTANCE);
    }
}
