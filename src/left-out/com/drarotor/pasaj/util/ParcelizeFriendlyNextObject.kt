/*
 * Wraps a map of plain values parsed from JSON so it can travel through Gson and Android parcels.
 * SerializeDeserializer turns a Gson tree into nested JsonMap, List and primitive values on the
 * way in, and writes the stored map back out as a Gson tree. Parcel reading goes through
 * GsonParcelable.createFromParcel. An org.json view of the same map is built only on request.
 */
package com.drarotor.pasaj.util

import android.os.Parcel
import android.os.Parcelable

import com.drarotor.pasaj.model.profile.options.GsonParcelable

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import adapters.TypeAdapterBinding
import maps.JsonMap

import java.lang.reflect.Type

import org.json.JSONObject

@TypeAdapterBinding(ParcelizeFriendlyNextObject.SerializeDeserializer::class)
class ParcelizeFriendlyNextObject(val instance: JsonMap<String, Any?>) : GsonParcelable<ParcelizeFriendlyNextObject> {
    /**
     * Built on first read from instance and reused on every later read.
     */
    val jsonObject: JSONObject by lazy {
        JSONObject(instance)
    }

    class SerializeDeserializer : JsonDeserializer<ParcelizeFriendlyNextObject?>, JsonSerializer<ParcelizeFriendlyNextObject?> {
        /**
         * Recurses through the tree: arrays become Lists, objects become JsonMaps and JSON null
         * becomes null. For numbers, 3.0 gives toLong 3, and 3.0 equals 3.0, so the result is 3L;
         * 2.5 gives toLong 2, and 2.0 is not 2.5, so the result is 2.5 as a Double.
         */
        fun parseElement(input: JsonElement): Any? {
            return if (input.isJsonArray) {
                input.asJsonArray.map { anArr -> parseElement(anArr) }
            } else if (input.isJsonObject) {
                val map = JsonMap<String, Any?>()
                for ((key, value) in input.asJsonObject.entrySet()) map[key] = parseElement(value)
                map
            } else if (input.isJsonPrimitive) {
                val primitive = input.asJsonPrimitive
                if (primitive.isString) primitive.asString
                else if (primitive.isBoolean) primitive.asBoolean
                // Whole numbers become Long, all others Double
                else if (primitive.isNumber) primitive.asNumber.let { number -> if (number.toDouble() == number.toLong().toDouble()) number.toLong() else number.toDouble() }
                else null
            } else null
        }

        /**
         * A top-level JSON null parses to null, so the result is null instead of a wrapper.
         */
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) = (parseElement(json) as JsonMap<String, Any?>?)?.let { ParcelizeFriendlyNextObject(it) }

        /**
         * Uses a freshly built default Gson on the map instead of the passed context; a null
         * object is written as JsonNull.
         */
        override fun serialize(obj: ParcelizeFriendlyNextObject?, typeOfT: Type, context: JsonSerializationContext): JsonElement = obj?.let {
            GsonBuilder().create().toJsonTree(obj.instance)
        } ?: JsonNull.INSTANCE
    }

    /**
     * Parcelable looks up the creator through the companion named CREATOR; reading is handed to
     * GsonParcelable with this class as the target type.
     */
    companion object CREATOR : Parcelable.Creator<ParcelizeFriendlyNextObject> {
        override fun createFromParcel(parcel: Parcel): ParcelizeFriendlyNextObject =
            GsonParcelable.createFromParcel(parcel, ParcelizeFriendlyNextObject::class.java) as ParcelizeFriendlyNextObject

        override fun newArray(size: Int): Array<ParcelizeFriendlyNextObject?> = arrayOfNulls(size)
    }
}
