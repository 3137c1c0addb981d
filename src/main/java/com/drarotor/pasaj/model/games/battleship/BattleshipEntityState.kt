package com.drarotor.pasaj.model.games.battleship

import android.graphics.Point
import android.os.Parcelable
import com.drarotor.pasaj.component.createPoint
import com.drarotor.pasaj.component.isOneOf
import kotlinx.parcelize.Parcelize
import androidx.annotation.Keep
import kotlin.math.max

//Represents an instance of a battleship game entity with specific position, orientation and health values
@Keep
@Parcelize
data class BattleshipEntityState(
    var entity: BattleshipEntity = BattleshipEntity.NONE, //battleship game entity type
    var position: Point = createPoint(0, 0), //where the entity is placed on the board
    var rotation: Int = 0, //rotation in degrees
    var blocksHit: Int = 0 //number of blocks in the entity that have been hit
) : Parcelable {
    //width range the entity currently spawns on
    val widthRange: IntRange get() {
        val end = position.x
        // Rotations 180 and 270 extend the span leftward, so position.x is the last column; 0 and
        // 90 extend rightward from it.
        return if (rotation >= 180) IntRange(
            end - (if (isPortrait) entity.widthBlocks else entity.heightBlocks) + 1,
            end
        )
        else end.run { this until this + if (isPortrait) entity.widthBlocks else entity.heightBlocks }
    }

    //height range the entity currently spawns on
    val heightRange: IntRange get() {
        val end = position.y
        // Rotations 0 and 270 extend the span upward, so position.y is the last row; 90 and 180
        // extend downward from it.
        return if (rotation.isOneOf(0, 270)) IntRange(
            end - (if (isPortrait) entity.heightBlocks else entity.widthBlocks) + 1,
            end
        ) else end.run { this until this + if (isPortrait) entity.heightBlocks else entity.widthBlocks }
    }

    val extendedWidthRange: IntRange get() {
        val current = widthRange
        // Pads both ends by half the longer side, e.g. a 1x4 entity at columns 3..3 becomes 1..5.
        val lengthExtra = max(entity.widthBlocks, entity.heightBlocks) / 2
        return IntRange(current.first - lengthExtra, current.last + lengthExtra)
    }
    val extendedHeightRange: IntRange get() {
        val current = heightRange
        val lengthExtra = max(entity.widthBlocks, entity.heightBlocks) / 2
        return IntRange(current.first - lengthExtra, current.last + lengthExtra)
    }

    //whether the two ranges overlap
    private fun IntRange.contains(range: IntRange) =
        first in range.first..range.last || last in range.first..range.last ||
                range.first in first..last || range.last in first..last

    //whether current object state has a collision with the target object state
    private fun hasCollision(state: BattleshipEntityState) =
        state.widthRange.contains(widthRange) && state.heightRange.contains(heightRange)
    /**
     * An empty list never collides, so feasibility then depends only on the board bounds.
     */
    private fun hasCollisions(states: List<BattleshipEntityState>) = states.any { hasCollision(it) }

    /**
     * States should not include this entity itself, since any state overlapping its own ranges
     * counts as a collision.
     */
    fun isFeasible(states: List<BattleshipEntityState>) = isWithinBoardRanges && !hasCollisions(states)

    //whether the entity is in a placeable state on the board or not
    private val isWithinBoardRanges: Boolean get() =
        widthRange.first >= 0 && widthRange.last <= 9 && heightRange.first >= 0 && heightRange.last <= 9

    /**
     * Uses >= so extra hits beyond the surface still count as fully hit.
     */
    val isFullyHit get() = blocksHit >= entity.surface
    /**
     * Non-rotatable entities are always treated as portrait regardless of rotation.
     */
    val isPortrait get() = if (entity.isRotatable) rotation % 180 == 0 else true
}
