package proto;

import com.google.protobuf.e3_2;

/**
 * Declares no members of its own and only gives e3_2 a named subtype.
 */
public interface ProtoMessageView extends e3_2 {}
