/*
 * Holds a player's trivia record result, read from JSON through Gson's short serialized keys and
 * passed between Android components as a Parcelable. When name, username and picture are not
 * supplied, they default to the values in the stored user preferences. update merges a partial
 * profile into the instance. writeToParcel and createFromParcel must read and write the same
 * fields in the same order, or every later field is misread.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.annotation.Keep

@Keep
data class TriviaRecordResult(
    @SerializedName("n")
    var name: String = SharedPreference.Default.getInstance().getUserFullName()!!,
    @SerializedName("u")
    var username: String = SharedPreference.Default.getInstance().getUsername()!!,
    @SerializedName("p")
    var picture: String? = SharedPreference.Default.getInstance().getUserPicture(),
    @SerializedName("ci")
    var cover: String? = null,
    @SerializedName("r")
    var record: Int = 0,
    @SerializedName("re")
    var reputationEarned: Int = 0,
    @SerializedName("nr")
    var isNewRecord: Boolean = false,
    @SerializedName("st")
    var shareText: String? = null,
    @SerializedName("h")
    override var hearts: Int = 0,
    @SerializedName("hpp")
    override var heartPurchasePlans: ArrayList<TriviaRecordHeartPurchasePlan> = arrayListOf(),
    @SerializedName("_selectedPlan")
    override var _selectedPlan: TriviaRecordHeartPurchasePlan? = null,
) : Parcelable, TriviaRecordHeartsInfo {
    /**
     * Both full URLs are computed on each read from the raw path, so they follow any change made
     * to cover or picture by update.
     */
    val coverFull: String? get() = Endpoints.bindContent(cover)
    val pictureFull: String? get() = Endpoints.bindContent(picture)

    @Transient
    override var isPurchasing = false
    override fun describeContents() = 0
    /**
     * Each field is overwritten only when the incoming value is non-null. record,
     * reputationEarned, isNewRecord, shareText and _selectedPlan are never changed here.
     */
    fun update(updatedRecord: UpdatedTriviaRecordProfile) {
        updatedRecord.name?.let { name = it }
        updatedRecord.username?.let { username = it }
        updatedRecord.picture?.let { picture = it }
        updatedRecord.cover?.let { cover = it }
        updatedRecord.hearts?.let { hearts = it }
        updatedRecord.heartPurchasePlans?.let { heartPurchasePlans = it }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(username)
        dest.writeString(picture)
        dest.writeString(cover)
        dest.writeInt(record)
        dest.writeInt(reputationEarned)
        // The boolean is stored as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (isNewRecord) 1 else 0)
        dest.writeString(shareText)
        dest.writeInt(hearts)
        // The count goes first so the reader knows how many plans follow; for example, two plans
        // write 2 and then the two plan records.
        dest.writeInt(heartPurchasePlans.size)
        for (plan in heartPurchasePlans) {
            plan.writeToParcel(dest, flags)
        }
        // A 1/0 presence flag comes before the optional plan, so a null selection takes only the
        // single int 0.
        if (_selectedPlan != null) {
            dest.writeInt(1)
            _selectedPlan!!.writeToParcel(dest, flags)
        } else dest.writeInt(0)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<TriviaRecordResult> {
        override fun createFromParcel(source: Parcel): TriviaRecordResult {
            // The !! matches writeToParcel, which writes name and username from non-null
            // properties.
            val name = source.readString()!!
            val username = source.readString()!!
            val picture = source.readString()
            val cover = source.readString()
            val record = source.readInt()
            val reputationEarned = source.readInt()
            val isNewRecord = source.readInt() != 0
            val shareText = source.readString()
            val hearts = source.readInt()
            val heartPurchasePlans = source.readInt().let { size ->
                ArrayList<TriviaRecordHeartPurchasePlan>(size).also { list ->
                    repeat(size) {
                        list += TriviaRecordHeartPurchasePlan.CREATOR.createFromParcel(source)
                    }
                }
            }
            // The plan is read only when the flag is non-zero, mirroring the branch in
            // writeToParcel.
            val selectedPlan = if (source.readInt() != 0) TriviaRecordHeartPurchasePlan.CREATOR.createFromParcel(source) else null
            return TriviaRecordResult(
                name = name,
                username = username,
                picture = picture,
                cover = cover,
                record = record,
                reputationEarned = reputationEarned,
                isNewRecord = isNewRecord,
                shareText = shareText,
                hearts = hearts,
                heartPurchasePlans = heartPurchasePlans,
                _selectedPlan = selectedPlan,
            )
        }

        override fun newArray(size: Int): Array<TriviaRecordResult?> = arrayOfNulls(size)
    }
}
