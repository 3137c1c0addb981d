/*
 * Declares a generic interface over MessageType that has no members at all.
 */
package kotlin.metadata.internal.protobuf;

public interface j_2<MessageType> {
}
