package app.proto.messages;

import com.google.protobuf.e3_2;

/**
 * Empty extension of e3_2; all methods available here come from it.
 */
public interface ItemOrBuilder extends e3_2 {
}
