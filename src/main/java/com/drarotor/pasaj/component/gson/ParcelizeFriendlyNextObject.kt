/*
 * Holds an arbitrary JSON object as a tree of LinkedTreeMap, ArrayList, String, Boolean, Long and
 * Double values, so it can travel both through Gson and through Android parcels. Gson reaches the
 * nested adapter through @JsonAdapter: `read` walks a JSON tree into plain values, and `serialize`
 * turns the map back into a tree. Parceling forwards to the GsonParcelable interface's own
 * `describeContents` and `writeToParcel`, and CREATOR reads it back through GsonParcelHelper. An
 * org.json view of the map backs toString, while equals and hashCode both use the map.
 */
package com.drarotor.pasaj.component.gson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.LinkedTreeMap
import com.drarotor.pasaj.model.profile.options.GsonParcelable
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper
import org.json.JSONObject
import java.lang.reflect.Type

@JsonAdapter(ParcelizeFriendlyNextObject.SerializeDeserializer::class)
class ParcelizeFriendlyNextObject(
    val instance: LinkedTreeMap<String, Any?>,
): GsonParcelable<ParcelizeFriendlyNextObject> {
    /**
     * Built once, on first access, from the map as it is at that moment.
     */
    val json: JSONObject by lazy { JSONObject(instance) }

    class SerializeDeserializer : JsonDeserializer<ParcelizeFriendlyNextObject>,
        JsonSerializer<ParcelizeFriendlyNextObject> {
        override fun serialize(
            value: ParcelizeFriendlyNextObject?,
            typeOfT: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // A new default Gson writes the map and its nested values back out as a JSON tree.
            return value?.let { GsonBuilder().create().toJsonTree(value.instance) } ?: JsonNull.INSTANCE
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ParcelizeFriendlyNextObject? {
            // `read` returns a map only for a JSON object, so a top-level array or primitive fails
            // this cast, while JSON null gives a null result.
            return read(json)?.let { ParcelizeFriendlyNextObject(it as LinkedTreeMap<String, Any?>) }
        }

        /**
         * Recurses through objects and arrays, so nested values come out as maps and lists down to
         * the leaves.
         */
        fun read(input: JsonElement): Any? = when {
            input.isJsonObject -> {
                val result = LinkedTreeMap<String, Any?>()
                input.asJsonObject.entrySet().forEach {
                    result[it.key] = read(it.value)
                }
                result
            }
            input.isJsonPrimitive -> {
                val primitive = input.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isString -> primitive.asString
                    // For example, 3.0 becomes 3L and 2.5 stays 2.5.
                    primitive.isNumber -> {
                        val number = primitive.asNumber
                        // Whole numbers are kept as Long, everything else as Double
                        if (number.toDouble() == number.toLong().toDouble()) number.toLong()
                        else number.toDouble()
                    }
                    else -> null
                }
            }
            input.isJsonArray -> {
                val result = arrayListOf<Any?>()
                for (x in input.asJsonArray) result.add(read(x))
                result
            }
            else -> null
        }
    }

    companion object CREATOR : Parcelable.Creator<ParcelizeFriendlyNextObject> {
        /**
         * Goes through the object's text, so the JSON is parsed again by Gson and reaches this
         * class's adapter.
         */
        @JvmStatic fun fromJSONObject(jsonObject: JSONObject?): ParcelizeFriendlyNextObject? {
            return fromJSONObject(jsonObject?.toString())
        }
        fun fromJSONObject(jsonString: String?): ParcelizeFriendlyNextObject? {
            // A null string makes Gson return null instead of throwing.
            return GsonBuilder().create().fromJson(jsonString, ParcelizeFriendlyNextObject::class.java)
        }

        override fun createFromParcel(parcel: Parcel): ParcelizeFriendlyNextObject {
            return GsonParcelHelper.readGsonFromParcel(parcel, ParcelizeFriendlyNextObject::class.java) as ParcelizeFriendlyNextObject
        }

        override fun newArray(size: Int): Array<ParcelizeFriendlyNextObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return super.describeContents()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun toString(): String {
        return json.toString()
    }

    override fun equals(other: Any?): Boolean {
        // Another instance of this type is equal when its map is equal; any other value falls back
        // to identity comparison.
        return other?.let { (other as? ParcelizeFriendlyNextObject)?.let { it.instance == instance } }
            ?: super.equals(other)
    }

    /**
     * Matches equals by hashing the same map.
     */
    override fun hashCode(): Int {
        return instance.hashCode()
    }
}
