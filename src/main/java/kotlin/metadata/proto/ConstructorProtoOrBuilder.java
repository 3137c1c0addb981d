/*
 * Declares no members of its own and only extends i_2, under a constructor-specific name.
 */
package kotlin.metadata.proto;

import kotlin.metadata.internal.protobuf.i_2;

public interface ConstructorProtoOrBuilder extends i_2 {
}
