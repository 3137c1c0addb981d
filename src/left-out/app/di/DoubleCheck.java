/*
 * Wraps a provider so that the value from the first completed call is cached and returned from
 * then on. A sentinel object marks the not-yet-computed state, and get uses double-checked locking
 * over volatile fields.
 */
package app.di;

import app.inject.Lazy;

import javax.inject.Provider;

public final class DoubleCheck implements Provider, Lazy {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider delegate;

    /**
     * An argument that is already a DoubleCheck is returned unchanged, so wrapping twice adds no
     * second cache. Null is rejected.
     */
    public static Provider of(TypedProvider delegate) {
        if (delegate == null) throw new NullPointerException();
        if ((Object) delegate instanceof DoubleCheck) return delegate;
        DoubleCheck provider = new DoubleCheck();
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    // Double-checked lazy initialization of the delegate's value.
    @Override
    public final Object get() {
        Object local = this.instance;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = this.instance;
                if (local == UNINITIALIZED) {
                    local = this.delegate.get();
                    // A recursive get on the same thread can store a value while delegate.get()
                    // runs. A second, different value is rejected, while the identical object is
                    // accepted.
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != local) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + local + ". This is likely due to a circular dependency.");
                    }
                    this.instance = local;
                    // Dropping the delegate releases it, so later calls only read instance.
                    this.delegate = null;
                }
            }
        }
        return local;
    }
}
