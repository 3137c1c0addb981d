/*
 * Empty interface whose whole contract comes from d with Object.
 */
package proto.markers;

public interface ProtoGenericH extends kotlin.metadata.internal.protobuf.d<Object> {
}
