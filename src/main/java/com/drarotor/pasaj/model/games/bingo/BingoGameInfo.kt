/*
 * Holds one bingo game's state, read by Gson from short JSON keys and passed between Android
 * components as a Parcelable. update() merges a BingoUpdatedGame into it. It takes the new
 * immutable payload and signature, blanks players whose sId is missing from the update, and
 * overwrites changed markings, reporting which of those two things changed. The read-card count
 * comes from time elapsed since a start time kept in a companion field shared by all instances,
 * with saved settings as the fallback. writeToParcel and CREATOR must keep the same field order.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.util.prefs.SharedPreference

data class BingoGameInfo(
    @SerializedName(PAYLOAD_KEY) var payload: BingoGamePayload = BingoGamePayload(),
    @SerializedName("_immutablePayload") var immutablePayload: String = "",
    @SerializedName(SIGNATURE_KEY) var signature: String = "",
    @SerializedName("pl") var players: ArrayList<Player> = ArrayList(),
    @SerializedName("m") var music: String? = null,
    @SerializedName("tp") var timePast: Int = 0,
    @SerializedName("tpc") var timePerCall: Int = 0,
) : Parcelable, PostProcessingEnabler.PostProcessable {
    /**
     * Compares the same seven constructor fields that hashCode combines, so equal instances hash
     * alike.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is BingoGameInfo -> false
        payload != other.payload -> false
        immutablePayload != other.immutablePayload -> false
        signature != other.signature -> false
        players != other.players -> false
        music != other.music -> false
        timePast != other.timePast -> false
        timePerCall != other.timePerCall -> false
        else -> true
    }

    val musicFull: String? get() = music?.let { Endpoints.toFullContentUrl(it) }

    fun getUsers() = ArrayList(players.map { BingoNewGameResult.User(it) })

    fun getMyIndex() = players.indexOfFirst { it.isOwn() }

    /**
     * Truncating division of elapsed milliseconds by timePerCall, e.g. a start 10000 ms ago with
     * timePerCall 2000 gives 5; timePerCall must be nonzero, because a zero divisor makes the Long
     * division throw ArithmeticException.
     */
    fun getReadCardsCount(): Long {
        val startTime = getStartGameOnTime()
        val currentTime = System.currentTimeMillis()
        val cardsCount = (currentTime - startTime) / timePerCall
        Log.w("CardsCountDebug", "cardsCount=$cardsCount startTime=:$startTime  timePerCall=$timePerCall ")
        return cardsCount
    }

    // Falls back to the saved start time when none is held in memory
    fun getStartGameOnTime(): Long {
        // Zero marks the shared field as unset, and the saved setting is read with 0 as its own
        // default.
        if (startGameTime == 0L) {
            return SharedPreference.BingoSettings.getInstance().getStartGameTime(0L)
        }
        return startGameTime
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + immutablePayload.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + players.hashCode()
        result = 31 * result + (music?.hashCode() ?: 0)
        result = 31 * result + timePast
        result = 31 * result + timePerCall
        return result
    }

    override fun postProcess() {
        // Nothing to post-process
    }

    /**
     * Mutates this instance in place, and the returned flags tell the caller whether players or
     * markings changed.
     */
    fun update(updatedGame: BingoUpdatedGame): BingoUpdateResult {
        immutablePayload = updatedGame.immutablePayload
        signature = updatedGame.signature
        var updatedPlayers = false
        // Only valid players are checked, so a player already blanked is not marked again and does
        // not set updatedPlayers.
        players.forEach { player ->
            if (player.isValid()) {
                if (!updatedGame.payload.playerSIds.contains(player.sId)) {
                    player.markAsLeft()
                    updatedPlayers = true
                }
            }
        }
        var updatedMarkings = false
        // Walks this game's markings by index and reads the same indices from the update, so the
        // update's grid must be at least as large in each dimension. For example, own row [0,1]
        // against update [1,1] rewrites index 0 and sets updatedMarkings.
        payload.markings.forEachIndexed { mainIndex, marking ->
            val secondaryMarking = updatedGame.payload.markings[mainIndex]
            marking.forEachIndexed { index, value ->
                if (value != secondaryMarking[index]) {
                    marking[index] = secondaryMarking[index]
                    updatedMarkings = true
                }
            }
        }
        return BingoUpdateResult(updatedPlayers, updatedMarkings)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Write order here is the read order in createFromParcel, and any change must be made in
        // both places.
        payload.writeToParcel(dest, flags)
        dest.writeString(immutablePayload)
        dest.writeString(signature)
        // The count goes first so the reader knows how many Player records follow.
        dest.writeInt(players.size)
        players.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(music)
        dest.writeInt(timePast)
        dest.writeInt(timePerCall)
    }

    companion object {
        const val PAYLOAD_KEY = "p"
        const val SIGNATURE_KEY = "s"
        /**
         * Shared by every BingoGameInfo; getStartGameOnTime treats 0 as unset.
         */
        var startGameTime = 0L

        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoGameInfo> {
            // immutablePayload and signature are always written as non-null strings, so reading
            // them back with !! holds for parcels produced by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = BingoGameInfo(
                payload = BingoGamePayload.CREATOR.createFromParcel(parcel),
                immutablePayload = parcel.readString()!!,
                signature = parcel.readString()!!,
                players = parcel.readInt().let { size ->
                    ArrayList<Player>(size).apply { repeat(size) { add(Player.CREATOR.createFromParcel(parcel)) } }
                },
                music = parcel.readString(),
                timePast = parcel.readInt(),
                timePerCall = parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<BingoGameInfo>(size)
        }
    }

    data class Player(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("n") var name: String? = null,
        @SerializedName("p") var picture: String? = null,
        @SerializedName("it") var isTop: Boolean = false,
    ) : Parcelable {
        /**
         * markAsLeft sets sId to 0, so a player who left becomes invalid.
         */
        fun isValid() = sId > 0

        val pictureFull: String? get() = picture?.let { Endpoints.toFullContentUrl(it) }

        fun isOwn() = sId == MainApplication.getUserSId()

        fun markAsLeft() {
            sId = 0
            name = null
            picture = null
        }

        override fun describeContents() = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(sId)
            dest.writeString(name)
            dest.writeString(picture)
            // The Boolean travels as 1 or 0, and the reader treats any nonzero value as true.
            dest.writeInt(if (isTop) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Player> {
                override fun createFromParcel(parcel: Parcel) = Player(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<Player>(size)
            }
        }
    }
}
