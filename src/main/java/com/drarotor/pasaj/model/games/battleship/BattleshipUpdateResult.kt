/*
 * Carries the result of one battleship update between Android components as a Parcel: arrays of
 * newly shot cells, per-index hit and mine flags, the entities fully hit by the last shot, the
 * previous turn, a timer-reset flag, per-player changes and a helper flag. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep. Each nullable value is preceded by a 1/0
 * presence int, and each array or map is preceded by its size. Reading consumes ints in exactly
 * the order they were written. PlayerUpdateResult is the nested parcelable for the playerChanges
 * entries. The two @Transient flags are recomputed on construction, so they return after reading
 * without ever being written.
 */
package com.drarotor.pasaj.model.games.battleship

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BattleshipUpdateResult(
    val newShots: Array<HashMap<Point, BattleshipEntity?>?>?,
    val hasHitAnyEntity: Array<Boolean>?,
    val fullyHitEntitiesLastShot: Array<HashMap<Point, BattleshipEntity>?>?,
    val hasHitAnyMine: Array<Boolean>?,
    val oldTurn: BattleshipGameTurns?,
    val shouldResetTimer: Boolean,
    val playerChanges: Array<PlayerUpdateResult?>?,
    val helperChanged: Boolean
) : Parcelable {

    // Derived from the constructor values; not serialized
    @Transient
    val isTurnChanged: Boolean = oldTurn != null
    @Transient
    val hasAnyPlayerChanges: Boolean = playerChanges != null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // parcel.run makes the parcel the receiver, so bare writeInt and writeParcelable calls go
        // to it; each nested forEach's `it` shadows the outer one.
        parcel.run {
            // Layout: presence flag, array size, then per element a presence flag and entry count,
            // then per entry the Point key, a value presence flag and the entity's fields. For
            // example, one element holding two entries, the first null, writes 1, 1, 1, 2, key, 0,
            // key, 1, entity.
            newShots.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        if (it == null) writeInt(0)
                        else {
                            writeInt(1)
                            writeInt(it.size)
                            it.forEach {
                                writeParcelable(it.key, flags)
                                if (it.value == null) writeInt(0)
                                else {
                                    writeInt(1)
                                    // The entity writes its fields inline rather than through
                                    // writeParcelable, so the reader calls
                                    // BattleshipEntity.CREATOR directly and reads no class name.
                                    it.value?.writeToParcel(this, flags)
                                }
                            }
                        }
                    }
                }
            }

            // Booleans go out as 1 or 0 ints and are read back as != 0.
            hasHitAnyEntity.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { writeInt(if (it) 1 else 0) }
                }
            }

            // Same shape as newShots, except that map values are non-null, so no per-value flag is
            // written; the reader at the matching block skips it too.
            fullyHitEntitiesLastShot.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        if (it == null) writeInt(0)
                        else {
                            writeInt(1)
                            writeInt(it.size)
                            it.forEach {
                                writeParcelable(it.key, flags)
                                it.value.writeToParcel(this, flags)
                            }
                        }
                    }
                }
            }

            hasHitAnyMine.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { writeInt(if (it) 1 else 0) }
                }
            }

            // The turn object is written inline after its flag and rebuilt with
            // BattleshipGameTurns.CREATOR.
            oldTurn.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }

            // Non-null, so no presence flag; its slot between oldTurn and playerChanges matches
            // the bare readInt in createFromParcel.
            writeInt(if (shouldResetTimer) 1 else 0)

            playerChanges.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        if (it == null) writeInt(0)
                        else {
                            writeInt(1)
                            it.writeToParcel(this, flags)
                        }
                    }
                }
            }

            // This is the last value written; the reader's final readInt consumes it.
            writeInt(if (helperChanged) 1 else 0)
        }
    }

    @Keep
    data class PlayerUpdateResult(val livesChanged: Boolean) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The whole object is one int, read back as != 0.
            parcel.run { writeInt(if (livesChanged) 1 else 0) }
        }

        @Keep
        companion object CREATOR : Parcelable.Creator<PlayerUpdateResult> {
            override fun createFromParcel(parcel: Parcel): PlayerUpdateResult =
                PlayerUpdateResult(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<PlayerUpdateResult?> = arrayOfNulls(size)
        }
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<BattleshipUpdateResult> {
        override fun createFromParcel(parcel: Parcel): BattleshipUpdateResult {
            // Kotlin evaluates constructor arguments left to right, so each parcel.run block
            // consumes its section in write order. Reordering the parameters or these blocks would
            // misread every later value.
            return BattleshipUpdateResult(
                parcel.run {
                    // The outer flag comes first, then the size becomes the array length. The init
                    // lambda runs once per index in order, each time reading that element's own
                    // flag.
                    if (readInt() == 0) null
                    else Array<HashMap<Point, BattleshipEntity?>?>(readInt()) {
                        if (readInt() == 0) null
                        else {
                            val count = readInt()
                            // The stored count serves both as the initial map capacity and as the
                            // number of key/value pairs to read.
                            HashMap<Point, BattleshipEntity?>(count).apply {
                                repeat(count) {
                                    put(
                                        readParcelable<Point>(BattleshipUpdateResult::class.java.classLoader)!!,
                                        if (readInt() == 0) null
                                        else BattleshipEntity.CREATOR.createFromParcel(this@run)
                                    )
                                }
                            }
                        }
                    }
                },
                parcel.run {
                    if (readInt() == 0) null
                    else Array<Boolean>(readInt()) { readInt() != 0 }
                },
                parcel.run {
                    if (readInt() == 0) null
                    else Array<HashMap<Point, BattleshipEntity>?>(readInt()) {
                        if (readInt() == 0) null
                        else {
                            val count = readInt()
                            HashMap<Point, BattleshipEntity>(count).apply {
                                repeat(count) {
                                    put(
                                        readParcelable<Point>(BattleshipUpdateResult::class.java.classLoader)!!,
                                        BattleshipEntity.CREATOR.createFromParcel(this@run)
                                    )
                                }
                            }
                        }
                    }
                },
                parcel.run {
                    if (readInt() == 0) null
                    else Array<Boolean>(readInt()) { readInt() != 0 }
                },
                parcel.run {
                    if (readInt() == 0) null
                    else BattleshipGameTurns.CREATOR.createFromParcel(this) as BattleshipGameTurns
                },
                parcel.readInt() != 0,
                parcel.run {
                    if (readInt() == 0) null
                    else Array<PlayerUpdateResult?>(readInt()) {
                        if (readInt() == 0) null else PlayerUpdateResult.CREATOR.createFromParcel(this@run)
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BattleshipUpdateResult?> {
            return arrayOfNulls(size)
        }
    }
}
