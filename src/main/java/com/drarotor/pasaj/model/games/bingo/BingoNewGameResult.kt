/*
 * Holds the state of a new-game search, received through Gson and passed between Android
 * components as a Parcelable. That state is the search status, the matched users, the chosen
 * class, the game mode and a remaining timeout. writeToParcel and CREATOR.createFromParcel must
 * agree on a fixed field order: status, an optional user list, an optional class, the mode, then
 * the timeout. Each optional field is preceded by an int flag, where 0 means null and no data
 * follows. The nested User type carries each player's id, picture, top flag and name, and the
 * outer object writes each user inline.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

import androidx.annotation.Keep

@Keep
data class BingoNewGameResult(
    @SerializedName(value = "r")
    var results: BingoNewGameResults = BingoNewGameResults.SEARCHING_FOR_OPPONENTS,
    @SerializedName(value = "u")
    var users: ArrayList<User>? = null,
    @SerializedName(value = "c")
    var selectedClass: BingoClass? = null,
    @SerializedName(value = "gm")
    var gameMode: BingoNewGameMode = BingoNewGameMode.RANDOM_OPPONENTS,
    @SerializedName(value = "t")
    var remainingTimeout: RemainingSecondsEpoch = RemainingSecondsEpoch(0)
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoNewGameResult> {
            // Kotlin evaluates constructor arguments left to right, so the reads happen in the
            // same order as the writes in writeToParcel.
            override fun createFromParcel(parcel: Parcel) = BingoNewGameResult(
                BingoNewGameResults.CREATOR.createFromParcel(parcel),
                // presence flag, then the size, then each user
                parcel.readInt().let { present ->
                    if (present == 0) null else parcel.readInt().let { size ->
                        ArrayList<User>(size).apply { repeat(size) { add(User.CREATOR.createFromParcel(parcel)) } }
                    }
                },
                if (parcel.readInt() != 0) BingoClass.CREATOR.createFromParcel(parcel) else null,
                BingoNewGameMode.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(BingoNewGameResult::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<BingoNewGameResult?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class User(
        @SerializedName(value = "si")
        var sId: Int = 0,
        @SerializedName(value = "p")
        var picture: String? = null,
        @SerializedName(value = "it")
        var isTop: Boolean = false,
        @SerializedName(value = "n")
        var name: String = ""
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<User> {
                // Fields are read in write order: id, picture, the top flag as 1 or 0, then name.
                // The !! relies on name never being written as null, which holds because name is a
                // non-null String.
                override fun createFromParcel(parcel: Parcel) = User(
                    parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readString()!!
                )

                override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
            }
        }

        /**
         * Builds a user from a game player by copying the id, picture and top flag. The name keeps
         * its default empty string.
         */
        constructor(player: BingoGameInfo.Player): this(player.sId, player.picture, player.isTop)

        /**
         * Passes the stored picture, which may be null, to Endpoints.bindContent.
         */
        val pictureFull get() = Endpoints.bindContent(picture)
        val isOwn get() = sId == MainApplication.getUserSId()
        /**
         * An id of zero or below, including the default 0, counts as invalid.
         */
        val isValid get() = sId > 0

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sId)
            dest.writeString(picture)
            dest.writeInt(if (isTop) 1 else 0)
            dest.writeString(name)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        results.writeToParcel(dest, flags)
        // The property is copied into a local so that the null check smart-casts the mutable var.
        val users = users
        if (users == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, two users write 1, then 2, then each user's four fields in turn.
            dest.writeInt(users.size)
            for (user in users) user.writeToParcel(dest, flags)
        }
        val selectedClass = selectedClass
        if (selectedClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedClass.writeToParcel(dest, flags)
        }
        gameMode.writeToParcel(dest, flags)
        dest.writeParcelable(remainingTimeout, flags)
    }
}
