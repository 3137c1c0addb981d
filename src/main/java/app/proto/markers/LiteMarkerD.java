/*
 * Declares a protobuf lite message-or-builder type adding nothing beyond MessageLiteOrBuilder.
 */
package app.proto.markers;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LiteMarkerD extends MessageLiteOrBuilder {}
