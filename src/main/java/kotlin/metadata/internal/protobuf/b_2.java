/*
 * Declares an empty interface visible only inside this package.
 */
package kotlin.metadata.internal.protobuf;

interface b_2 {
}
