package app.proto.extra;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Defines no members itself; everything it offers comes from MessageLiteOrBuilder.
 */
public interface ResponseOrBuilder extends MessageLiteOrBuilder {
}
