package com.drarotor.pasaj.model.user.inspector

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type

class NextObjectDeserializer : JsonDeserializer<Map<String, Any?>> {
    /**
     * Walks the JSON tree recursively into lists, LinkedTreeMaps and plain values. JSON null and
     * unknown element kinds become null.
     */
    fun read(input: JsonElement): Any? {
        if (input.isJsonArray) {
            val list = mutableListOf<Any?>()
            for (entry in input.asJsonArray) {
                list.add(read(entry))
            }
            return list
        } else if (input.isJsonObject) {
            val map = LinkedTreeMap<String, Any?>()
            for (entry in input.asJsonObject.entrySet()) {
                map[entry.key] = read(entry.value)
            }
            return map
        } else if (input.isJsonPrimitive) {
            val prim = input.asJsonPrimitive
            return when {
                prim.isBoolean -> prim.asBoolean
                prim.isString -> prim.asString
                // Whole numbers become Long, everything else Double
                prim.isNumber -> prim.asNumber.let {
                    // A number is kept as a Long when its value equals its Long truncation: 3.0
                    // becomes 3L, while 2.5 stays 2.5. Values beyond Long range get clamped by
                    // toLong, so the test fails and they stay Double.
                    if (it.toDouble() == it.toLong().toDouble()) it.toLong()
                    else it.toDouble()
                }
                else -> null
            }
        }
        return null
    }

    /**
     * The cast assumes the top-level JSON is an object or null; an array or primitive input throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<String, Any?>? =
        read(json) as Map<String, Any?>?
}
