/*
 * Records where a game token ends up and the ordered moves that took it there, plus the id of the
 * movement that hit it, if any. Two records join with plus, and each type copies itself into a
 * Parcel by hand, with a Creator that reads the fields back in the same order. The move list
 * travels as one Java-serialized LinkedList, while a single Movement parcels itself field by
 * field.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import android.os.Parcelable
import com.drarotor.pasaj.component.randomViaTime
import androidx.annotation.Keep
import java.io.Serializable
import java.util.LinkedList

@Keep
data class TokenTraversalInfo(val finalLocation: Int, val movements: LinkedList<Movement>, var hitFromMovementId: Int? = null) : Parcelable {
    /**
     * The result takes its final location from info, or from this when info is null, and gets a
     * new list of this record's moves followed by info's moves. For example, (5, [m1]) + (9, [m2])
     * gives (9, [m1, m2]). hitFromMovementId is not carried over and is null in the result.
     */
    operator fun plus(info: TokenTraversalInfo?) = TokenTraversalInfo((info ?: this).finalLocation, LinkedList(movements).apply { info?.movements?.let { addAll(it) } })

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(finalLocation)
        // The list goes through Java serialization, which restores each Movement's id field
        // without running the constructor. So ids survive this path, unlike the Creator path.
        dest.writeSerializable(movements)
        // A leading 0/1 flag tells whether the nullable value follows
        hitFromMovementId.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenTraversalInfo> = Creator()
    }

    @Keep
    data class Movement(val prevLocation: Int, val newLocation: Int, val isDirectMove: Boolean, val hitTokenIndex: Int? = null) : Parcelable, Serializable {
        /**
         * The id is drawn fresh on every construction and is not written by writeToParcel, so a
         * Movement read back through its Creator gets a new id.
         */
        val id = (0..999999).randomViaTime()
        /**
         * True only when the token moved backward and stayed on the board. For example, 17 to 4
         * gives true, while 17 to 0 or 4 to 17 gives false.
         */
        val isSnakeHit = newLocation in 1 until prevLocation

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(prevLocation)
            dest.writeInt(newLocation)
            // The Creator reads this back as true for any nonzero value.
            dest.writeInt(when (isDirectMove) {
                true -> 1
                false -> 0
            })
            hitTokenIndex.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Movement> = Creator()
        }

        @Keep
        class Creator : Parcelable.Creator<Movement> {
            /**
             * The reads must follow the order writeToParcel writes in: two locations, the
             * direct-move flag, then the null flag and the optional hit index.
             */
            override fun createFromParcel(parcel: Parcel) = Movement(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<Movement?> = arrayOfNulls(size)
        }
    }

    @Keep
    class Creator : Parcelable.Creator<TokenTraversalInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = TokenTraversalInfo(
                parcel.readInt(),
                parcel.readSerializable() as LinkedList<Movement>,
                if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<TokenTraversalInfo?> = arrayOfNulls(size)
    }
}
