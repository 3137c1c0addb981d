/*
 * Declares a generic interface accepting only e_2 types, with no members.
 */
package kotlin.metadata.internal.protobuf;

public interface f<T extends e_2> {
}
