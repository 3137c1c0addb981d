package com.drarotor.pasaj.util

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for a read-write property of type [T] that backs the reception and
 * assignment of its value by a provided [MutableLiveData] [field].
 */
class MutableLiveBackingField<T>(val field: () -> MutableLiveData<T>) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Throws if the LiveData holds no value yet or holds null.
        return field().value!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Sets the value directly, so this must be called on the main thread.
        field().value = value
    }
}
