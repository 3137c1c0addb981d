package com.drarotor.pasaj.model.profile.lottery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

import androidx.annotation.Keep



/**
 * Constructs a new lottery info.
 *
 * [secondsRemaining] The remaining time, in seconds.
 *
 * [currentPoints] User's points accumulated in the current lottery.
 *
 * [prizes] List of prizes.
 *
 * [pointsProgress] The progress of the points.
 *
 * [progressDescription] The progress description.
 */
@Keep
data class Lottery internal constructor(
    @SerializedName("sr") var secondsRemaining: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
    @SerializedName("cp") var currentPoints: Int = 0,
    @SerializedName("p") var prizes: ArrayList<LotteryPrize> = ArrayList(),
    @SerializedName("pp") var pointsProgress: Float = 0f,
    @SerializedName("pd") var progressDescription: String = "",
) : Parcelable {
    /**
     * Updates the current lottery based on the [updatedLottery].
     */
    fun update(updatedLottery: UpdatedLottery) {
        // A null field in the update means "unchanged", so only the values the server sent
        // overwrite this lottery; secondsRemaining and prizes are never touched here.
        updatedLottery.currentPoints?.let { currentPoints = it }
        updatedLottery.pointsProgress?.let { pointsProgress = it }
        updatedLottery.progressDescription?.let { progressDescription = it }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in that
        // same order; reordering either side breaks every parcel.
        dest.writeParcelable(secondsRemaining, flags)
        dest.writeInt(currentPoints)
        val prizes = prizes
        val size = prizes.size
        // The prize count is written before the prizes so the reader knows how many LotteryPrize
        // records follow, e.g. 3 then three string triples.
        dest.writeInt(size)
        // Prizes are written inline instead of via writeParcelable, so no class name is stored and
        // the reader must call LotteryPrize.CREATOR directly.
        for (i in 0 until size) prizes[i].writeToParcel(dest, flags)
        dest.writeFloat(pointsProgress)
        dest.writeString(progressDescription)
    }

    /**
     * Constructs a lottery prize.
     *
     * [icon] The icon of the prize.
     *
     * [title] The title of the prize.
     *
     * [hint] The hint of the prize.
     */
    @Keep
    data class LotteryPrize @Keep internal constructor(
        @SerializedName("ic") var icon: String = "",
        @SerializedName("t") var title: String = "",
        @SerializedName("h") var hint: String = "",
    ) : Parcelable {

        /**
         * The full icon url.
         */
        val iconFull: String
            get() = Endpoints.toFullContentUrl(icon)

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(icon)
            dest.writeString(title)
            dest.writeString(hint)
        }

        @Keep
        companion object CREATOR : Parcelable.Creator<LotteryPrize> {
            override fun newArray(size: Int): Array<LotteryPrize?> = arrayOfNulls(size)
            /**
             * The three strings are read in write order: icon, title, hint. The non-null
             * assertions hold because writeToParcel only writes non-null Strings.
             */
            override fun createFromParcel(parcel: Parcel): LotteryPrize = LotteryPrize(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<Lottery> {
        override fun newArray(size: Int): Array<Lottery?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel) = Lottery(
            parcel.readParcelable(Lottery::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<LotteryPrize>(size).also { list ->
                    repeat(size) { list.add(LotteryPrize.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readFloat(),
            parcel.readString()!!
        )
    }
}
