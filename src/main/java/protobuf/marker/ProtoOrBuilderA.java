package protobuf.marker;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members, so an implementer owes only what MessageLiteOrBuilder requires.
 */
public interface ProtoOrBuilderA extends MessageLiteOrBuilder {
}
