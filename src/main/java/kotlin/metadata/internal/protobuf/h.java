/*
 * Declares an i_2 subtype nesting a_2, which extends i_2 and Cloneable.
 */
package kotlin.metadata.internal.protobuf;

public interface h extends i_2 {

    interface a_2 extends i_2, Cloneable {
    }
}
