/*
 * Holds the outcome of a snakes new-game search: its status, the matched users, the chosen class,
 * the game mode and a remaining timeout. Gson fills the fields from short JSON keys, and
 * Parcelable lets the object be passed between Android components. writeToParcel writes the fields
 * in a fixed order and CREATOR reads them back in that same order, so the two must always change
 * together. The nested User type is parcelled the same way and computes a picture URL, an
 * ownership check and a validity check from its id and picture.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

data class SnakesNewGameResult(
    @SerializedName("r") var results: SnakesNewGameResults = SnakesNewGameResults.SEARCHING_FOR_OPPONENTS,
    @SerializedName("u") var users: ArrayList<User>? = null,
    @SerializedName("c") var selectedClass: SnakesClass? = null,
    @SerializedName("gm") var gameMode: SnakesNewGameMode = SnakesNewGameMode.RANDOM_OPPONENTS,
    @SerializedName("t") var remainingTimeout: RemainingSecondsEpoch = RemainingSecondsEpoch(0)
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The status is written first by its own writeToParcel, and CREATOR reads it first through
        // SnakesNewGameResults.CREATOR.
        results.writeToParcel(parcel, flags)
        // Presence flag, then size and items
        val users = users
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two users the parcel gets 1, then 2, then two User records, each an int, a
            // string and an int.
            parcel.writeInt(users.size)
            for (user in users) {
                user.writeToParcel(parcel, flags)
            }
        }
        // The local copy lets the null check smart-cast; a mutable property can't be smart-cast.
        val selectedClass = selectedClass
        if (selectedClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedClass.writeToParcel(parcel, flags)
        }
        gameMode.writeToParcel(parcel, flags)
        parcel.writeParcelable(remainingTimeout, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SnakesNewGameResult> {
            // Each argument reads the parcel in exactly the order writeToParcel wrote it.
            override fun createFromParcel(parcel: Parcel) = SnakesNewGameResult(
                SnakesNewGameResults.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<User>(size).apply {
                        repeat(size) { add(User.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() != 0) parcelableCreator<SnakesClass>().createFromParcel(parcel) else null,
                SnakesNewGameMode.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(SnakesNewGameResult::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<SnakesNewGameResult?> = arrayOfNulls(size)
        }
    }

    data class User(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("p") var picture: String? = null,
        @SerializedName("it") var isTop: Boolean = false
    ) : Parcelable {
        /**
         * Copies the id, picture and top flag from a game player.
         */
        constructor(player: SnakesGameInfo.Player) : this(player.sId, player.picture, player.isTop)

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(sId)
            parcel.writeString(picture)
            // The Boolean is stored as 1 or 0, and any nonzero int reads back as true.
            parcel.writeInt(if (isTop) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<User> {
                override fun createFromParcel(parcel: Parcel) = User(parcel.readInt(), parcel.readString(), parcel.readInt() != 0)
                override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
            }
        }

        /**
         * Computed on each access from picture through Endpoints.bindContent; it is neither stored
         * nor parcelled.
         */
        val pictureFull: String? get() = Endpoints.bindContent(picture)

        /**
         * Compares sId with MainApplication.getUserSId() on each access.
         */
        val isOwn: Boolean get() = sId == MainApplication.getUserSId()

        /**
         * The default id of 0, and any negative id, counts as invalid.
         */
        val isValid: Boolean get() = sId > 0
    }
}
