/*
 * Displays a 10 by 10 battleship board in which the player places, drags and rotates entities held
 * in `info.states`. Sizes are measured in dp and scaled with the view width, and these sizes feed
 * both drawing and the mapping from touch to block. `onTouchEvent` records where a press starts,
 * then previews a drag through `movingAcceptableState` against a copy of the other states, and
 * commits the preview on release. A quick, short release instead runs the click listener, which
 * rotates the pressed entity by 90 degrees. Skins load through Glide into `entityDrawables`, and
 * `listener` and `info` must be assigned before layout or drawing.
 */
package com.drarotor.pasaj.games.battleship.game.arrangement

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.withRotation
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.center
import com.drarotor.pasaj.component.createPoint
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipEntity
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState
import com.drarotor.pasaj.util.DrawableBuilder
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class BattleshipArrangementTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Supplies the Glide request manager for skins and the flag that gates haptics on rotate, drag
     * start, drag step and cancel. `arrangeEntities` vibrates regardless of this flag.
     */
    interface Listener {
        fun getImageRequestManager(): RequestManager
        val vibrationEnabled: Boolean
    }

    init {
        setDrawableRes(R.drawable.battleship_board)
        keepScreenOn = true
        // Tapping a rotatable entity rotates it by 90 degrees into the nearest feasible position
        super.setOnClickListener {
            // This runs only through `performClick` from ACTION_UP, and it acts on the entity
            // under the press's starting block.
            info.states.let { states ->
                clickedEntityStateIndex.let { index ->
                    clickedEntityState?.takeIfThis { entity.isRotatable }?.let { clickedState ->
                        val sortedWidthPositions = { state: BattleshipEntityState ->
                            val widthRange = if (state.isPortrait) state.extendedWidthRange else state.widthRange
                            widthRange.sortedBy { position ->
                                if (state.isPortrait) abs(position - if (state.rotation == 0) widthRange.first else widthRange.last).toFloat() else abs(position - widthRange.center)
                            }
                        }
                        // Candidate rows and columns are ordered by distance from a pivot, so the
                        // nearest rotated placement is tried first. The axis that becomes the long
                        // one uses the extended range, measured from one end that depends on
                        // rotation. The other axis uses the plain range, measured from its center.
                        val sortedHeightPositions = { state: BattleshipEntityState ->
                            val heightRange = if (state.isPortrait) state.heightRange else state.extendedHeightRange
                            heightRange.sortedBy { position ->
                                if (state.isPortrait) abs(position - heightRange.center) else abs(position - if (state.rotation == 90) heightRange.first else heightRange.last).toFloat()
                            }
                        }
                        if (listener.vibrationEnabled) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        // The old entry is removed so feasibility checks ignore the cells it
                        // occupies. It is reinserted at the same index, which keeps draw order and
                        // indices stable; the index is non-null because `clickedState` exists.
                        states.removeAt(index!!)
                        var tempState = clickedState.copy()
                        // Columns form the outer loop and rows the inner one, and anything outside
                        // 0..9 is skipped. The first feasible pair wins and ends the click.
                        sortedWidthPositions(tempState).forEach { x ->
                            if (x in 0..9) {
                                sortedHeightPositions(tempState).forEach { y ->
                                    if (y in 0..9) {
                                        tempState.position = createPoint(x, y)
                                        // The rotation cycles through 0, 90, 180 and 270, so for
                                        // example 270 becomes (270 + 90) % 360 = 0.
                                        tempState.rotation = (clickedState.rotation + 90) % 360
                                        val validToAdd = tempState.isFeasible(states)
                                        Logger.log(BattleshipArrangementTable::class.java, "Processing ($x, $y), validToAdd: $validToAdd, state: $tempState")
                                        if (validToAdd) {
                                            states.add(index, tempState)
                                            postInvalidate()
                                            return@setOnClickListener
                                        }
                                    }
                                }
                                // A failed attempt left position and rotation mutated, so the copy
                                // is restored before the next column.
                                tempState = clickedState.copy()
                            }
                        }
                        // No placement fit, so the copy reinserted here is still identical to the
                        // original and the entity stays unchanged.
                        states.add(index, tempState)
                        postInvalidate()
                    }
                }
            }
        }
    }

    /**
     * Both must be assigned before the view is laid out with a non-zero width or drawn, because
     * `onSizeChanged` and `draw` read them.
     */
    lateinit var listener: Listener
    lateinit var info: BattleshipArrangementInfo

    override fun setOnClickListener(listener: OnClickListener?) = throw UnsupportedOperationException("Cannot set click listener on BattleshipArrangementTable!")

    private val blockPadding get() = BLOCK_PADDING.fdp
    private val blockSize get() = BLOCK_SIZE.fdp
    private val borderWidth get() = BORDER_WIDTH.fdp

    /**
     * A dp length n becomes n dp times the view width divided by 344 dp. The board is designed 344
     * dp wide, so every block size and padding scales with it.
     */
    private val viewScale get() = width / 344f.fdp(context)
    private val Int.fdp: Float get() = fdp(context) * viewScale
    private val Int.dp: Int get() = fdp.toInt()
    private val Float.fdp: Float get() = fdp(context) * viewScale
    private val Float.dp: Int get() = fdp.toInt()
    /**
     * Float values keep their fraction, while any other number is truncated to Int first.
     */
    private val Number.fdp: Float get() = if (this is Float) fdp else toInt().fdp

    private val imageRequestManager get() = listener.getImageRequestManager()
    /**
     * Keyed by entity, and the value may be null after Glide clears it. `draw` then falls back to
     * the entity's placeholder resource.
     */
    private val entityDrawables = HashMap<BattleshipEntity, Drawable?>(7)

    fun addMine() {
        // The mine count is raised before the mine entity is added to the arrangement.
        info.usedMines++
        info.addEntity(BattleshipEntity.MINE)
        postInvalidate()
    }

    fun arrangeEntities() {
        info.arrangeEntities()
        postInvalidate()
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

    fun bindEntities() {
        Logger.log(BattleshipArrangementTable::class.java, "bindEntities()")
        // The i-th skin is paired with `BattleshipEntity.ENTITIES[i]`, so the order of `skins`
        // must match that list.
        info.skins.forEachIndexed { index, skin -> bindEntity(BattleshipEntity.ENTITIES[index], skin) }
    }

    fun bindEntity(entity: BattleshipEntity, skin: String) {
        // The target size comes from width-scaled block sizes, so loading waits until the view has
        // a width. `onSizeChanged` then binds again at the real size.
        if (width > 0) {
            imageRequestManager
                .load(Endpoints.toFullContentUrl(skin))
                .dontAnimate()
                .dontTransform()
                .transition(GenericTransitionOptions.withNoTransition())
                .priority(Priority.HIGH)
                .into(object : CustomTarget<Drawable>(getWidth(entity).toInt(), getHeight(entity).toInt()) {
                    // When Glide clears the resource, the placeholder replaces it so the cleared
                    // drawable is no longer drawn.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        setEntityDrawable(placeholder, entity)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        setEntityDrawable(resource, entity)
                    }
                })
        }
    }

    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        Logger.log(BattleshipArrangementTable::class.java, "onSizeChanged(width=$width, height=$height, oldWidth=$oldWidth, oldHeight=$oldHeight)")
        if (width > 0) {
            blocksCoordinateRanges
            // The skins are reloaded at the new width so the bitmaps match the scaled entity size.
            bindEntities()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Entities are painted in list order, and the one being dragged shows its accepted preview
        // position instead of its committed one.
        info.states.forEachIndexed { index, entityState ->
            var state = if (index == movingEntityStateIndex) movingAcceptableState ?: entityState else entityState

            val entity = state.entity
            val drawable = entityDrawables[entity] ?: DrawableBuilder.ofResource(context, state.entity.placeholderDrawable)
            // The entity is drawn on a canvas rotated about its center, so its cell is first
            // mapped into that rotated frame. `getCoordinates` then returns the bottom-left corner
            // of that cell in pixels.
            val position = getCoordinates(getRotatedPosition(state.position, state.rotation))
            val x = position.x
            val y = position.y

            drawable?.apply {
                // The bounds grow upward and to the right from the cell's bottom-left corner by
                // the entity's block span.
                setBounds(x.roundToInt(), (y - getHeight(entity)).roundToInt(), (x + getWidth(entity)).roundToInt(), y.roundToInt())
                alpha = 255
            }
            if (state.rotation != 0) canvas.withRotation(state.rotation.toFloat(), canvas.width / 2f, canvas.height / 2f) {
                drawable?.draw(this)
            } else
                drawable?.draw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.dLog(BattleshipArrangementTable::class.java, "Touch: $event")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // `clickedBlock` and `clickedEntityStateIndex` are recomputed from this point each
                // time they are read.
                clickStartPoint.set(event.x, event.y)
                clickStartMillis = SystemClock.uptimeMillis()
                return true
            }

            // A drag only happens when the press began on an entity. The first move snapshots the
            // moving state and the list of other states through the index setter.
            MotionEvent.ACTION_MOVE -> clickedEntityStateIndex?.let { index ->
                if (movingEntityStateIndex == null) {
                    movingEntityStateIndex = index
                    onEntityMovementStarted()
                }
                touchedPoint.set(event.x, event.y)
                // The block offset is applied to the committed original position, not to the last
                // preview, so it is absolute from the start of the press. `info.states` is
                // untouched until release.
                val xChange = touchedBlock.x - clickedBlock.x
                val yChange = touchedBlock.y - clickedBlock.y
                // Try moving along both axes first, then only horizontally, then only vertically
                (0..2).forEach {
                    clickedEntityState?.position?.let { position ->
                        val point = when (it) {
                            1 -> createPoint(position.x + xChange, movingAcceptableState!!.position.y)
                            2 -> createPoint(movingAcceptableState!!.position.x, position.y + yChange)
                            else -> createPoint(position.x + xChange, position.y + yChange)
                        }
                        movingEntityState?.apply {
                            this.position = point
                        }
                            ?.takeIfThis { isFeasible(movingFixedStates!!) }
                            ?.let { state ->
                            if (movingAcceptableState?.position != state.position) {
                                onEntityMovementAccepted()
                                movingAcceptableState?.position = state.position

                                postInvalidate()
                                return true
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // This is the Euclidean distance in raw pixels from the press start, compared with
                // 64 without scaling.
                val pointCondition = sqrt(abs(clickStartPoint.x - event.x).toDouble().pow(2.0) + abs(clickStartPoint.y - event.y).toDouble().pow(2.0))
                val isPointClose = pointCondition <= CLICK_SLOP_THRESHOLD

                val timeCondition = SystemClock.uptimeMillis() - clickStartMillis
                val isTimeClose = timeCondition <= CLICK_TIMEOUT

                // A short, quick gesture counts as a tap even when a small drag preview exists. In
                // that case the preview is dropped and the entity rotates instead.
                if (isPointClose && isTimeClose)
                    performClick()
                else if (movingEntityStateIndex != null) {
                    // The dragged entity's accepted preview replaces its committed state in the
                    // list.
                    info.states[movingEntityStateIndex!!] = movingAcceptableState!!
                    onEntityMovementFinished()
                }
                // Setting the index through its setter also clears the scratch state, the preview
                // and the list of fixed states.
                movingEntityStateIndex = null
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                if (movingEntityStateIndex != null) {
                    // The unchanged original is written back, which discards the preview, and a
                    // reject haptic follows.
                    info.states[movingEntityStateIndex!!] = clickedEntityState!!
                    onEntityMovementFinished(true)
                }
                movingEntityStateIndex = null
                return true
            }
        }
        return true
    }

    //<editor-fold desc="Drawing coordinates calculators">
    private fun getCoordinates(point: Point): PointF {
        val x = point.x.toFloat()
        val y = (point.y + 1).toFloat()
        return PointF(
            borderWidth + blockSize * x + blockPadding * (1 + x),
            borderWidth + blockSize * y + blockPadding * y
        )
    }
    //</editor-fold>

    //<editor-fold desc="Position calculators according to point">
    private fun getBlockUnderCoordinates(point: PointF): Point {
        // The sentinel -1 is kept for an axis until a threshold exceeds its coordinate. `mapOf`
        // preserves insertion order, so thresholds are scanned in ascending order. At scale 1 they
        // are 36 for block 0 and 70 for block 1, so x = 50 falls in block 1. A coordinate at or
        // beyond the width stays at -1.
        var x = -1
        var y = -1
        for ((coordinate, block) in blocksCoordinateRanges) {
            if (x == -1 && point.x < coordinate) x = block
            if (y == -1 && point.y < coordinate) y = block
            if (x != -1 && y != -1) break
        }
        return createPoint(x, y)
    }
    /**
     * This is computed on each access from the current width. onSizeChanged reads
     * it only after width > 0, so the thresholds never freeze at zero size. Each threshold falls
     * halfway through the gap after a cell, and the final width entry catches the rest of the
     * board.
     */
    private val blocksCoordinateRanges: Map<Float, Int>
        get() = mapOf(
            borderWidth + blockPadding * 1.5f + blockSize * 1 to 0,
            borderWidth + blockPadding * 2.5f + blockSize * 2 to 1,
            borderWidth + blockPadding * 3.5f + blockSize * 3 to 2,
            borderWidth + blockPadding * 4.5f + blockSize * 4 to 3,
            borderWidth + blockPadding * 5.5f + blockSize * 5 to 4,
            borderWidth + blockPadding * 6.5f + blockSize * 6 to 5,
            borderWidth + blockPadding * 7.5f + blockSize * 7 to 6,
            borderWidth + blockPadding * 8.5f + blockSize * 8 to 7,
            borderWidth + blockPadding * 9.5f + blockSize * 9 to 8,
            borderWidth + blockPadding * 10.5f + blockSize * 10 to 9,

            width.toFloat() to 9
        )
    //</editor-fold>

    //<editor-fold desc="Helper variables and functions">
    private val clickedBlock get() = getBlockUnderCoordinates(clickStartPoint)
    private val touchedBlock get() = getBlockUnderCoordinates(touchedPoint)

    /**
     * The lookup is recomputed on each access. It finds the first state whose inclusive width and
     * height ranges contain the block under the press start, and the `Rect` only holds those
     * bounds.
     */
    private val clickedEntityStateIndex get() = Rect().let { rect -> info.states.indexOfFirst { state -> rect.set(state.widthRange.first, state.heightRange.first, state.widthRange.last, state.heightRange.last); rect.contains(clickedBlock) }.takeIf { it != -1 } }
    private val clickedEntityState get() = clickedEntityStateIndex?.let { info.states.getOrNull(it) }
    private var movingEntityStateIndex: Int? = null
        set(value) {
            field = value
            // Copies are taken so that dragging never mutates entries in `info.states` before
            // release.
            movingEntityState = value?.let { info.states.getOrNull(it)?.copy() }
            // The other entities form the fixed set that each drag candidate is checked against.
            movingFixedStates = value?.let { ArrayList(info.states).apply { removeAt(it) } }
        }
    private var movingEntityState: BattleshipEntityState? = null
        set(value) {
            field = value
            // The preview starts at the entity's original position.
            movingAcceptableState = value?.copy()
        }

    private var movingAcceptableState: BattleshipEntityState? = null
    private var movingFixedStates: ArrayList<BattleshipEntityState>? = null

    private val clickStartPoint = PointF()
    private var clickStartMillis = 0L
    private val touchedPoint = PointF()

    /**
     * Checks whether the [point] lies within this rectangle, edges included.
     */
    private fun Rect.contains(point: Point): Boolean = point.x in left..right && point.y in top..bottom

    /**
     * Calculates the height related to the [entity]
     */
    private fun getHeight(entity: BattleshipEntity): Float = entity.heightBlocks * blockSize + (entity.heightBlocks - 1) * blockPadding

    /**
     * Calculates the width related to the [entity]
     */
    private fun getWidth(entity: BattleshipEntity): Float = entity.widthBlocks * blockSize + (entity.widthBlocks - 1) * blockPadding

    /**
     * Returns the new position of the table [Point] in the current canvas rotation.
     */
    private fun getRotatedPosition(point: Point, rotation: Int): Point =
        when (rotation) {
            // A quarter turn maps (x, y) to (y, 9 - x), so for example (2, 3) becomes (3, 7).
            90 -> createPoint(point.y, 9 - point.x)
            // A half turn mirrors both axes, so (2, 3) becomes (7, 6).
            180 -> createPoint(9 - point.x, 9 - point.y)
            270 -> createPoint(9 - point.y, point.x)
            else -> point
        }
    //</editor-fold>

    //<editor-fold desc="Constants">
    companion object {
        private val CLICK_TIMEOUT = ViewConfiguration.getTapTimeout()
        private const val CLICK_SLOP_THRESHOLD = 64
        /**
         * These dp sizes make up the 344 dp design width: two borders of 1, ten blocks of 32 and
         * eleven gaps of 2 give 2 + 320 + 22 = 344.
         */
        private const val BLOCK_SIZE = 32
        private const val BLOCK_PADDING = 2
        private const val BORDER_WIDTH = 1
    }
    //</editor-fold>

    private fun setEntityDrawable(drawable: Drawable?, pieceEntity: BattleshipEntity) {
        // The redraw is skipped when the same drawable is delivered again.
        if (entityDrawables[pieceEntity] != drawable) {
            entityDrawables[pieceEntity] = drawable
            onEntityDrawableChanged(pieceEntity)
        }
    }

    private fun onEntityDrawableChanged(pieceEntity: BattleshipEntity) {
        postInvalidate()
    }

    private fun onEntityMovementAccepted() {
        if (listener.vibrationEnabled) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

    private fun onEntityMovementFinished(cancelled: Boolean = false) {
        // This releases the parent's touch interception that was blocked when the drag started.
        parent?.requestDisallowInterceptTouchEvent(false)
        if (cancelled && listener.vibrationEnabled) performHapticFeedback(HapticFeedbackConstants.REJECT, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

    private fun onEntityMovementStarted() {
        // This stops scrolling parents from taking the gesture while an entity is being dragged.
        parent?.requestDisallowInterceptTouchEvent(true)
        if (listener.vibrationEnabled) performHapticFeedback(HapticFeedbackConstants.GESTURE_START, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }
}
