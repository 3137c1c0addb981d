/*
 * Writes typed values into a Bundle the caller supplies, either through the inAs overloads, picked
 * at compile time, or through the String invoke operator, which picks the setter from the runtime
 * type its lambda returns. invoke returns Unit when it stored a value and null when the type is
 * unsupported.
 */
package com.drarotor.pasaj.component

import android.os.Bundle
import android.os.Parcelable

class ParcelableBuilder(private val bundle: Bundle) {
    fun build() = bundle

    fun inAs(value: Boolean, name: String) = bundle.putBoolean(name, value)

    /**
     * Same effect as inAs with a Boolean; only the name differs.
     */
    fun rangeTo(value: Boolean, name: String) = bundle.putBoolean(name, value)

    fun inAs(value: BooleanArray?, name: String) = bundle.putBooleanArray(name, value)

    fun inAs(value: Byte, name: String) = bundle.putByte(name, value)

    fun inAs(value: ByteArray?, name: String) = bundle.putByteArray(name, value)

    fun inAs(value: Int, name: String) = bundle.putInt(name, value)

    fun inAs(value: IntArray?, name: String) = bundle.putIntArray(name, value)

    fun inAs(value: Long, name: String) = bundle.putLong(name, value)

    fun inAs(value: LongArray?, name: String) = bundle.putLongArray(name, value)

    fun inAs(value: Float, name: String) = bundle.putFloat(name, value)

    fun inAs(value: FloatArray?, name: String) = bundle.putFloatArray(name, value)

    fun inAs(value: String?, name: String) = bundle.putString(name, value)

    fun inAs(value: Array<String>?, name: String) = bundle.putStringArray(name, value)

    fun inAsStringList(value: ArrayList<String>?, name: String) = bundle.putStringArrayList(name, value)

    fun inAsIntList(value: ArrayList<Int>?, name: String) = bundle.putIntegerArrayList(name, value)

    fun <P: Parcelable> inAsParcelableList(value: ArrayList<P>?, name: String) = bundle.putParcelableArrayList(name, value)

    fun inAs(value: Parcelable?, name: String) = bundle.putParcelable(name, value)

    // Stores the builder's result under this key with the setter matching its runtime type; null if unsupported.
    operator fun <T> String.invoke(builder: Bundle.() -> T?): Unit? {
        // The lambda runs with the bundle as receiver, so it can read values already stored before
        // choosing what to return.
        val result = builder(bundle)
        // Branches are tried in order, so a null result matches BooleanArray? first and
        // putBooleanArray stores null under the key. The later nullable branches only ever see
        // non-null values.
        return when (result) {
            is Boolean -> inAs(result, this)
            is BooleanArray? -> inAs(result, this)
            is Byte -> inAs(result, this)
            is ByteArray? -> inAs(result, this)
            is Int -> inAs(result, this)
            is IntArray? -> inAs(result, this)
            is Long -> inAs(result, this)
            is LongArray? -> inAs(result, this)
            is Float -> inAs(result, this)
            is FloatArray? -> inAs(result, this)
            is String? -> inAs(result, this)
            is Array<*> -> when (result) {
                is Array<*> -> if (result.isArrayOf<String>()) inAs(result as Array<String>, this) else null
                else -> null
            }
            is ArrayList<*> -> when (result.lastOrNull()) {
                // The list type is judged by the last element alone: arrayListOf(1, 2) goes to
                // putIntegerArrayList, an empty list is stored as a string list, and a list ending
                // in null stores nothing.
                null -> if (result.isEmpty()) inAsStringList(result as ArrayList<String>, this) else null
                is String -> inAsStringList(result as ArrayList<String>, this)
                is Int -> inAsIntList(result as ArrayList<Int>, this)
                is Parcelable -> inAsParcelableList(result as ArrayList<Parcelable>, this)
                else -> null
            }
            is Parcelable? -> inAs(result, this)
            else -> null
        }
    }

    /**
     * of only wraps the bundle, so every write through the builder lands in the caller's bundle.
     */
    companion object {
        /**
         * The form the screens build their arguments in.
         */
        @JvmStatic
        infix fun of(bundle: Bundle) = ParcelableBuilder(bundle)
    }
}
