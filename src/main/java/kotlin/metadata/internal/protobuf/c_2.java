/*
 * Declares a self-bounded interface whose implementations compare against their own type.
 */
package kotlin.metadata.internal.protobuf;

public interface c_2<T extends c_2<T>> extends Comparable<T> {
}
