/*
 * Declares a k_2 subtype, and therefore a List of String, with nothing added.
 */
package kotlin.metadata.internal.protobuf;

public interface g extends k_2 {
}
