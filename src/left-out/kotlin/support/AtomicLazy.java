/*
 * Computes a value once on demand from a Supplier and caches it in the volatile field b.
 * UninitializedValue.INSTANCE marks the empty state. Racing threads may each run the supplier, but
 * a compare-and-set publishes only the first result. isInitialized and toString test b without
 * running the supplier; getValue is the only place that runs it.
 */
package kotlin.support;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Supplier;

public final class AtomicLazy implements Lazy, Serializable {
    // updates the field named "b" by reflection
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "b");
    public volatile Supplier initializer;
    public volatile Object b = UninitializedValue.INSTANCE;

    @Override
    public final Object getValue() {
        Object obj = this.b;
        Object obj2 = UninitializedValue.INSTANCE;
        if (obj != obj2) {
            return obj;
        }
        Supplier supplier = this.initializer;
        if (supplier != null) {
            Object invoke = supplier.invoke();
            // the first thread to publish its value wins; others return that value
            do {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = valueUpdater;
                if (atomicReferenceFieldUpdater.compareAndSet(this, obj2, invoke)) {
                    // Clearing the supplier after a winning publish lets it be collected; later
                    // calls return early on the first check and never read it.
                    this.initializer = null;
                    return invoke;
                }
            } while (atomicReferenceFieldUpdater.get(this) == obj2);
        }
        // Reached after another thread's compare-and-set won or the supplier was already cleared,
        // so b is read again instead of returning the local result.
        return this.b;
    }

    @Override
    public final boolean isInitialized() {
        return this.b != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
