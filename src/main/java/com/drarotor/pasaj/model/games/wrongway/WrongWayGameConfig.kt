/*
 * Holds the setup choices for one wrong-way game: player mode, board size, invited ally and
 * opponent ids, a friends flag and an optional request id. It is read from JSON under short keys
 * and passed between Android components as a Parcel. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order, and the mode and size values write and read their own
 * parcel data.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep


@Keep
data class WrongWayGameConfig(
    @SerializedName("c") val classId: Int = 0,
    @SerializedName("pm") val playerMode: WrongWayPlayerMode = WrongWayPlayerMode.ONE_VS_ONE,
    @SerializedName("bs") val boardSize: WrongWayBoardSize = WrongWayBoardSize.CLASSIC,
    @SerializedName("iw") val invitedAllies: IntArray = intArrayOf(),
    @SerializedName("io") val invitedOpponents: IntArray = intArrayOf(),
    @SerializedName("wf") val withFriends: Boolean = false,
    @SerializedName("r") val gameRequestId: Long? = null,
) : Parcelable {

    /**
     * True only for TWO_VS_TWO, so every other player mode counts as not a team game.
     */
    val isTeamMode: Boolean
        get() = playerMode == WrongWayPlayerMode.TWO_VS_TWO

    val isPro: Boolean
        get() = boardSize == WrongWayBoardSize.PRO

    val isSupported: Boolean
        get() = true

    // The invited id arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrongWayGameConfig) return false
        return classId == other.classId && playerMode == other.playerMode && boardSize == other.boardSize &&
            invitedAllies.contentEquals(other.invitedAllies) &&
            invitedOpponents.contentEquals(other.invitedOpponents) && withFriends == other.withFriends &&
            gameRequestId == other.gameRequestId
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, each step as 31 times the running result
        // plus the next hash. For example, classId 2 starts at 2, and the next step gives 62 plus
        // the player mode's hash.
        var result = classId
        result = 31 * result + playerMode.hashCode()
        result = 31 * result + boardSize.hashCode()
        result = 31 * result + invitedAllies.contentHashCode()
        result = 31 * result + invitedOpponents.contentHashCode()
        result = 31 * result + withFriends.hashCode()
        // A null request id adds 0.
        result = 31 * result + (gameRequestId?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(classId)
        playerMode.writeToParcel(dest, flags)
        boardSize.writeToParcel(dest, flags)
        dest.writeIntArray(invitedAllies)
        dest.writeIntArray(invitedOpponents)
        // Parcel has no plain boolean write here, so the flag goes out as 1 or 0, and on reading
        // any nonzero value means true.
        dest.writeInt(if (withFriends) 1 else 0)
        // A presence int comes before the long so null can be restored: null writes only 0, and
        // 42L writes 1 and then 42.
        if (gameRequestId != null) {
            dest.writeInt(1)
            dest.writeLong(gameRequestId)
        } else {
            dest.writeInt(0)
        }
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayGameConfig> {
        /**
         * Reads must follow the write order exactly, because a mismatch would shift every later
         * field.
         */
        override fun createFromParcel(source: Parcel): WrongWayGameConfig = with(source) {
            WrongWayGameConfig(
                readInt(),
                WrongWayPlayerMode.CREATOR.createFromParcel(this),
                WrongWayBoardSize.CREATOR.createFromParcel(this),
                createIntArray()!!,
                createIntArray()!!,
                readInt() != 0,
                if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int): Array<WrongWayGameConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayGameConfig> = Creator()
    }
}
