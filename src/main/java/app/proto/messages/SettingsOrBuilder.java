package app.proto.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing of its own; every member is inherited from MessageLiteOrBuilder.
 */
public interface SettingsOrBuilder extends MessageLiteOrBuilder {
}
