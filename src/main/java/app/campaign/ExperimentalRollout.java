/*
 * Protobuf lite builder that starts from the default ExperimentalCampaignRollout message instance.
 */
package app.campaign;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ExperimentalCampaignRollout;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ExperimentalRollout extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ExperimentalRollout() {
        super(CampaignProto$ExperimentalCampaignRollout.DEFAULT_INSTANCE);
    }
}
