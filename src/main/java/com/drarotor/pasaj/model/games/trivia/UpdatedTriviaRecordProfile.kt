/*
 * Holds a trivia player's profile, filled by Gson from short JSON keys with every field optional,
 * and flattens it into a Parcel and back. A Parcel carries no field names, so writeToParcel and
 * createFromParcel must handle the fields in the same order. Each nullable int and the plan list
 * get a leading 0/1 presence flag.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

import androidx.annotation.Keep


@Keep
data class UpdatedTriviaRecordProfile(
    @SerializedName("n") var name: String? = null,
    @SerializedName("u") var username: String? = null,
    @SerializedName("p") var picture: String? = null,
    @SerializedName("ci") var cover: String? = null,
    @SerializedName("dr") var dailyRecord: Int? = null,
    @SerializedName("wr") var weeklyRecord: Int? = null,
    @SerializedName("atr") var allTimeRecord: Int? = null,
    @SerializedName("h") var hearts: Int? = null,
    @SerializedName("nhi") var nextHeartIn: RemainingSecondsEpoch? = null,
    @SerializedName("mfh") var maxFreeHearts: Int? = null,
    @SerializedName("nhe") var newHeartEvery: Int? = null,
    @SerializedName("hpp") var heartPurchasePlans: ArrayList<TriviaRecordHeartPurchasePlan>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(username)
        dest.writeString(picture)
        dest.writeString(cover)
        // A null record writes only the flag 0. A value such as 5 writes 1 and then 5, so the
        // reader takes a second int only after it sees a nonzero flag.
        dailyRecord.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        weeklyRecord.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        allTimeRecord.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        hearts.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        // writeParcelable stores the object's class name with its data, which is why the reader
        // passes a class loader to rebuild it.
        dest.writeParcelable(nextHeartIn, flags)
        maxFreeHearts.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        newHeartEvery.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(it) } }
        heartPurchasePlans.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                // Plans are written inline without a class name, so the reader must rebuild the
                // same count through TriviaRecordHeartPurchasePlan.CREATOR. An empty list writes 1
                // and then 0, and it reads back as an empty list, not null.
                for (plan in it) plan.writeToParcel(dest, flags)
            }
        }
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<UpdatedTriviaRecordProfile> {
        /**
         * Arguments are evaluated left to right, so these reads take values from the Parcel in the
         * order writeToParcel wrote them, each flag before its value.
         */
        override fun createFromParcel(source: Parcel): UpdatedTriviaRecordProfile = UpdatedTriviaRecordProfile(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readParcelable(UpdatedTriviaRecordProfile::class.java.classLoader),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = ArrayList<TriviaRecordHeartPurchasePlan>(size)
                for (i in 0 until size) list.add(TriviaRecordHeartPurchasePlan.CREATOR.createFromParcel(source))
                list
            }
        )

        override fun newArray(size: Int): Array<UpdatedTriviaRecordProfile?> = arrayOfNulls(size)
    }
}
