package com.drarotor.pasaj.util

import androidx.lifecycle.LiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for a read-only property of type [T] that backs the reception of its
 * value from a provided [LiveData] [field].
 */
class LiveBackingField<T>(val field: () -> LiveData<T>) : ReadOnlyProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Reads the current LiveData value on each access and is null until the LiveData holds a
        // value.
        return field().value
    }
}
