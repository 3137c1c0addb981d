/*
 * Reads a value from a Bundle by key and returns it cast to the caller's type, but only for value
 * kinds that match the builder's setters. Anything else comes back as null.
 */
package com.drarotor.pasaj.component

import android.os.Bundle
import android.os.Parcelable

class ParcelableParser(val bundle: Bundle) {
    // Returns the stored value only when its type is one this class can write; otherwise null.
    operator fun <T : Any?> get(name: String): T {
        // A missing key gives null. The cast to T is unchecked, so asking for the wrong type fails
        // later with ClassCastException where the result is used.
        return when (val value = bundle.get(name)) {
            is Boolean? -> value
            is BooleanArray? -> value
            is Byte? -> value
            is ByteArray? -> value
            is Int? -> value
            is IntArray? -> value
            is Long? -> value
            is LongArray? -> value
            is Float? -> value
            is FloatArray? -> value
            is String? -> value
            is Array<*> -> when (value) {
                is Array<*> -> if (value.isArrayOf<String>()) value else null
                else -> null
            }
            is ArrayList<*> -> if (value.isEmpty()) value else when (value.last()) {
                is String -> value
                is Int -> value
                is Parcelable -> value
                else -> null
            }
            is Parcelable? -> value
            else -> null
        } as T
    }

    companion object {
        /**
         * Returns null instead of a parser when the bundle is null.
         */
        infix fun of(bundle: Bundle?) = bundle?.let(::ParcelableParser)
    }
}
