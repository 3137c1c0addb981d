package com.drarotor.pasaj.model.games.battleship

import com.drarotor.pasaj.component.createPoint
import kotlin.random.Random

/**
 * Places battleship entities at random feasible spots of the 10x10 board: each one inside the
 * board and clear of the entities already placed in [states].
 */
class BattleshipRandomEntityArranger(private val states: ArrayList<BattleshipEntityState> = arrayListOf()) {
    private val random = Random.Default

    /** Adds [entity] at a random free spot and rotation; returns false when no spot is free. */
    fun addEntity(entity: BattleshipEntity): Boolean {
        val rotations = if (entity.isRotatable) listOf(0, 90, 180, 270) else listOf(0)
        val candidates = ArrayList<BattleshipEntityState>()
        for (rotation in rotations) for (y in 0..9) for (x in 0..9) {
            val state = BattleshipEntityState(entity, createPoint(x, y), rotation)
            if (state.isFeasible(states)) candidates.add(state)
        }
        if (candidates.isEmpty()) return false
        states.add(candidates[random.nextInt(candidates.size)])
        return true
    }

    /**
     * Places every rotating entity anew (in the order of [BattleshipEntity.ROTATING_ENTITIES], so
     * state i is entity i) and then [mines] mines, in place of what was placed before. Returns the
     * states.
     */
    @JvmOverloads
    fun arrange(mines: Int = 0): List<BattleshipEntityState> {
        states.clear()
        BattleshipEntity.ROTATING_ENTITIES.forEach { addEntity(it) }
        repeat(mines) { addEntity(BattleshipEntity.MINE) }
        return states
    }
}
