/*
 * A read-only property delegate that invokes the lambda on each read and returns the current value
 * of the property reference it yields.
 */
package com.drarotor.pasaj.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

class BackingField<T>(val field: () -> KProperty0<T>) : ReadOnlyProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = field.invoke().get()
}
