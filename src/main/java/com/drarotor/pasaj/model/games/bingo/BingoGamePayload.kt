/*
 * Holds one bingo game's state for Gson under short JSON keys and for Android Parcels: the game
 * id, the players' sIds, each card's numbers, the marks on those cards and the numbers called so
 * far. writeToParcel and CREATOR.createFromParcel share one field order, so a change to either
 * must be made in the other. equals and hashCode cover the five constructor fields and leave out
 * the cached index behind myIndex.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication
import androidx.annotation.Keep

@Keep
data class BingoGamePayload constructor(
    @SerializedName("i") var gameId: Long = 0,
    @SerializedName("p") val playerSIds: ArrayList<Int> = arrayListOf(),
    @SerializedName("pc") val playerCards: ArrayList<ArrayList<Byte>> = arrayListOf(),
    @SerializedName("m") val markings: ArrayList<ArrayList<Boolean>> = arrayListOf(),
    @SerializedName("cn") val calledNumbers: ArrayList<Byte> = arrayListOf(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoGamePayload> {
            // Reads back in the order writeToParcel writes: first the long id, then for each list
            // a count followed by that many elements. Each inner list carries its own count ahead
            // of its elements.
            override fun createFromParcel(parcel: Parcel) = BingoGamePayload(
                parcel.readLong(),
                playerSIds = parcel.readInt().let { size ->
                    ArrayList<Int>(size).also { list -> repeat(size) { list.add(parcel.readInt()) } }
                },
                playerCards = parcel.readInt().let { size ->
                    ArrayList<ArrayList<Byte>>(size).also { list ->
                        repeat(size) {
                            val subSize = parcel.readInt()
                            list.add(ArrayList<Byte>(subSize).also { sublist -> repeat(subSize) { sublist.add(parcel.readByte()) } })
                        }
                    }
                },
                markings = parcel.readInt().let { size ->
                    ArrayList<ArrayList<Boolean>>(size).also { list ->
                        repeat(size) {
                            val subSize = parcel.readInt()
                            // Booleans come back from the int 1 or 0 that writeToParcel stores,
                            // and any nonzero value reads as true.
                            list.add(ArrayList<Boolean>(subSize).also { sublist -> repeat(subSize) { sublist.add(parcel.readInt() != 0) } })
                        }
                    }
                },
                calledNumbers = parcel.readInt().let { size ->
                    ArrayList<Byte>(size).also { list -> repeat(size) { list.add(parcel.readByte()) } }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<BingoGamePayload>(size)
        }
    }
    /**
     * Cache for myIndex, where -1 means the index has not been found yet. It is not parceled or
     * compared, so a copy rebuilt from a Parcel searches again.
     */
    private var ownIndex: Int = -1
    val myIndex: Int
        get() {
            val myIndex = ownIndex
            // Once found, the index stays cached even if playerSIds changes later.
            if (myIndex != -1) return myIndex
            // A miss is not cached, so while the user's sId is absent every read scans the list
            // again. Example: with playerSIds [7, 12, 5] and user sId 12, this returns 1 and
            // stores it, and later reads return 1 without calling getUserSId.
            playerSIds.forEachIndexed { i, sId ->
                if (sId == MainApplication.getUserSId()) {
                    ownIndex = i
                    return i
                }
            }
            return -1
        }

    /**
     * Combines the same five fields that equals compares, multiplying by 31 at each step, so equal
     * payloads get equal hashes.
     */
    override fun hashCode() = gameId.hashCode().let { result ->
        var newResult = 31 * result + playerSIds.hashCode()
        newResult = 31 * newResult + playerCards.hashCode()
        newResult = 31 * newResult + markings.hashCode()
        31 * newResult + calledNumbers.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is BingoGamePayload -> return false
        }

        when {
            gameId != other.gameId -> return false
            playerSIds != other.playerSIds -> return false
            playerCards != other.playerCards -> return false
            markings != other.markings -> return false
            calledNumbers != other.calledNumbers -> return false
        }

        return true
    }

    override fun describeContents() = 0

    /**
     * Layout example: gameId 3, playerSIds [7], playerCards [[1,2]], markings [[true,false]] and
     * an empty calledNumbers write long 3, int 1, int 7, int 1, int 2, bytes 1 and 2, int 1, int
     * 2, int 1, int 0, int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(gameId)
            writeInt(playerSIds.size)
            playerSIds.forEach { writeInt(it) }
            writeInt(playerCards.size)
            playerCards.iterator().forEach { list ->
                writeInt(list.size)
                list.forEach { writeByte(it) }
            }
            writeInt(markings.size)
            markings.iterator().forEach { list ->
                writeInt(list.size)
                list.forEach { writeInt(if (it) 1 else 0) }
            }
            writeInt(calledNumbers.size)
            calledNumbers.forEach { writeByte(it) }
        }
    }
}
