package com.drarotor.pasaj.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * A property delegate for a read-write property of type [T] that backs the reception and
 * assignment of its value by a provided [KMutableProperty0] [field].
 */
class MutableBackingField<T>(val field: () -> KMutableProperty0<T>) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The field lambda is evaluated on every access, so the delegate follows whichever
        // property it returns at that moment.
        return field().get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        field().set(value)
    }
}
