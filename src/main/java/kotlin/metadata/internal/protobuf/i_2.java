/*
 * Declares an empty public interface extended by d, h and h.a_2.
 */
package kotlin.metadata.internal.protobuf;

public interface i_2 {
}
