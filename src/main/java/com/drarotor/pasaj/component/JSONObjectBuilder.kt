/*
 * Adds values to one wrapped JSONObject through infix into extensions, written as value into name
 * inside the builder's scope. Each call puts into that same object and returns it, and build hands
 * it back.
 */
package com.drarotor.pasaj.component

import com.drarotor.pasaj.component.gson.Enum
import org.json.JSONException
import org.json.JSONObject

class JSONObjectBuilder(private val jsonObject: JSONObject) {
    fun build() = jsonObject

    infix fun Boolean.into(name: String): JSONObject = jsonObject.put(name, this)

    infix fun Int.into(name: String): JSONObject = jsonObject.put(name, this)

    infix fun Long.into(name: String): JSONObject = jsonObject.put(name, this)

    @Throws(JSONException::class)
    infix fun Float.into(name: String): JSONObject = jsonObject.put(name, this)

    @Throws(JSONException::class)
    infix fun Double.into(name: String): JSONObject = jsonObject.put(name, this)

    /**
     * Stores the result of value(), not the enum object itself.
     */
    infix fun Enum<*>.into(name: String): JSONObject = jsonObject.put(name, value())

    infix fun Any?.into(name: String): JSONObject = jsonObject.put(name, this)
}
