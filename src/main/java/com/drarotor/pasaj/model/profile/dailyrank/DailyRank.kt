/*
 * Holds a user's daily rank, read by Gson from short JSON keys, with display helpers: avatar links
 * picked by index, the league color as an int, and league image links built through Endpoints. It
 * is Parcelable, and writeToParcel and createFromParcel must keep one field order because a Parcel
 * carries no field names.
 */
package com.drarotor.pasaj.model.profile.dailyrank

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.isNotNullOrEmpty
import androidx.annotation.Keep

@Keep
data class DailyRank(
    @SerializedName("r") var rank: Int = 0,
    @SerializedName("up") var usersPictures: List<String> = ArrayList(),
    @SerializedName("lc") var leagueColor: String = "#FF000000",
    @SerializedName("li") var leagueImage: String = "",
    @SerializedName("h") var hint: String = "",
    @SerializedName("nui") var nextUpdateIn: Int = -1
) : Parcelable {
    /**
     * Returns null when position is at or past the end of usersPictures, or when isNotNullOrEmpty
     * rejects that entry; otherwise the entry goes through Endpoints.bindContent.
     */
    fun getAvatarLink(position: Int): String? {
        return if (position < usersPictures.size && usersPictures[position].isNotNullOrEmpty()) Endpoints.bindContent(
            usersPictures[position]
        ) else null
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; the default
     * "#FF000000" gives opaque black.
     */
    val getLeagueColorInt: Int get() = Color.parseColor(leagueColor)

    val getLeagueImageLink2: String
        get() = Endpoints.toFullContentUrl(leagueImage)

    val leagueImageLink: String?
        get() = Endpoints.bindContent(leagueImage)

    override fun describeContents(): Int = 0

    /**
     * The write order is rank, the picture list, three strings, then nextUpdateIn, which is the
     * order createFromParcel reads them in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rank)
        dest.writeStringList(usersPictures)
        dest.writeString(leagueColor)
        dest.writeString(leagueImage)
        dest.writeString(hint)
        dest.writeInt(nextUpdateIn)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<DailyRank> {
        override fun createFromParcel(parcel: Parcel): DailyRank {
            return DailyRank(
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DailyRank?> {
            return arrayOfNulls(size)
        }
    }
}
