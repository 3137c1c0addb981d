package com.drarotor.pasaj.util

import com.drarotor.pasaj.BuildConfig
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Simple handler for lazy mutability that allows keeping certain objects in heap only when needed
 * to save heap memory in release builds, while keeping them in heap for easier logging and inspection
 * during debug
 */
class LazyMutable<T : Any?>(private val supplier: () -> T, private val clearRefPredicate: (T) -> Boolean) : ReadWriteProperty<Any?, T> {

    /**
     * Null marks the value as absent, so a supplier that itself returns null gets called again on
     * every read.
     */
    private var value: T? = null

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = when {
            // In release builds a value matching the predicate is dropped and rebuilt by the
            // supplier on the next read; debug builds always keep it.
            !BuildConfig.DEBUG && clearRefPredicate(value) -> null
            else -> value
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return when (val value = value) {
            // The supplied value is cached without passing through the predicate, so it stays
            // until the next assignment.
            null -> supplier().also { this.value = it }
            else -> value
        }
    }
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
    // With the default predicate, assigning null drops the reference in release builds.
    return LazyMutable(initializer, clearRefPredicate)
}
