/*
 * Keeps a countdown as an absolute expiry time in milliseconds and reports the whole seconds left
 * against the current clock each time it is read. Gson and the Room converters exchange it as
 * seconds remaining, while parcels carry the absolute expiry, so a parcelled value keeps its
 * deadline. As a property delegate for an Int, reading gives the seconds left and assigning
 * restarts the countdown from now.
 */
package com.drarotor.pasaj.component.gson

import android.os.Parcel
import android.os.Parcelable
import androidx.room.TypeConverter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.math.floor
import kotlin.reflect.KProperty

@JsonAdapter(RemainingSecondsEpoch::class)
class RemainingSecondsEpoch(seconds: Int): JsonDeserializer<RemainingSecondsEpoch>, JsonSerializer<RemainingSecondsEpoch>, Parcelable, Comparable<RemainingSecondsEpoch> {
    /**
     * Starts from zero seconds, then replaces the expiry with the stored deadline.
     */
    constructor(parcel: Parcel) : this(0) {
        expiryMillis = parcel.readLong()
    }

    var expiryMillis = convertRemainingSecondsToExpiry(seconds)

    /**
     * For example, 90 seconds at a clock of 1,000,000 ms gives an expiry of 1,090,000 ms.
     */
    private fun convertRemainingSecondsToExpiry(seconds: Int) = System.currentTimeMillis() + seconds*1000L

    val expirySecs get() = expiryMillis/1000

    operator fun setValue(thisRef: Any?, property: KProperty<*>, seconds: Int) {
        expiryMillis = convertRemainingSecondsToExpiry(seconds)
    }

    /**
     * Floors the quotient, so 1,500 ms left gives 1, 400 ms gives 0 and -500 ms gives -1.
     */
    val remainingSeconds get() = floor((expiryMillis - System.currentTimeMillis())/1000F).toInt()

    inline operator fun getValue(thisRef: Any?, property: KProperty<*>) = remainingSeconds

    /**
     * With 0 seconds left, as in the 400 ms case, both hasLeft and isExpired are false.
     */
    inline fun hasLeft() = remainingSeconds > 0

    inline val isExpired get() = remainingSeconds < 0

    override fun toString() = remainingSeconds.toString()

    /**
     * Equality, hashing and order all come from the seconds left, so they can change as time
     * passes; equals also accepts a plain Int.
     */
    override fun hashCode() = remainingSeconds

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is RemainingSecondsEpoch -> remainingSeconds == other.remainingSeconds
            is Int -> remainingSeconds == other
            else -> super.equals(other)
        }
    }

    override fun compareTo(other: RemainingSecondsEpoch): Int = remainingSeconds - other.remainingSeconds

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RemainingSecondsEpoch = RemainingSecondsEpoch(context.deserialize<Int>(json, TypeToken.get(Int::class.java).type))

    /**
     * Writes only the seconds left, so reading it back later starts a fresh countdown from that
     * moment.
     */
    override fun serialize(
        src: RemainingSecondsEpoch,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = context.serialize(src.remainingSeconds, Int::class.java)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(expiryMillis)
    }

    /**
     * Room converters between this type and the Int seconds left.
     */
    @TypeConverter
    fun toRemainingSecondsEpoch(seconds: Int): RemainingSecondsEpoch = RemainingSecondsEpoch(seconds)

    @TypeConverter
    fun toInt(value: RemainingSecondsEpoch): Int = value.remainingSeconds

    companion object CREATOR : Parcelable.Creator<RemainingSecondsEpoch> {
        override fun createFromParcel(parcel: Parcel): RemainingSecondsEpoch {
            return RemainingSecondsEpoch(parcel)
        }

        override fun newArray(size: Int): Array<RemainingSecondsEpoch?> {
            return arrayOfNulls(size)
        }
    }
}
