package proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members of its own and only gives MessageLiteOrBuilder a named subtype.
 */
public interface ProtoMessageView extends MessageLiteOrBuilder {}
