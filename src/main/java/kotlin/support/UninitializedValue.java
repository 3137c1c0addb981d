/*
 * A single shared sentinel that AtomicLazy compares by identity to mean no value yet.
 */
package kotlin.support;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
