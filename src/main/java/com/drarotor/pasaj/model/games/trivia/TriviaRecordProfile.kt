package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.util.prefs.SharedPreference

import androidx.annotation.Keep

/**
 * A profile of a contestant in trivia record games.
 *
 * @param name The name of the contestant.
 * @param username The username of the contestant.
 * @param picture The picture url of the contestant.
 * @param cover The cover url of the contestant.
 * @param dailyRecord The daily best record of the contestant.
 * @param weeklyRecord The weekly best record of the contestant.
 * @param allTimeRecord The all time best record of the contestant.
 * @param hearts The number of hearts the contestant has.
 * @param reputationPerQuestion The reputation points the contestant can earn per question.
 * @param nextHeartIn The remaining time until the next heart is given to the contestant.
 * @param maxFreeHearts The maximum number of hearts that is given to the contestant for free.
 * @param newHeartEvery The interval at which a new heart is given to the contestant.
 * @param heartPurchasePlans The plans with which the contestant can purchase hearts.
 * @param _selectedPlan The currently selected heart purchase plan, if any.
 */
@Keep
data class TriviaRecordProfile(
    @SerializedName("n") var name: String = SharedPreference.Default.getInstance().getUserFullName()!!,
    @SerializedName("u") var username: String = SharedPreference.Default.getInstance().getUsername()!!,
    @SerializedName("p") var picture: String? = SharedPreference.Default.getInstance().getUserPicture(),
    @SerializedName("ci") var cover: String? = null,
    @SerializedName("dr") var dailyRecord: Int = -1,
    @SerializedName("wr") var weeklyRecord: Int = -1,
    @SerializedName("atr") var allTimeRecord: Int = -1,
    @SerializedName("h") override var hearts: Int = 0,
    @SerializedName("rpq") var reputationPerQuestion: Int = 0,
    @SerializedName("nhi") var nextHeartIn: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
    @SerializedName("mfh") var maxFreeHearts: Int = 0,
    @SerializedName("nhe") var newHeartEvery: Int = 0,
    @SerializedName("hpp") override var heartPurchasePlans: ArrayList<TriviaRecordHeartPurchasePlan> = arrayListOf(),
    @SerializedName("_selectedPlan") override var _selectedPlan: TriviaRecordHeartPurchasePlan? = null
) : Parcelable, TriviaRecordHeartsInfo {

    /**
     * The current full [cover] url as an absolute url.
     */
    val coverFull: String? get() = Endpoints.bindContent(cover)

    /**
     * The current full [picture] url as an absolute url.
     */
    val pictureFull: String? get() = Endpoints.bindContent(picture)

    //region Parcelable implementation
    override fun describeContents(): Int = 0
    /**
     * Field order here is a contract: createFromParcel reads values back in exactly this sequence,
     * so adding, removing or reordering a write without the matching read shifts every later
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        writeString(username)
        writeString(picture)
        writeString(cover)
        writeInt(dailyRecord)
        writeInt(weeklyRecord)
        writeInt(allTimeRecord)
        writeInt(hearts)
        writeInt(reputationPerQuestion)
        // writeParcelable stores the class name ahead of the data, which is why the read side
        // passes a class loader to readParcelable.
        writeParcelable(nextHeartIn, flags)
        writeInt(maxFreeHearts)
        writeInt(newHeartEvery)
        // Plans are written as their count followed by each plan
        writeInt(heartPurchasePlans.size)
        // With an empty list only the count 0 is written, and the read side then adds nothing.
        heartPurchasePlans.forEach { it.writeToParcel(parcel, flags) }
        // A 0/1 marker tells whether a selected plan follows
        _selectedPlan.let {
            // The 0 marker is read back as a null selected plan; any other value means a plan's
            // data comes next in the parcel.
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    @Keep
    class Creator : Parcelable.Creator<TriviaRecordProfile> {
        /**
         * Reads mirror writeToParcel's order one for one. Name, username and nextHeartIn are
         * asserted non-null, so a parcel that carried null for any of them throws here.
         */
        override fun createFromParcel(parcel: Parcel): TriviaRecordProfile =
            TriviaRecordProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(TriviaRecordProfile::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<TriviaRecordHeartPurchasePlan>(size).apply {
                        // Each plan is rebuilt directly through its CREATOR, matching the bare
                        // writeToParcel calls above; no class name is stored, so every element
                        // comes back as a TriviaRecordHeartPurchasePlan.
                        repeat(size) { add(TriviaRecordHeartPurchasePlan.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else TriviaRecordHeartPurchasePlan.CREATOR.createFromParcel(parcel)
            )

        /**
         * Elements start as null and are filled in by the caller.
         */
        override fun newArray(size: Int): Array<TriviaRecordProfile?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaRecordProfile> = Creator()
    }
    //endregion

    @Transient
    override var isPurchasing = false

    /**
     * Gets a value indicating whether the contestant's hearts are full, i.e. the [nextHeartIn]
     * is expired.
     */
    fun hasFullHearts(): Boolean = nextHeartIn.isExpired

    /**
     * A marker that indicates if the records have been loaded yet or not.
     */
    fun isLoaded(): Boolean = dailyRecord >= 0

    /**
     * Updates the [TriviaRecordProfile] using any available new values of the [updatedRecord].
     */
    fun update(updatedRecord: UpdatedTriviaRecordProfile) {
        // Only non-null values from updatedRecord overwrite the current ones, so a partial update
        // keeps the existing fields. reputationPerQuestion and _selectedPlan are never touched
        // here.
        updatedRecord.run {
            name?.let { this@TriviaRecordProfile.name = it }
            username?.let { this@TriviaRecordProfile.username = it }
            picture?.let { this@TriviaRecordProfile.picture = it }
            cover?.let { this@TriviaRecordProfile.cover = it }
            dailyRecord?.let { this@TriviaRecordProfile.dailyRecord = it }
            weeklyRecord?.let { this@TriviaRecordProfile.weeklyRecord = it }
            allTimeRecord?.let { this@TriviaRecordProfile.allTimeRecord = it }
            hearts?.let { this@TriviaRecordProfile.hearts = it }
            nextHeartIn?.let { this@TriviaRecordProfile.nextHeartIn = it }
            maxFreeHearts?.let { this@TriviaRecordProfile.maxFreeHearts = it }
            newHeartEvery?.let { this@TriviaRecordProfile.newHeartEvery = it }
            // The whole list reference is swapped rather than merged, so any plan missing from the
            // new list is dropped.
            heartPurchasePlans?.let { this@TriviaRecordProfile.heartPurchasePlans = it }
        }
    }
}
