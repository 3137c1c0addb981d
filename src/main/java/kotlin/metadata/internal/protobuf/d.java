/*
 * Declares a generic i_2 subtype whose MessageType parameter appears in no member.
 */
package kotlin.metadata.internal.protobuf;

public interface d<MessageType> extends i_2 {
}
