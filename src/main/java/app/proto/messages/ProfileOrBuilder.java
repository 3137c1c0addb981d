package app.proto.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no methods itself; its whole contract is that of MessageLiteOrBuilder.
 */
public interface ProfileOrBuilder extends MessageLiteOrBuilder {
}
