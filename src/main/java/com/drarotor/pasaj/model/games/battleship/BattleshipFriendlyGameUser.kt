/*
 * Describes one candidate opponent by numeric id, display name, username and an optional picture
 * path. The four fields are written to a Parcel in a fixed order, and the CREATOR reads them back
 * in that same order. A second constructor builds a user from a trivia game digest.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import androidx.annotation.Keep

@Keep
data class BattleshipFriendlyGameUser(
    @SerializedName("si") var sId: Int,
    @SerializedName("n") var name: String,
    @SerializedName("u") var username: String,
    @SerializedName("p") var picture: String?
): Parcelable {
    /**
     * Throws a NullPointerException if the digest has no name, and sets the username to an empty
     * string.
     */
    constructor(request: TriviaGameDigest) : this(request.opponentSId, request.name!!, "", request.picture)

    /**
     * Computed on each access from the stored picture through Endpoints.bindContent.
     */
    val pictureFull: String? get() = Endpoints.bindContent(picture)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BattleshipFriendlyGameUser> =
            object : Parcelable.Creator<BattleshipFriendlyGameUser> {
                override fun createFromParcel(parcel: Parcel): BattleshipFriendlyGameUser =
                    BattleshipFriendlyGameUser(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<BattleshipFriendlyGameUser?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * The order of an int followed by three strings must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sId)
        dest.writeString(name)
        dest.writeString(username)
        dest.writeString(picture)
    }
}
