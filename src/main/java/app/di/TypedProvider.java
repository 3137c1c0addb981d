/*
 * Generic Provider subtype that adds no methods. DoubleCheck.of accepts it.
 */
package app.di;

import javax.inject.Provider;

public interface TypedProvider<T> extends Provider<T> {
}
