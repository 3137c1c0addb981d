/*
 * Declares an Iterator over Byte values that adds no methods of its own.
 */
package kotlin.metadata.internal.protobuf;

import java.util.Iterator;

public interface a_2 extends Iterator<Byte> {
}
