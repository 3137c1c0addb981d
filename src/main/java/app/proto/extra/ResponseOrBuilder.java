package app.proto.extra;

import com.google.protobuf.e3_2;

/**
 * Defines no members itself; everything it offers comes from e3_2.
 */
public interface ResponseOrBuilder extends e3_2 {
}
