/*
 * Carries the outcome of one ludo update step and flattens it to and from an Android Parcel. Every
 * constructor value is nullable, and the boolean flags below record which ones are set.
 * writeToParcel and Creator.createFromParcel must visit the five values in the same order. Each
 * value is preceded by an int presence flag (0 absent, nonzero present), and each array adds its
 * length and a flag for every element. The nested PlayerUpdateResult writes its two booleans in a
 * fixed order as well.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.drarotor.pasaj.model.ModelUtils
import androidx.annotation.Keep

/**
 * Model class for supplying certain updates in ludo game objects, <br></br>
 * like the tokens movements along with dice settings.
 */
@Keep
data class LudoUpdateResult(
    val tokenMovements: Array<Int?>?,
    val hitTokenIndex: Int?,
    val oldDice: Int?,
    val oldTurn: LudoGameTurns?,
    val playerChanges: Array<PlayerUpdateResult?>?
) : Parcelable {
    /**
     * Derived from oldTurn on every read, so it is null whenever oldTurn is.
     */
    val oldTurnIndex: Int?
        get() = oldTurn?.playerIndex
    @Transient
    val hasMovedAnyToken: Boolean = tokenMovements != null
    @Transient
    val hasHitAnyToken: Boolean = hitTokenIndex != null
    @Transient
    val isDiceRolled: Boolean = oldDice != null
    @Transient
    val isTurnChanged: Boolean = oldTurn != null
    @Transient
    val hasAnyPlayerChanges: Boolean = playerChanges != null

    @Keep
    data class PlayerUpdateResult(
        val livesChanged: Boolean,
        val hasLeft: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each boolean becomes the int 1 or 0, and the Creator reads them back in this order,
         * treating any nonzero int as true.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (livesChanged) 1 else 0)
            dest.writeInt(if (hasLeft) 1 else 0)
        }

        @Keep
        class Creator : Parcelable.Creator<PlayerUpdateResult> {
            override fun createFromParcel(parcel: Parcel): PlayerUpdateResult {
                return PlayerUpdateResult(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PlayerUpdateResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlayerUpdateResult> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each section starts with a presence int. For tokenMovements = [3, null] this writes 1,
        // then the length 2, then flag 1 with value 3, then 0 for the null element.
        if (tokenMovements == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val length = tokenMovements.size
            dest.writeInt(length)
            for (i in 0 until length) {
                val v = tokenMovements[i]
                if (v == null) dest.writeInt(0) else ModelUtils.writeIntPair(
                    dest,
                    1,
                    tokenMovements[i]!!
                )
            }
        }
        if (hitTokenIndex == null) dest.writeInt(0) else ModelUtils.writeIntPair(
            dest,
            1,
            hitTokenIndex
        )
        if (oldDice == null) dest.writeInt(0) else ModelUtils.writeIntPair(dest, 1, oldDice)
        // oldTurn writes its own fields right after the flag, and the reader hands the parcel to
        // the LudoGameTurns creator at that same position, so both sides depend on that type's
        // layout.
        if (oldTurn == null) dest.writeInt(0) else {
            dest.writeInt(1)
            oldTurn.writeToParcel(dest, flags)
        }
        if (playerChanges == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val length = playerChanges.size
            dest.writeInt(length)
            for (i in 0 until length) {
                if (playerChanges[i] == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    playerChanges[i]!!.writeToParcel(dest, flags)
                }
            }
        }
    }

    @Keep
    class Creator : Parcelable.Creator<LudoUpdateResult> {
        /**
         * Reads the arguments in constructor order, which matches the write order above. A change
         * to one side must be mirrored in the other, or every later field is read from the wrong
         * position.
         */
        override fun createFromParcel(parcel: Parcel): LudoUpdateResult {
            return LudoUpdateResult(
                if (parcel.readInt() == 0) null else run {
                    val length = parcel.readInt()
                    arrayOfNulls<Int>(length).also {
                        for (i in it.indices) {
                            // A zero flag leaves the slot null without consuming a value int;
                            // otherwise the next int is the element.
                            it[i] = if (parcel.readInt() == 0) null else parcel.readInt()
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<LudoGameTurns>().createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else run {
                    val length = parcel.readInt()
                    arrayOfNulls<PlayerUpdateResult>(length).also {
                        for (i in it.indices) {
                            it[i] = if (parcel.readInt() == 0) null else PlayerUpdateResult.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LudoUpdateResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoUpdateResult> = Creator()
    }
}
