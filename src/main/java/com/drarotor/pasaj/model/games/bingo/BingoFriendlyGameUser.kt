/*
 * Holds one user entry for a bingo friendly game, mapped by Gson short keys. It is parceled as id,
 * name, username and picture, always in that order. pictureFull passes the stored picture to
 * Endpoints.bindContent. A secondary constructor builds an entry from a trivia game digest.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import androidx.annotation.Keep

@Keep
data class BingoFriendlyGameUser(
    @SerializedName("si") var sId: Int,
    @SerializedName("n") var name: String,
    @SerializedName("u") var username: String,
    @SerializedName("p") var picture: String?,
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoFriendlyGameUser> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<BingoFriendlyGameUser> {
        /**
         * Reads mirror the order in writeToParcel. Name and username are asserted non-null, so a
         * parcel holding null for either throws, while picture may be null.
         */
        override fun createFromParcel(parcel: Parcel) = BingoFriendlyGameUser(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<BingoFriendlyGameUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This is recomputed on every access.
     */
    val pictureFull get() = Endpoints.bindContent(picture)

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sId)
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeString(picture)
    }

    /**
     * Takes the digest's opponent id and picture. The digest has no username, so it is left empty,
     * and a null digest name throws at the non-null assertion.
     */
    constructor(request: TriviaGameDigest): this(
        sId = request.opponentSId,
        name = request.name!!,
        username = "",
        picture = request.picture,
    )
}
