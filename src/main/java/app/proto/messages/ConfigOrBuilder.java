package app.proto.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds no members beyond MessageLiteOrBuilder, so changes to MessageLiteOrBuilder shape it entirely.
 */
public interface ConfigOrBuilder extends MessageLiteOrBuilder {
}
