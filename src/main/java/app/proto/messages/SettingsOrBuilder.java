package app.proto.messages;

import com.google.protobuf.e3_2;

/**
 * Declares nothing of its own; every member is inherited from e3_2.
 */
public interface SettingsOrBuilder extends e3_2 {
}
