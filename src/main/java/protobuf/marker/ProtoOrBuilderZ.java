package protobuf.marker;

import com.google.protobuf.e3_2;

/**
 * Declares no members, so an implementer owes only what e3_2 requires.
 */
public interface ProtoOrBuilderZ extends e3_2 {
}
