/*
 * Draws a snakes-and-ladders table as a custom View: a table skin, then a board skin, each loaded
 * through Glide into a width-by-width target, then each valid player's start-spot ring and token.
 * Positions come from a static map of spot coordinates in unscaled units, scaled by the view width
 * relative to TABLE_WIDTH. onGameUpdated starts one TokenAnimatorHelper per moving token, and this
 * view receives their callbacks: it starts a pushed token's animation, plays each sound once per
 * movement, and reports when the longest traversal ends. info and listener are lateinit and must
 * be set before layout or drawing, because skin loading, drawing and callbacks all read them.
 */
package com.drarotor.pasaj.games.snakes.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.FloatRange
import com.bumptech.glide.Glide
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult
import com.drarotor.pasaj.model.games.snakes.TokenTraversalInfo
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.HashMap
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Acts as the TokenAnimatorHelper.Listener for every animator it creates, so all per-token
 * animation callbacks land in the methods below.
 */
internal class SnakesGameTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle), TokenAnimatorHelper.Listener {
    /**
     * Kept as a field so a failed table-skin load falls back to this same instance, which lets
     * setAsTableSkin's inequality check skip a repeated invalidation.
     */
    private val tableSkinPlaceholderDrawable = DrawableBuilder.ofResource(context, R.drawable.snakes_table_skin_placeholder)
    private val tokenDrawables: Array<Drawable>
    /**
     * At construction width is 0, so viewScale and this stroke width are 0; onSizeChanged sets the
     * width again once the view has a real size.
     */
    private val tokenInitialLocationPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = R.color.black_50_percent.toColorInt(context)
        strokeWidth = getFdp(1)
    }

    /**
     * Five slots indexed by player or token index, matching the five token drawables; a null slot
     * means that token is not animating.
     */
    private val tokensAnimators = arrayOfNulls<TokenAnimatorHelper>(5)
    /**
     * Per-token flags that limit each sound to one play per movement; onTokenMovementFinished
     * clears both.
     */
    private val tokenMovedSoundPlayStates = Array(5) { false }
    private val tokenHitSoundPlayStates = Array(5) { false }

    // state
    private var boardSkinDrawable: Drawable? = null
    /**
     * Starts as the placeholder so draw always has a table skin before Glide delivers one.
     */
    private var tableSkinDrawable: Drawable = tableSkinPlaceholderDrawable

    lateinit var info: SnakesGameInfo

    lateinit var listener: Listener

    private val clickedPoint = PointF()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            clickedPoint[event.x] = event.y
        }

        return super.onTouchEvent(event)
    }

    /**
     * Any attempt to set a click listener throws.
     */
    override fun setOnClickListener(l: OnClickListener?) =
        throw UnsupportedOperationException("Cannot set click listener on SnakesGameTable!")

    /**
     * Read through the listener on each access, so the listener must be set before either skin is
     * bound.
     */
    private val imageRequestManager: RequestManager get() = listener.getImageRequestManager()

    private fun bindBoardSkin() {
        // The Glide target is sized width by width, so nothing is loaded before layout;
        // onSizeChanged calls this again once the width is positive.
        if (width <= 0) return

        imageRequestManager.load(if (isInEditMode) null else info.boardSkinFull)
            .set(GifOptions.DISABLE_ANIMATION, true)
            .dontTransform()
            .transition(GenericTransitionOptions.withNoTransition())
            .priority(Priority.HIGH)
            .into(
                object : CustomTarget<Drawable?>(width, width) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) = setAsBoardSkin(resource)
                    // A failed load leaves the board skin as it is; the next size change loads it
                    // again.
                    override fun onLoadFailed(errorDrawable: Drawable?) = Unit
                    // When Glide clears the request, its placeholder replaces the skin if there is
                    // one; a null placeholder keeps the current drawable.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        placeholder?.let { setAsBoardSkin(it) }
                    }
                }
            )
    }

    private fun bindTableSkin() {
        if (width <= 0) return

        // In edit mode the placeholder resource is loaded, so the layout preview shows a table
        // skin.
        imageRequestManager.load(if (isInEditMode) R.drawable.snakes_table_skin_placeholder else info.tableSkinFull)
            .set(GifOptions.DISABLE_ANIMATION, true)
            .dontTransform()
            .transition(GenericTransitionOptions.withNoTransition())
            .priority(Priority.IMMEDIATE)
            .into(
                object : CustomTarget<Drawable?>(width, width) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) = setAsTableSkin(resource)
                    // A failed load falls back to the placeholder resource.
                    override fun onLoadFailed(errorDrawable: Drawable?) = setAsTableSkin(tableSkinPlaceholderDrawable)
                    override fun onLoadCleared(placeholder: Drawable?) {
                        placeholder?.let { setAsTableSkin(it) }
                    }
                }
            )
    }

    private fun setAsBoardSkin(boardSkinDrawable: Drawable) {
        // The equality check skips a redraw when the same drawable is delivered again;
        // postInvalidate is used because it can be called from any thread.
        if (this.boardSkinDrawable != boardSkinDrawable) {
            this.boardSkinDrawable = boardSkinDrawable
            postInvalidate()
        }
    }

    private fun setAsTableSkin(tableSkinDrawable: Drawable) {
        if (this.tableSkinDrawable != tableSkinDrawable) {
            this.tableSkinDrawable = tableSkinDrawable
            postInvalidate()
        }
    }

    /**
     * Ratio of the actual width to TABLE_WIDTH.fdp(context); a view exactly that wide gives 1, one
     * half that wide gives 0.5. Every spot coordinate and size is multiplied by it.
     */
    private val viewScale: Float get() = width / TABLE_WIDTH.fdp(context)

    private fun getDp(value: Int) = getFdp(value).toInt()

    private fun getDp(value: Float) = getFdp(value).toInt()

    private fun getFdp(value: Int) = value.fdp(context) * viewScale

    private fun getFdp(value: Float) = value.fdp(context) * viewScale

    /**
     * Floats go to the Float overload, and any other Number is truncated to Int first, so a Double
     * of 23.7 becomes 23.
     */
    private fun getFdp(value: Number) = if (value is Float) getFdp(value) else getFdp(value.toInt())

    private val tokenRadius: Float get() = getFdp(TOKEN_SIZE) / 2

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Both skins fill the top width-by-width square; the rest of the measured height, the
        // status-bar strip, is not covered by them.
        tableSkinDrawable.apply {
            setBounds(0, 0, width, width)
            draw(canvas)
        }

        boardSkinDrawable?.apply {
            setBounds(0, 0, width, width)
            draw(canvas)
        }


        val info = this.info
        val tokenRadius = this.tokenRadius
        info.payload.tokenLocations.forEachIndexed { i, location ->
            val drawnLocation = info.payload.movedTokensPrevLocations[i] ?: location
            // The !! requires every drawn location to be a key from -4 to 100.
            val p = spotCoordinates[drawnLocation]!!
            val x: Int = p.x
            val y: Int = p.y
            // Only valid players get a start ring and a token, though every location is still
            // looked up above.
            if (info.players[i].isValid) {
                // Start spots are keyed by the negated player index: player 0 uses key 0, at (23,
                // 372), and player 2 uses key -2, at (23, 420).
                val initialLocation: Point = spotCoordinates[i * -1]!!
                canvas.drawCircle(
                    getFdp(initialLocation.x),
                    getFdp(initialLocation.y),
                    tokenRadius,
                    tokenInitialLocationPaint
                )
                val drawable = tokenDrawables[i]
                // Animated coordinates are only used once they are set to a non-zero point
                val pointF = tokensAnimators[i]?.animatedCoordinates?.takeIfThis { this.x != 0f && this.y != 0f }
                val centerX: Number = pointF?.x ?: x
                val centerY: Number = pointF?.y ?: y
                // The bounds form a square 2 × tokenRadius wide, centred on the scaled point, with
                // each edge rounded to whole pixels.
                drawable.setBounds(
                    round(getFdp(centerX) - tokenRadius).toInt(), round(getFdp(centerY) - tokenRadius).toInt(),
                    round(getFdp(centerX) + tokenRadius).toInt(), round(getFdp(centerY) + tokenRadius).toInt()
                )
                drawable.draw(canvas)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Each animator is ended and destroyed and its slot cleared, so no token callback runs
        // after the view leaves the window.
        tokensAnimators.forEachIndexed { i, tokenAnimatorHelper ->
            tokenAnimatorHelper?.end()
            tokenAnimatorHelper?.onDestroyView()
            tokensAnimators[i] = null
        }
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Scaling depends on width, so the stroke is rescaled and both skins are reloaded at the
        // new size.
        if (w > 0) {
            tokenInitialLocationPaint.strokeWidth = getFdp(1)
            bindTableSkin()
            bindBoardSkin()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val absoluteWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The height is the width plus the status bar scaled by width / TABLE_WIDTH: a width of
        // 720 gives 73 × 2 = 146, so the height is 866. Both specs are forced to EXACTLY, and the
        // incoming height spec is ignored.
        val absoluteHeight = (TABLE_STATUS_BAR_HEIGHT * (absoluteWidth / TABLE_WIDTH.toFloat())).roundToInt() + absoluteWidth
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(absoluteWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(absoluteHeight, MeasureSpec.EXACTLY)
        )
    }

    //region Movement's Listener
    override fun onTokenMovementStarted(tokenIndex: Int, movement: TokenTraversalInfo.Movement, movedBy: Int?, updateResult: SnakesUpdateResult) {
        // onGameUpdated skips traversals that carry a hitFromMovementId; a pushed token's
        // traversal is started here instead, when the movement that pushes it begins, and any
        // animator already running for that token is ended first.
        if (movedBy != null) {
            tokensAnimators[movedBy]?.end()
            tokensAnimators[movedBy] = TokenAnimatorHelper(updateResult.tokensTraversalInfo!![movedBy]!!.movements, updateResult, movedBy, this).apply {
                start()
            }
        }

        if (movement.isSnakeHit) listener.onSnakeHit()

        // Removing the entry makes draw stop using the old spot and use the animator or the
        // token's new location.
        info.payload.movedTokensPrevLocations.remove(tokenIndex)
    }

    override fun onTokenMovementUpdated(tokenIndex: Int, @FloatRange(from = 0.0, to = 1.0) progress: Float, movedBy: Int?) {
        // Movement sound: fires only when progress is exactly 1, and the flag stops a repeat.
        if (progress == 1f) onTokenMoved(tokenIndex)
        // Hit sound for the pushed token once progress reaches 0.8; for example, a first update at
        // 0.85 fires it, and later updates do not.
        if (movedBy != null && progress >= 0.8f) {
            onTokenHit(movedBy)
        }
    }

    override fun onTokenMovementFinished(tokenIndex: Int) {
        tokenMovedSoundPlayStates[tokenIndex] = false
        tokenHitSoundPlayStates[tokenIndex] = false
    }

    override fun onTokenTraversalFinished(tokenIndex: Int, updateResult: SnakesUpdateResult) {
        // The slot is cleared, but the listener hears only from the token whose index equals
        // longestTraversalIndex, so it is told once per update result.
        tokensAnimators[tokenIndex] = null

        if (updateResult.longestTraversalIndex == tokenIndex) listener.onTokenTraversalFinished(updateResult)
    }

    private fun onTokenMoved(tokenIndex: Int) {
        if (!tokenMovedSoundPlayStates[tokenIndex]) {
            tokenMovedSoundPlayStates[tokenIndex] = true
            listener.onTokenMoved()
        }
    }

    private fun onTokenHit(tokenIndex: Int) {
        if (!tokenHitSoundPlayStates[tokenIndex]) {
            tokenHitSoundPlayStates[tokenIndex] = true
            listener.onTokenHit()
        }
    }
    //endregion

    fun onGameUpdated(updateResult: SnakesUpdateResult) {
        // Null traversal entries, and entries pushed by another token's movement, are skipped;
        // those are started in onTokenMovementStarted.
        updateResult.tokensTraversalInfo?.forEach { (i, info) ->
            val traversalInfo = info?.takeIfThis { hitFromMovementId == null } ?: return@forEach
            tokensAnimators[i]?.end()
            tokensAnimators[i] = TokenAnimatorHelper(traversalInfo.movements, updateResult, i, this).apply { start() }
        }
    }

    fun onActionPerformAbilityStateChanged() {
        postInvalidate()
    }

    interface Listener {
        val canPerformAction: Boolean
        fun getImageRequestManager(): RequestManager

        fun onTokenMoved()

        fun onTokenHit()

        /**
         * When a movement that hits a snake starts
         */
        fun onSnakeHit()

        /**
         * When all the traversals of one update result reaches its destination
         */
        fun onTokenTraversalFinished(updateResult: SnakesUpdateResult)
    }

    //region [static] companion
    companion object {
        private const val TABLE_WIDTH = 360
        private const val TABLE_STATUS_BAR_HEIGHT = 73
        private const val TABLE_PADDING = 11
        private const val TOKEN_SIZE = 24
        private const val SPOT_SIZE = 32
        private const val SPOT_MARGIN = 2
        /**
         * Unscaled spot centres: keys -4 to 0 are start spots, and 1 to 100 are squares in
         * alternating rows from the bottom. Square 1 is (27, 333), square 11 starts the reversed
         * row at (333, 299), and square 100 is (27, 27).
         */
        private val spotCoordinates: HashMap<Int, Point> = HashMap<Int, Point>(105).apply {
            for (i in -4..100) {
                val point = when (i) {
                    -4 -> Point(47, 396)
                    -3 -> Point(71, 420)
                    -2 -> Point(23, 420)
                    -1 -> Point(71, 372)
                    0 -> Point(23, 372)
                    else -> i.dec().let { value ->
                        val tens = value / 10
                        val y = TABLE_PADDING + SPOT_MARGIN * (9 - tens) + SPOT_SIZE * (9 - tens) + SPOT_SIZE / 2
                        val units = value % 10
                        val x = TABLE_PADDING + SPOT_MARGIN * (if (tens % 2 == 0) units else 9 - units) + SPOT_SIZE * (if (tens % 2 == 0) units else 9 - units) + SPOT_SIZE / 2
                        Point(x, y)
                    }
                }
                this[i] = point
            }
        }

        /**
         * For a snake or ladder, the step equals end - start, so only the two endpoints are
         * visited and the path is one straight segment. Otherwise every square in start..end is
         * joined in order. Here start must differ from end, since a step of 0 throws.
         */
        internal fun getPath(start: Int, end: Int, snakeOrLadder: Boolean) = Path().apply {
            (if (snakeOrLadder) IntProgression.fromClosedRange(start, end, end - start) else (start..end)).forEach {
                val point = spotCoordinates[it]!!.let { p -> p.x.toFloat() to p.y.toFloat() }
                if (it == start) moveTo(point.first, point.second)
                else lineTo(point.first, point.second)
            }
        }
    }
    //endregion

    init {
        // Keeps the screen on while this view is shown.
        keepScreenOn = true

        // The layout preview gets a default info and a listener that only supplies Glide and
        // ignores every event.
        if (isInEditMode) {
            info = SnakesGameInfo()
            listener = object : Listener {
                override val canPerformAction = true
                override fun getImageRequestManager() = Glide.with(context)
                override fun onSnakeHit() = Unit
                override fun onTokenHit() = Unit
                override fun onTokenMoved() = Unit
                override fun onTokenTraversalFinished(updateResult: SnakesUpdateResult) = Unit
            }
        }

        // One drawable per player index; indexes from 4 upward all use the fifth token.
        tokenDrawables = Array(5) {
            DrawableBuilder.ofResource(
                context, when (it) {
                    0 -> R.drawable.snakes_token_1
                    1 -> R.drawable.snakes_token_2
                    2 -> R.drawable.snakes_token_3
                    3 -> R.drawable.snakes_token_4
                    else -> R.drawable.snakes_token_5
                }
            )
        }
    }
}
