/*
 * Marker interface that adds nothing to MessageLiteOrBuilder; ThickContent implements it.
 */
package app.campaign;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ThickContentOrBuilder extends MessageLiteOrBuilder {
}
