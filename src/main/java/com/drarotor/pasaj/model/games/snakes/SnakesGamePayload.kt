/*
 * Holds one snakes game's state. Gson maps it to short JSON keys, and Android Parcel writes it
 * field by field. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order with the same encoding: a list is its size then its elements, a Boolean is an int of 0 or
 * 1, the nullable helper is a flag before its value, and the map is its entry count followed by
 * key/value pairs. The helper getters read the current player's data through currentTurn.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SnakesGamePayload(
    @SerializedName("i") var gameId: Long = 0,
    @SerializedName("tl") var tokenLocations: ArrayList<Int> = arrayListOf(),
    @SerializedName("ct") var currentTurn: SnakesGameTurns = SnakesGameTurns.P1,
    @SerializedName("d") var dice: ArrayList<ArrayList<Int>> = arrayListOf(),
    @SerializedName("l") var lives: ArrayList<Int> = arrayListOf(),
    @SerializedName("ml") var maxLives: ArrayList<Int> = arrayListOf(),
    @SerializedName("p") var playerSIds: ArrayList<Int> = arrayListOf(),
    @SerializedName("lcd") var lastChosenDice: ArrayList<Int> = arrayListOf(),
    @SerializedName("luh") var lastUsedHelper: Long? = null,
    @SerializedName("_usedDices") var usedDices: ArrayList<Boolean> = arrayListOf(false, false),
    @SerializedName("_waitingForTurnChange") var waitingForTurnChange: Boolean = false,
    @SerializedName("_movedTokenPrevLocations") var movedTokensPrevLocations: HashMap<Int, Int> = hashMapOf(),
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SnakesGamePayload> {
            override fun createFromParcel(parcel: Parcel): SnakesGamePayload {
                // Fields are read in exactly the order writeToParcel writes them; reordering
                // either side shifts every later read onto the wrong bytes.
                return SnakesGamePayload(
                    gameId = parcel.readLong(),
                    tokenLocations = parcel.readIntList(),
                    currentTurn = SnakesGameTurns.CREATOR.createFromParcel(parcel),
                    dice = parcel.readInt().let { size ->
                        ArrayList<ArrayList<Int>>(size).apply { repeat(size) { add(parcel.readIntList()) } }
                    },
                    lives = parcel.readIntList(),
                    maxLives = parcel.readIntList(),
                    playerSIds = parcel.readIntList(),
                    lastChosenDice = parcel.readIntList(),
                    lastUsedHelper = if (parcel.readInt() == 0) null else parcel.readLong(),
                    usedDices = parcel.readInt().let { size ->
                        ArrayList<Boolean>(size).apply { repeat(size) { add(parcel.readInt() != 0) } }
                    },
                    waitingForTurnChange = parcel.readInt() != 0,
                    movedTokensPrevLocations = hashMapOf<Int, Int>().apply {
                        // Each entry is read as key then value, matching the writer; the two
                        // readInt calls are evaluated left to right.
                        repeat(parcel.readInt()){ put(parcel.readInt(), parcel.readInt()) }
                    },
                )
            }

            override fun newArray(size: Int): Array<SnakesGamePayload?> {
                return arrayOfNulls(size)
            }
        }

        // Lists are written as their size followed by each element
        private fun Parcel.readIntList(): ArrayList<Int> {
            val size = readInt()
            // The list is created with its final capacity; a negative size from a corrupt parcel
            // makes the ArrayList constructor throw IllegalArgumentException.
            return ArrayList<Int>(size).apply { repeat(size) { add(readInt()) } }
        }

        private fun Parcel.writeIntList(list: List<Int>) {
            writeInt(list.size)
            for (value in list) writeInt(value)
        }
    }

    //region Helpers
    val currentTurnIndex: Int
        get() = currentTurn.playerIndex

    /**
     * Indexes dice by the turn's playerIndex, so an empty dice list, the default, throws
     * IndexOutOfBoundsException here.
     */
    val currentDice: ArrayList<Int>
        get() = dice[currentTurnIndex]

    val isTurnToRoll: Boolean
        get() = currentTurn.isTurnToRoll

    /**
     * True once lastUsedHelper holds any value, including 0.
     */
    val hasUsedHelper
        get() = lastUsedHelper != null
    // endregion

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(gameId)

            writeIntList(tokenLocations)

            // SnakesGameTurns writes itself here, and the reader restores it at the same position
            // through SnakesGameTurns.CREATOR.
            currentTurn.writeToParcel(this, flags)

            writeInt(dice.size)
            for (list in dice) writeIntList(list)

            writeIntList(lives)

            writeIntList(maxLives)

            writeIntList(playerSIds)

            writeIntList(lastChosenDice)

            // Null is written as a single 0, and a value as 1 followed by the long. For example,
            // 42 becomes the int 1 then the long 42.
            lastUsedHelper.let { helper ->
                if (helper == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(helper)
                }
            }

            writeInt(usedDices.size)
            for (used in usedDices) writeInt(if (used) 1 else 0)

            writeInt((if (waitingForTurnChange) 1 else 0))

            writeInt(movedTokensPrevLocations.size)
            // HashMap iteration order is unspecified, but reading the pairs back builds an equal
            // map.
            for (v in movedTokensPrevLocations) {
                writeInt(v.key)
                writeInt(v.value)
            }
        }
    }

}
