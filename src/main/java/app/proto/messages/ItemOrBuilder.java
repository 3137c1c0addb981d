package app.proto.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Empty extension of MessageLiteOrBuilder; all methods available here come from it.
 */
public interface ItemOrBuilder extends MessageLiteOrBuilder {
}
