package app.proto.markers;

import com.google.protobuf.e3_2;

/**
 * Declares no members of its own; every member comes from the extended interface.
 */
public interface LiteMarkerE extends e3_2 {}
