package app.proto.messages;

import com.google.protobuf.e3_2;

/**
 * Adds no members beyond e3_2, so changes to e3_2 shape it entirely.
 */
public interface ConfigOrBuilder extends e3_2 {
}
