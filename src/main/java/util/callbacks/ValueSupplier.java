/*
 * Single-method source that returns a value of type T from get.
 */
package util.callbacks;

public interface ValueSupplier<T> {
    T get();
}
