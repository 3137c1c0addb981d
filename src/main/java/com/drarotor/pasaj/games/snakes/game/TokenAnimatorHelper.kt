/*
 * Animates one token along a queue of movements, each following a path from
 * SnakesGameTable.getPath. The constructor takes the first movement and builds one animator that
 * is restarted for every later movement. Each frame samples the current PathMeasure at the
 * animated fraction into the shared coordinates array, which getAnimatedCoordinates exposes as a
 * point. When a movement ends, the next one is taken and the animator restarts after a pause. Once
 * the queue is empty, the coordinates are zeroed and the listener is told the traversal is
 * finished.
 */
package com.drarotor.pasaj.games.snakes.game

import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import androidx.annotation.FloatRange
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult
import com.drarotor.pasaj.model.games.snakes.TokenTraversalInfo
import com.drarotor.pasaj.util.anim.NonScalableValueAnimator
import java.util.LinkedList

class TokenAnimatorHelper(
    private val movements: LinkedList<TokenTraversalInfo.Movement>,
    private val updateResult: SnakesUpdateResult,
    private val index: Int,
    private val listener: Listener
) {

    companion object {
        const val MOVEMENT_ANIMATION_DURATION = 550
        const val NON_ANIMATING_COORDINATE = 0f
        const val MID_MOVEMENT_PAUSE_DURATION = 200
    }

    interface Listener {
        fun onTokenMovementStarted(
            index: Int,
            movement: TokenTraversalInfo.Movement,
            hitTokenIndex: Int?,
            updateResult: SnakesUpdateResult
        )

        fun onTokenMovementUpdated(
            index: Int,
            @FloatRange(from = 0.0, to = 1.0) progress: Float,
            hitTokenIndex: Int?
        )

        fun onTokenMovementFinished(index: Int)
        fun onTokenTraversalFinished(index: Int, updateResult: SnakesUpdateResult)
        fun invalidate()
    }

    private lateinit var pathMeasure: PathMeasure
    private val coordinates = FloatArray(2)
    internal val animatedCoordinates = PointF()

    private var currentMovement: TokenTraversalInfo.Movement? = null

    private lateinit var animator: NonScalableValueAnimator<Float>

    /**
     * Writes the point at the given fraction of the path length into coordinates, without a
     * tangent; for example, fraction 0.5 on a 300 px path gives the point 150 px along it.
     */
    private fun PathMeasure.calculateTokenCoordinates(fraction: Float) {
        getPosTan(length * fraction, coordinates, null)
    }

    // Takes the next movement and prepares its path; returns false when no movements are left
    private fun processMovement(): Boolean {
        Logger.log(
            Logger.Level.D,
            SnakesGameTable::class,
            "Processing movement=${movements.peek()}, movements=${movements}"
        )

        // poll removes the head of the queue, so each movement is animated once; it yields null
        // when the queue is empty.
        currentMovement = movements.poll()
        return currentMovement?.let {
            val path = SnakesGameTable.getPath(it.prevLocation, it.newLocation, it.isDirectMove)
            pathMeasure = PathMeasure(path, false).apply {
                // Places the token at the path start right away, so a redraw before the first
                // frame shows it at the movement origin.
                calculateTokenCoordinates(NON_ANIMATING_COORDINATE)
            }
            true
        } ?: false
    }

    init {
        Logger.log(
            Logger.Level.D,
            SnakesGameTable::class,
            "Token traversal animation started for index=$index: ${updateResult.tokensTraversalInfo?.get(
                index
            )}"
        )

        // Must come before any frame runs, because the frame callback reads pathMeasure and the
        // start callback reads currentMovement.
        processMovement()

        // The same 0-to-1 animator is reused for every movement; each run follows whichever
        // pathMeasure processMovement last set.
        animator = NonScalableValueAnimator.builder(arrayOf(NON_ANIMATING_COORDINATE, 1f)) { fraction ->
            pathMeasure.calculateTokenCoordinates(fraction)
            listener.invalidate()
            listener.onTokenMovementUpdated(index, fraction, getHitIndex())
        }
            .duration(MOVEMENT_ANIMATION_DURATION)
            .interpolator(DecelerateInterpolator(2f))
            .listener(object : NonScalableValueAnimator.Listener() {
                override fun onAnimationStart() {
                    Logger.log(
                        Logger.Level.D,
                        SnakesGameTable::class,
                        "Moving from ${currentMovement?.prevLocation} to ${currentMovement?.newLocation}"
                    )
                    listener.onTokenMovementStarted(
                        index = index,
                        movement = currentMovement!!,
                        hitTokenIndex = getHitIndex(),
                        updateResult = updateResult
                    )
                }

                override fun onAnimationEnd() {
                    // A true result has already replaced currentMovement and pathMeasure, so the
                    // delayed restart follows the new path.
                    if (processMovement()) {
                        listener.onTokenMovementFinished(index = index)
                        animator.startWithDelay(MID_MOVEMENT_PAUSE_DURATION)
                    } else {
                        // Sets both x and y back to 0f once no movement remains.
                        repeat(2) { coordinates[it] = NON_ANIMATING_COORDINATE }
                        listener.invalidate()
                        listener.onTokenMovementFinished(index = index)
                        listener.onTokenTraversalFinished(index = index, updateResult = updateResult)
                    }
                }
            })
            .build()
    }

    /**
     * Returns the same PointF instance each time, refreshed from coordinates, so callers see it
     * change on the next call.
     */
    fun getAnimatedCoordinates(): PointF =
        animatedCoordinates.apply { set(coordinates.first(), coordinates.last()) }

    /**
     * Reports the hit token only when that token's traversal info names this movement's id as the
     * one that hit it. For example, with movement id 3 and hitTokenIndex 1, the result is 1 only
     * if token 1 has hitFromMovementId 3; otherwise it is null.
     */
    fun getHitIndex(): Int? {
        currentMovement?.let { movement ->
            movement.hitTokenIndex?.let { hitTokenIndex ->
                if (updateResult.tokensTraversalInfo?.get(hitTokenIndex)?.hitFromMovementId == movement.id) return hitTokenIndex
            }
        }

        return null
    }

    fun onDestroyView() {
        animator.onDestroyView()
    }

    fun start() {
        animator.start()
    }

    fun startWithDelay(delay: Int) {
        animator.startWithDelay(delay)
    }

    fun end() {
        animator.end()
    }
}
