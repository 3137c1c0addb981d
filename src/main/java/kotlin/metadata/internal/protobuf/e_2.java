/*
 * Declares an empty public interface that serves as the bound in f.
 */
package kotlin.metadata.internal.protobuf;

public interface e_2 {
}
