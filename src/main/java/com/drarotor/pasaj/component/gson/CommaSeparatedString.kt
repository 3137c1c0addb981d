/*
 * Wraps a list of strings so that Gson reads and writes it as one comma-joined JSON string, while
 * Android parcels carry it as a plain string list. The nested adapter joins the list on write and
 * splits the string on read, so ["a","b"] is written as "a,b" and read back as ["a","b"]. The
 * class can also serve as a read-only property delegate that hands out its live list.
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
import androidx.annotation.Keep
import java.lang.reflect.Type
import kotlin.reflect.KProperty

@Keep
@JsonAdapter(CommaSeparatedString.SerializeDeserializer::class)
class CommaSeparatedString(val list: ArrayList<String> = arrayListOf()) : Parcelable {
    class SerializeDeserializer : JsonDeserializer<CommaSeparatedString>,
        JsonSerializer<CommaSeparatedString> {
        override fun serialize(
            string: CommaSeparatedString?, typeOfT: Type, context: JsonSerializationContext
        ): JsonElement {
            // A null wrapper is written as JSON null; otherwise a new default Gson turns the
            // joined string into a JSON string primitive.
            return string?.let { GsonBuilder().create().toJsonTree(string.list.joinToString(","), String::class.java) }
                ?: JsonNull.INSTANCE
        }

        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): CommaSeparatedString? {
            return context.deserialize<String>(json, String::class.java)?.let {
                // Splitting an empty string gives one empty item, so an empty string is read as
                // an empty list instead.
                CommaSeparatedString(if (it.isEmpty()) arrayListOf() else ArrayList(it.split(",")))
            }
        }
    }

    class Creator : Parcelable.Creator<CommaSeparatedString> {
        override fun createFromParcel(parcel: Parcel): CommaSeparatedString {
            // writeToParcel always writes a non-null list, so the `!!` only throws if the parcel
            // holds a null list at this position.
            return CommaSeparatedString(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<CommaSeparatedString?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommaSeparatedString> = Creator()
    }

    /**
     * As a delegate it returns the same ArrayList, so callers that change it change this object's
     * contents.
     */
    inline operator fun getValue(thisRef: Any?, property: KProperty<*>) = list

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(list)
    }
}
