package app.proto.messages;

import com.google.protobuf.e3_2;

/**
 * Declares no methods itself; its whole contract is that of e3_2.
 */
public interface ProfileOrBuilder extends e3_2 {
}
