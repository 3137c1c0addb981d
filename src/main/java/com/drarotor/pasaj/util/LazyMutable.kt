package com.drarotor.pasaj.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A delegate that creates an instance of the property upon first access and removes the instance once getting the provided condition.
 * The object requires a supplier of the instance of type passed
 */
class LazyMutable<T>(
    val initializer: () -> T,
    val clearRefPredicate: (T) -> Boolean = {
        it == null
    }
) : ReadOnlyProperty<Any?, T> {
    // UNINITIALIZED_VALUE is a distinct object, so a null returned by initializer counts as a
    // stored value and is not recomputed on the next read.
    @Volatile
    private var prop: Any? = UNINITIALIZED_VALUE

    val isInitialized: Boolean
        get() = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (prop == UNINITIALIZED_VALUE) {
            synchronized(this) {
                // The value is checked again inside the lock, so concurrent first reads that reach
                // this point call initializer only once.
                if (prop == UNINITIALIZED_VALUE) prop = initializer.invoke()
            }
        }

        @Suppress("UNCHECKED_CAST")
        return prop as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            // Assigning a value the predicate accepts (null by default) drops the instance, and
            // the next read calls initializer again.
            prop = if (clearRefPredicate.invoke(value)) UNINITIALIZED_VALUE else value
        }
    }

    object UNINITIALIZED_VALUE
}

/**
 * Returns this value as resolved by [UnknownNullabilityReference].
 */
val <T> T.unNull: T
    get() = UnknownNullabilityReference.getValue(this)

/**
 * Creates a var property delegate to an object of type [T] that is retrieved lazily when it is
 * first accessed.
 *
 * @param clearRefPredicate The predicate deciding whether a set value is dropped from memory; matches null by default.
 * @param T The type of the lazy mutable object.
 * @param initializer The method to retrieve the object lazily when it is first accessed.
 */
fun <T : Any?> lazyMutable(clearRefPredicate: (T) -> Boolean = { it == null }, initializer: () -> T): LazyMutable<T> {
    // With the default predicate, assigning null drops the reference.
    return LazyMutable(initializer, clearRefPredicate)
}
