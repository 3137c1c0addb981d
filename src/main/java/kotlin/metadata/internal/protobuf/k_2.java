/*
 * Declares a List of String interface that adds no methods of its own.
 */
package kotlin.metadata.internal.protobuf;

import java.util.List;

public interface k_2 extends List<String> {
}
