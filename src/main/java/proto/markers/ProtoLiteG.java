/*
 * Declares nothing itself; implementers get exactly the members of i_2.
 */
package proto.markers;

public interface ProtoLiteG extends kotlin.metadata.internal.protobuf.i_2 {
}
