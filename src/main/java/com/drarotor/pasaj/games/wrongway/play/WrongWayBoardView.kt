/*
 * Draws a square board for a wall-placing race game (checkered cells, two tinted goal rows, walls,
 * pawns, move highlights and effects) and turns touches into callbacks. Assigning gameState runs
 * onStateUpdated. It decides whether rows are mirrored for the RED team, records who owns each
 * wall, starts the pawn and wall animations, and asks WrongWayGameEngine for the current targets
 * through refreshLegalMoves. The mode properties also feed refreshLegalMoves, and its lists drive
 * both the highlights in onDraw and the hit tests in onTouchEvent. Pixel geometry comes from
 * computeMetrics, which onDraw and playExplosionAtWall run first. Touch handling reuses the values
 * left by the last draw.
 */
package com.drarotor.pasaj.games.wrongway.play

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.drarotor.pasaj.games.wrongway.WrongWayShopItem
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.games.wrongway.engine.WrongWayGameEngine
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayTeam
import com.drarotor.pasaj.model.games.wrongway.WrongWayWall
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

class WrongWayBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var gameState: WrongWayGameState? = null
        set(value) {
            // The old state is kept so onStateUpdated can compare it with the new one. Assigning
            // null stores null but skips all updates, and onDraw then draws nothing.
            val previous = field
            field = value
            onStateUpdated(previous, value)
        }

    /**
     * Callbacks are stored here and set through the setters at the end. Row and column arguments
     * are in logical (unmirrored) board coordinates.
     */
    private var onCellTapped: ((Int, Int) -> Unit)? = null
    private var onWallTapped: ((WrongWayWallOrientation, Int, Int) -> Unit)? = null
    private var onWallModeCancelled: (() -> Unit)? = null
    private var onItemWallTapped: ((WrongWayWallOrientation, Int, Int) -> Unit)? = null
    private var onItemJumpConfirmed: (() -> Unit)? = null

    /**
     * One spark of the wall explosion. x and y are view pixels, and vx and vy are added at 0.016
     * per animation frame. life runs from 1 to 0 and scales both alpha and radius.
     */
    data class ExplodeParticle(
        var x: Float,
        var y: Float,
        var vx: Float,
        var vy: Float,
        var life: Float,
        var color: Int,
        var radius: Float,
    )

    /** Active shop item targeting mode; while set, touches target the item instead of pawn moves. */
    var itemTargetMode: WrongWayShopItem? = null
        set(value) {
            // Entering an item mode switches wall placement off, and that setter already
            // refreshes. The refresh below then runs with the new item mode in place.
            if (field == value) return
            field = value
            if (value != null) wallPlacementMode = false
            refreshLegalMoves()
        }

    var selectedWallOrientation: WrongWayWallOrientation = WrongWayWallOrientation.HORIZONTAL
        set(value) {
            if (field != value) {
                field = value
                // refreshLegalMoves recomputes and redraws, so the slots of the newly chosen
                // orientation appear. Outside wall placement no slots are drawn, so nothing needs
                // refreshing.
                if (wallPlacementMode) refreshLegalMoves()
            }
        }

    /** When true, the board only accepts wall placement drawing (no pawn moves). */
    var wallPlacementMode: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            // Leaving wall placement drops any ghost wall still following the finger.
            if (!value) setPreviewWall(null)
            refreshLegalMoves()
        }

    /** When false, touches are ignored and no legal targets are shown. */
    var interactionEnabled: Boolean = true
        set(value) {
            // There is no equality guard, so every assignment recomputes the targets, even one
            // that repeats the current value.
            field = value
            refreshLegalMoves()
        }

    /**
     * Logical (row, col) pairs from the engine. A tapped cell is mapped back to logical
     * coordinates before it is compared against these.
     */
    private var legalMoves: List<Pair<Int, Int>> = emptyList()
    /**
     * Holds slots of both orientations. Drawing and hit testing filter by selectedWallOrientation.
     */
    private var legalWalls: List<WrongWayWall> = emptyList()
    /**
     * Filled only while EXPLODE_WALL targeting is active.
     */
    private var destroyableWalls: List<WrongWayWall> = emptyList()
    /**
     * The legal slot nearest the finger during a drag. It is the default wall committed on
     * release.
     */
    private var previewWall: WrongWayWall? = null

    private val boardPanelDrawable: Drawable? =
        WrongWayTheme.boardPanelDrawableResolved(context)
    /**
     * A BitmapDrawable's bitmap is used as is. Any other drawable is rasterized once at its
     * intrinsic size, clamped to at least 1 px because drawables without an intrinsic size report
     * -1. The result is later scaled into panelRect.
     */
    private val boardPanelBitmap: Bitmap? =
        (boardPanelDrawable as? BitmapDrawable)?.getBitmap()
            ?: boardPanelDrawable?.let {
                val w = it.intrinsicWidth.coerceAtLeast(1)
                val h = it.intrinsicHeight.coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                it.setBounds(0, 0, w, h)
                it.draw(canvas)
                bitmap
            }
    private val boardBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pawnPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pawnInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val wallSlotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val gridPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = WrongWayTheme.gridLineColor(context)
            strokeWidth = 2f
        }
    private val fxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val panelRect = RectF()
    private val panelClipPath = Path()
    /**
     * Walks the top-left diagonal over the first eighth of the shorter side and takes the first
     * pixel whose R+G+B exceeds 40, so black or transparent-black corners are skipped. Example: a
     * 400×320 bitmap checks (0,0) through (39,39). If every sample is dark, or the bitmap is under
     * 8 px so nothing is sampled, cardVariantColor is used. This color fills the panel behind the
     * bitmap, whose corners are clipped with a larger radius.
     */
    private val panelCornerFillColor: Int =
        if (boardPanelBitmap != null) {
            val sample = minOf(boardPanelBitmap.width, boardPanelBitmap.height) / 8
            var detected = WrongWayTheme.cardVariantColor(context)
            for (i in 0 until sample) {
                val c = boardPanelBitmap.getPixel(i, i)
                if (Color.red(c) + Color.green(c) + Color.blue(c) > 40) {
                    detected = c
                    break
                }
            }
            detected
        } else {
            WrongWayTheme.cardVariantColor(context)
        }

    /**
     * Pixel geometry written by computeMetrics. It stays zero until the first draw or explosion
     * computes it.
     */
    private var boardLeft = 0f
    private var boardTop = 0f
    private var boardSpan = 0f
    private var cellSize = 0f

    private val explodePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val explodeParticles = ArrayList<ExplodeParticle>()
    private var explodeAnimator: ValueAnimator? = null
    /**
     * Keyed by playerIndex. PointF.x holds the row and PointF.y the column, both logical and
     * fractional while a move animates.
     */
    private val pawnPositions = HashMap<Int, PointF>()
    private var pawnAnimator: ValueAnimator? = null
    /**
     * Grows from 0 to 1 and applies only to the last wall in state.walls.
     */
    private var wallAppearProgress = 1f
    private var wallAnimator: ValueAnimator? = null
    /**
     * Remembers an owner for walls whose model carries none, keyed by wallKey.
     */
    private val wallOwnerByKey = HashMap<String, Int>()
    /**
     * Growth past this count starts the wall-appear animation.
     */
    private var lastWallCount = 0
    /**
     * Logical (row, col) of the jump target marker, or null when no marker is shown.
     */
    private var jumpLanding: Pair<Int, Int>? = null
    /**
     * Driven back and forth between 0 and 1 by pulseAnimator. It scales the halos and glows.
     */
    private var pulse = 0f
    private var pulseAnimator: ValueAnimator? = null
    /**
     * When true, rows are mirrored top to bottom for display. Columns are never mirrored.
     */
    private var flipBoard: Boolean = false

    /**
     * Float variant for animated pawns. Example: with boardGrid 9, logical row 2.5 is displayed at
     * 5.5.
     */
    private fun displayRow(
        logicalRow: Float,
        boardGrid: Int,
    ): Float = if (flipBoard) boardGrid - 1 - logicalRow else logicalRow

    /** Mirrors a wall's row; walls lie between two rows, hence the offset of 2. */
    private fun displayWallRow(
        logicalRow: Int,
        boardGrid: Int,
    ): Int = if (flipBoard) boardGrid - 2 - logicalRow else logicalRow

    /**
     * Margin on each side as a fraction of the view's shorter side, and the clip radius of the
     * panel image as a fraction of the panel size.
     */
    private val panelPadFrac = 0.02f
    private val cornerRadiusPanel = 0.045f

    private fun onStateUpdated(
        previous: WrongWayGameState?,
        state: WrongWayGameState?,
    ) {
        // A null state leaves flip, wall owners and pawn positions exactly as they were.
        if (state == null) return

        val ownPlayer = state.players.firstOrNull { it.isOwn }
        // Recomputed on every update. When no player is marked as own, the board is not flipped.
        flipBoard = ownPlayer?.team == WrongWayTeam.RED

        // On the first state or a new game, old owner records and the wall count are reset.
        // Because the count restarts at 0, a first state that already has walls animates its last
        // wall in.
        if (previous == null || previous.gameId != state.gameId) {
            wallOwnerByKey.clear()
            lastWallCount = 0
        }

        rememberWallOwners(previous, state)
        // Pawns glide only when there is a previous state and known positions. Otherwise they snap
        // to their cells.
        if (previous != null && pawnPositions.isNotEmpty()) {
            animatePawns(state)
        } else {
            pawnPositions.clear()
            for (pawn in state.pawns) {
                pawnPositions[pawn.playerIndex] = PointF(pawn.row.toFloat(), pawn.col.toFloat())
            }
        }

        // Only growth animates. When a wall is removed the count drops silently, and the next
        // placement is measured from the lower count.
        if (state.walls.size > lastWallCount) {
            startWallAppear()
        }
        lastWallCount = state.walls.size
        refreshLegalMoves()
    }

    /**
     * Slots and the preview wall are tinted with the local player's team color.
     */
    private fun ownTeamColor(state: WrongWayGameState): Int {
        return WrongWayTheme.teamColor(context, true)
    }

    /**
     * Owners come from three sources in order: the wall's own owner field, then the last move if
     * it placed a wall, then a guess for new walls. Entries for walls no longer on the board are
     * then pruned.
     */
    private fun rememberWallOwners(
        previous: WrongWayGameState?,
        state: WrongWayGameState,
    ) {
        for (wall in state.walls) {
            if (wall.hasOwner) {
                wallOwnerByKey[wallKey(wall)] = wall.playerIndex
            }
        }

        val lastMove = state.lastMove
        if (lastMove != null) {
            val orientation = lastMove.orientation
            if (orientation != null) {
                wallOwnerByKey[wallKey(orientation, lastMove.row, lastMove.col)] =
                    lastMove.playerIndex
            }
        }

        // A wall that appeared since the previous state with no known owner is credited to the
        // player whose turn it was before. Example: previous currentTurnIndex 1 gives the new wall
        // owner 1.
        if (previous != null && state.walls.size > previous.walls.size) {
            val prevKeys = HashSet<String>()
            for (wall in previous.walls) prevKeys.add(wallKey(wall))
            for (wall in state.walls) {
                val key = wallKey(wall)
                if (!prevKeys.contains(key) && !wallOwnerByKey.containsKey(key)) {
                    wallOwnerByKey[key] = previous.currentTurnIndex
                }
            }
        }

        // Pruning lets exploded walls drop out, so a later wall in the same slot does not inherit
        // the old owner through the containsKey check above.
        val keys = HashSet<String>()
        for (wall in state.walls) keys.add(wallKey(wall))
        wallOwnerByKey.keys.retainAll(keys)
    }

    /**
     * Returns -1 when no owner is known, and colorForWall then uses the neutral wall color.
     */
    private fun ownerIndexFor(wall: WrongWayWall): Int =
        when {
            wall.hasOwner -> wall.playerIndex
            wallOwnerByKey.containsKey(wallKey(wall)) -> wallOwnerByKey[wallKey(wall)]!!
            else -> -1
        }

    private fun colorForWall(
        state: WrongWayGameState,
        wall: WrongWayWall,
    ): Int {
        val owner = ownerIndexFor(wall)
        if (owner < 0) return WrongWayTheme.wallColor(context)
        // An owner index with no matching player counts as not own and gets the opponent team
        // color.
        val isOwn = state.players.getOrNull(owner)?.isOwn == true
        return WrongWayTheme.teamColor(context, isOwn)
    }

    private fun wallKey(wall: WrongWayWall): String = wallKey(wall.orientation, wall.row, wall.col)

    /**
     * Key is orientation flag, row and column joined by colons. Example: a vertical wall at row 3,
     * col 4 gives "1:3:4". Every non-vertical orientation maps to 0.
     */
    private fun wallKey(
        orientation: WrongWayWallOrientation,
        row: Int,
        col: Int,
    ): String = "${if (orientation == WrongWayWallOrientation.VERTICAL) 1 else 0}:$row:$col"

    /**
     * Builds start and end snapshots for every pawn in the state. Start points are copied because
     * pawnPositions is overwritten on each frame.
     */
    private fun animatePawns(state: WrongWayGameState) {
        var changed = false
        val from = HashMap<Int, PointF>()
        val to = HashMap<Int, PointF>()
        for (pawn in state.pawns) {
            val start =
                pawnPositions[pawn.playerIndex]
                    ?: PointF(pawn.row.toFloat(), pawn.col.toFloat())
            val end = PointF(pawn.row.toFloat(), pawn.col.toFloat())
            from[pawn.playerIndex] = PointF(start.x, start.y)
            to[pawn.playerIndex] = end
            // A pawn counts as moved when it shifts more than 0.01 of a cell on either axis. If
            // none moved, positions snap and no animator runs.
            if (kotlin.math.abs(start.x - end.x) > 0.01f || kotlin.math.abs(start.y - end.y) > 0.01f) {
                changed = true
            }
        }
        if (!changed) {
            for ((index, end) in to) pawnPositions[index] = end
            invalidate()
            return
        }

        // Cancelling first stops two animators from writing positions at once. The new start
        // points are the mid-flight positions, so motion continues from where the pawn is.
        pawnAnimator?.cancel()
        pawnAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 260L
                interpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    val t = animator.animatedValue as Float
                    for ((index, endPos) in to) {
                        val startPos = from[index] ?: continue
                        // Linear interpolation on the decelerated t. Example: start row 4, end row
                        // 3 gives row 3.5 at t = 0.5.
                        val row = startPos.x + (endPos.x - startPos.x) * t
                        val col = startPos.y + (endPos.y - startPos.y) * t
                        pawnPositions[index] = PointF(row, col)
                    }
                    invalidate()
                }
                start()
            }
    }

    /**
     * Restarts progress from 0 for the newest wall, replacing any appear animation still running.
     */
    private fun startWallAppear() {
        wallAnimator?.cancel()
        wallAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 240L
                interpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    wallAppearProgress = animator.animatedValue as Float
                    invalidate()
                }
                start()
            }
    }

    fun playExplosionAtWall(wall: WrongWayWall) {
        val state = gameState ?: return
        // Metrics are recomputed because this may run before any draw has set them.
        computeMetrics(state)
        val n = state.boardGrid
        // A wall's centre is the grid corner at (col + 1, display row + 1) in cell units, the
        // midpoint of its two-cell span.
        val cx = boardLeft + (wall.col + 1) * cellSize
        val cy = boardTop + (displayWallRow(wall.row, n) + 1) * cellSize

        explodeParticles.clear()
        val colors =
            intArrayOf(
                WrongWayTheme.accentRed(context),
                WrongWayTheme.goldColor(context),
                WrongWayTheme.accentColor(context),
                Color.WHITE,
            )
        // The 28 sparks are spaced evenly around the circle, about 12.9° apart. Speed cycles
        // through 0.04 to 0.12 cell by i % 5 and radius through 0.08 to 0.14 cell by i % 3.
        val count = 28
        for (i in 0 until count) {
            val angle = (i.toDouble() / count) * 2 * PI
            val speed = cellSize * (0.04f + (i % 5) * 0.02f)
            // Example with cellSize 100 and i = 0: speed 4, vx 72, so each frame moves the spark
            // 1.152 px. Distance therefore depends on how many frames run in the 520 ms.
            val vx = (cos(angle) * speed * 18f).toFloat()
            val vy = (sin(angle) * speed * 18f).toFloat()
            explodeParticles.add(
                ExplodeParticle(
                    x = cx,
                    y = cy,
                    vx = vx,
                    vy = vy,
                    life = 1f,
                    color = colors[i % colors.size],
                    radius = cellSize * (0.08f + (i % 3) * 0.03f),
                ),
            )
        }

        explodeAnimator?.cancel()
        explodeAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 520L
                addUpdateListener { animator ->
                    val t = animator.animatedValue as Float
                    for (p in explodeParticles) {
                        p.x += p.vx * 0.016f
                        p.y += p.vy * 0.016f
                        // Gravity adds 0.002 cell to the downward velocity on each frame.
                        p.vy += cellSize * 0.002f
                        // Life falls linearly to 0 at the end. Spent sparks stay in the list but
                        // drawExplosion skips them.
                        p.life = 1f - t
                    }
                    invalidate()
                }
                start()
            }
    }

    fun playJumpArc(
        fromRow: Int,
        fromCol: Int,
        toRow: Int,
        toCol: Int,
    ) {
        // Only the landing cell is shown; the from coordinates are not used here. The marker
        // clears after 600 ms even if a later call set a new one, unless jump-item targeting
        // is active.
        jumpLanding = Pair(toRow, toCol)
        invalidate()
        postDelayed(
            { if (itemTargetMode != WrongWayShopItem.JUMP_WALL) jumpLanding = null; invalidate() },
            600L,
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new pulse animator starts on each attach. With REVERSE, pulse goes 0→1→0 over 2200 ms.
        pulseAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1100L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener { animator ->
                    pulse = animator.animatedValue as Float
                    if (legalMoves.isNotEmpty() ||
                        gameState?.winnerTeam == null
                    ) {
                        invalidate()
                    }
                }
                start()
            }
    }

    /**
     * Stops every animator so none keeps invalidating a detached view. The pulse restarts on the
     * next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator?.cancel()
        pawnAnimator?.cancel()
        wallAnimator?.cancel()
        explodeAnimator?.cancel()
    }

    /**
     * Example: width 1080, height 1500, boardGrid 9. Then outer is 1080, pad 21.6, panelSize
     * 1036.8 at left 21.6 and top 231.6. The inset is 77.76, so boardSpan is 881.28, cellSize
     * 97.92, and the board origin is (99.36, 309.36).
     */
    private fun computeMetrics(state: WrongWayGameState) {
        val n = state.boardGrid
        val outer = min(width, height).toFloat()
        val pad = outer * panelPadFrac
        val panelSize = outer - pad * 2
        val panelLeft = (width - panelSize) / 2f
        val panelTop = (height - panelSize) / 2f
        panelRect.set(panelLeft, panelTop, panelLeft + panelSize, panelTop + panelSize)

        val inset = panelSize * 0.075f
        boardSpan = panelSize - inset * 2
        cellSize = boardSpan / n
        boardLeft = panelLeft + inset
        boardTop = panelTop + inset
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val state = gameState ?: return
        val n = state.boardGrid
        computeMetrics(state)

        // Cells and goal rows use a corner radius of 0.24 cell. The panel uses 2% of its own size.
        val cr = cellSize * 0.24f
        val panelRadius = min(panelRect.width(), panelRect.height()) * 0.02f
        panelClipPath.reset()
        panelClipPath.addRoundRect(panelRect, panelRadius, panelRadius, Path.Direction.CW)
        // All drawing below is clipped to the rounded panel, so sparks that fly past it are cut
        // off.
        val save = canvas.save()
        canvas.clipPath(panelClipPath)
        boardBgPaint.style = Paint.Style.FILL
        // The fill shows through where the panel image's larger corner radius leaves the panel's
        // corners uncovered.
        boardBgPaint.color = panelCornerFillColor
        canvas.drawRoundRect(panelRect, panelRadius, panelRadius, boardBgPaint)
        boardPanelBitmap?.let { bitmap ->
            val rr = min(panelRect.width(), panelRect.height()) * cornerRadiusPanel
            val imageSave = canvas.save()
            panelClipPath.reset()
            panelClipPath.addRoundRect(panelRect, rr, rr, Path.Direction.CW)
            canvas.clipPath(panelClipPath)
            // A null source rectangle scales the whole bitmap into panelRect.
            canvas.drawBitmap(bitmap, null, panelRect, boardBgPaint)
            canvas.restoreToCount(imageSave)
        }

        // Cells are laid out in display space. Each is inset by 6% of a cell, so gaps show between
        // them.
        for (row in 0 until n) {
            for (col in 0 until n) {
                val l = boardLeft + col * cellSize
                val t = boardTop + row * cellSize
                val inset = cellSize * 0.06f
                val cellRect = RectF(l + inset, t + inset, l + cellSize - inset, t + cellSize - inset)
                cellPaint.color =
                    if ((row + col) % 2 == 0) {
                        WrongWayTheme.boardCellLight(context)
                    } else {
                        WrongWayTheme.boardCellDark(context)
                    }
                canvas.drawRoundRect(cellRect, cr, cr, cellPaint)
            }
        }

        // Draw order sets the stacking. Goals and highlights go under walls, red destroy
        // highlights over walls, then pawns, with sparks on top.
        drawGoalZones(canvas, n, cr)
        drawLegalMoves(canvas)
        drawJumpLanding(canvas)
        drawWalls(canvas, state)
        if (wallPlacementMode) {
            drawWallSlots(canvas, state)
            // The preview is drawn at alpha 180 over the slot marks.
            previewWall?.let { drawWall(canvas, it, ownTeamColor(state), 180, 1f) }
        }
        drawDestroyableWalls(canvas)
        drawPawns(canvas, state)
        drawExplosion(canvas)
        canvas.restoreToCount(save)
    }

    /**
     * Tints the top display row blue and the bottom display row red at alpha 46 of 255. Both stay
     * fixed on screen whether or not the board is flipped.
     */
    private fun drawGoalZones(
        canvas: Canvas,
        n: Int,
        cr: Float,
    ) {
        goalPaint.color = WrongWayTheme.accentBlue(context)
        goalPaint.alpha = 46
        canvas.drawRoundRect(
            boardLeft,
            boardTop,
            boardLeft + boardSpan,
            boardTop + cellSize,
            cr,
            cr,
            goalPaint,
        )

        goalPaint.color = WrongWayTheme.accentRed(context)
        goalPaint.alpha = 46
        val bottomTop = boardTop + cellSize * (n - 1)
        canvas.drawRoundRect(
            boardLeft,
            bottomTop,
            boardLeft + boardSpan,
            boardTop + boardSpan,
            cr,
            cr,
            goalPaint,
        )
    }

    /**
     * Each target gets a faint halo of 0.30 to 0.34 cell that follows pulse, plus a solid dot of
     * 0.16 cell.
     */
    private fun drawLegalMoves(canvas: Canvas) {
        if (legalMoves.isEmpty()) return
        val state = gameState ?: return
        val n = state.boardGrid
        val accent = WrongWayTheme.accentColor(context)

        for (move in legalMoves) {
            val cx = boardLeft + move.second * cellSize + cellSize / 2f
            val cy = boardTop + displayRow(move.first, n) * cellSize + cellSize / 2f
            highlightPaint.color = accent
            highlightPaint.alpha = 40
            canvas.drawCircle(cx, cy, cellSize * (0.3f + pulse * 0.04f), highlightPaint)
            highlightPaint.alpha = 150
            canvas.drawCircle(cx, cy, cellSize * 0.16f, highlightPaint)
        }
    }

    /**
     * Uses a stronger halo than move targets, with alpha 70 to 150 and radius 0.38 to 0.44 cell.
     */
    private fun drawJumpLanding(canvas: Canvas) {
        val landing = jumpLanding ?: return
        val state = gameState ?: return
        val n = state.boardGrid
        val cx = boardLeft + landing.second * cellSize + cellSize / 2f
        val cy = boardTop + displayRow(landing.first, n) * cellSize + cellSize / 2f
        highlightPaint.color = WrongWayTheme.accentBlue(context)
        highlightPaint.alpha = (70 + pulse * 80).toInt()
        canvas.drawCircle(cx, cy, cellSize * (0.38f + pulse * 0.06f), highlightPaint)
        highlightPaint.alpha = 220
        canvas.drawCircle(cx, cy, cellSize * 0.14f, highlightPaint)
    }

    private fun drawWallSlots(
        canvas: Canvas,
        state: WrongWayGameState,
    ) {
        val wallColor = ownTeamColor(state)
        // With pulse in 0..1, the slot alpha runs from 110 to 180.
        val dim = (110 + pulse * 70).toInt().coerceIn(110, 200)
        for (wall in legalWalls.filter { it.orientation == selectedWallOrientation }) {
            drawWall(canvas, wall, wallColor, dim, 1f)
        }
    }

    private fun drawDestroyableWalls(canvas: Canvas) {
        if (destroyableWalls.isEmpty()) return
        val highlight = WrongWayTheme.accentRed(context)
        // Alpha runs from 120 to 220 with the pulse.
        val alpha = (120 + pulse * 100).toInt()
        for (wall in destroyableWalls) {
            drawWall(canvas, wall, highlight, alpha, 1f)
        }
    }

    private fun drawWalls(
        canvas: Canvas,
        state: WrongWayGameState,
    ) {
        // Only the last wall in the list grows in, so the newest wall is taken to be the last one.
        val lastIndex = state.walls.lastIndex
        for ((index, wall) in state.walls.withIndex()) {
            val progress =
                if (index == lastIndex) {
                    wallAppearProgress
                } else {
                    1f
                }
            drawWall(canvas, wall, colorForWall(state, wall), 255, progress)
        }
    }

    /**
     * A wall spans two cells from its (col, display row) corner. Horizontal walls lie on the lower
     * edge of that row and vertical walls on the right edge of that column.
     */
    private fun drawWall(
        canvas: Canvas,
        wall: WrongWayWall,
        color: Int,
        alpha: Int,
        progress: Float,
    ) {
        val state = gameState ?: return
        val n = state.boardGrid
        wallPaint.color = color
        wallPaint.alpha = alpha
        wallPaint.strokeWidth = cellSize * 0.14f

        val left = boardLeft + wall.col * cellSize
        val top = boardTop + displayWallRow(wall.row, n) * cellSize
        val length = cellSize * 2f * progress

        when (wall.orientation) {
            WrongWayWallOrientation.HORIZONTAL -> {
                val lineY = top + cellSize
                // Growth is centred. Example with progress 0.5: the line is 1 cell long and starts
                // half a cell in, so it grows outward from the midpoint.
                val startX = left + (cellSize * 2f - length) / 2f
                canvas.drawLine(startX, lineY, startX + length, lineY, wallPaint)
            }
            WrongWayWallOrientation.VERTICAL -> {
                val lineX = left + cellSize
                val startY = top + (cellSize * 2f - length) / 2f
                canvas.drawLine(lineX, startY, lineX, startY + length, wallPaint)
            }
            else -> {}
        }
    }

    private fun drawPawns(
        canvas: Canvas,
        state: WrongWayGameState,
    ) {
        val n = state.boardGrid
        // Position comes from the animation map when present, with x as row and y as column.
        for (pawn in state.pawns) {
            val player = state.players.getOrNull(pawn.playerIndex)
            val anim = pawnPositions[pawn.playerIndex] ?: PointF(pawn.row.toFloat(), pawn.col.toFloat())
            val cx = boardLeft + anim.y * cellSize + cellSize / 2f
            val cy = boardTop + displayRow(anim.x, n) * cellSize + cellSize / 2f
            // The pawn whose turn it is, while there is no winner, gets a pulsing glow and a
            // radius of 0.34 cell instead of 0.3.
            val isTurn =
                pawn.playerIndex == state.currentTurnIndex &&
                    state.winnerTeam == null
            val isOwn = player?.isOwn == true
            val teamColor = WrongWayTheme.teamColor(context, isOwn)

            if (isTurn) {
                glowPaint.color = teamColor
                glowPaint.alpha = (50 + 40 * pulse).toInt()
                canvas.drawCircle(cx, cy, cellSize * (0.42f + pulse * 0.05f), glowPaint)
            }

            pawnPaint.color = teamColor
            val pawnRadius = cellSize * if (isTurn) 0.34f else 0.3f
            canvas.drawCircle(cx, cy, pawnRadius, pawnPaint)
            pawnInnerPaint.alpha = 235
            canvas.drawCircle(cx, cy, cellSize * 0.12f, pawnInnerPaint)
        }
    }

    private fun drawExplosion(canvas: Canvas) {
        for (p in explodeParticles) {
            if (p.life <= 0f) continue
            explodePaint.color = p.color
            explodePaint.alpha = (255 * p.life).toInt().coerceIn(0, 255)
            // A spark's radius shrinks from 1.6× to 0.6× its base as life falls, and its alpha
            // falls with it.
            canvas.drawCircle(p.x, p.y, p.radius * (0.6f + p.life), explodePaint)
        }
    }

    /**
     * Every path returns true, so the view keeps getting the rest of the gesture even when it
     * ignores it. Item targeting is checked first, then wall placement, then pawn moves.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!interactionEnabled) return true
        val state = gameState ?: return true
        val n = state.boardGrid

        when (itemTargetMode) {
            WrongWayShopItem.EXPLODE_WALL -> {
                if (event.action != MotionEvent.ACTION_UP) return true
                // Picks the destroyable wall whose centre is nearest by squared distance. The tap
                // then has to land within 1.25 cells, e.g. 125 px when cellSize is 100.
                val hit =
                    destroyableWalls.minByOrNull { wall ->
                        val cx = boardLeft + (wall.col + 1) * cellSize
                        val cy = boardTop + (displayWallRow(wall.row, n) + 1) * cellSize
                        (event.x - cx) * (event.x - cx) + (event.y - cy) * (event.y - cy)
                    } ?: return true
                val hitX = boardLeft + (hit.col + 1) * cellSize
                val hitY = boardTop + (displayWallRow(hit.row, n) + 1) * cellSize
                if (hypot(event.x - hitX, event.y - hitY) > cellSize * 1.25f) return true
                onItemWallTapped?.invoke(hit.orientation, hit.row, hit.col)
                return true
            }
            WrongWayShopItem.JUMP_WALL -> {
                if (event.action != MotionEvent.ACTION_UP) return true
                // Any release anywhere on the view confirms the jump while a landing is shown. The
                // tap position is not checked.
                if (jumpLanding != null) {
                    onItemJumpConfirmed?.invoke()
                }
                return true
            }
            else -> {}
        }

        if (wallPlacementMode) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Stops a scrolling parent from taking over the drag. The preview snaps to the
                    // nearest legal slot however far the finger is.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    setPreviewWall(nearestLegalWall(event.x, event.y))
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // Release commits the previewed wall, or the nearest slot if there is none. It
                    // fires only within 1.35 cells of the slot centre, e.g. a release 140 px away
                    // with cellSize 100 only redraws.
                    val wall = previewWall ?: nearestLegalWall(event.x, event.y)
                    setPreviewWall(null)
                    if (wall == null) {
                        invalidate()
                        return true
                    }
                    val wallX = boardLeft + (wall.col + 1) * cellSize
                    val wallY = boardTop + (displayWallRow(wall.row, n) + 1) * cellSize
                    if (hypot(event.x - wallX, event.y - wallY) <= cellSize * 1.35f) {
                        onWallTapped?.invoke(wall.orientation, wall.row, wall.col)
                    } else {
                        invalidate()
                    }
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    setPreviewWall(null)
                    return true
                }
            }
            // Other actions, such as extra pointers, are taken without any effect.
            return true
        }

        if (event.action != MotionEvent.ACTION_UP) return true

        // floor rounds down, so a tap just left of or above the board yields -1 and the range
        // check rejects it.
        val col = floor((event.x - boardLeft) / cellSize).toInt()
        // The tapped display row is mapped back to a logical row before the range and legality
        // checks.
        val row = logicalRow(floor((event.y - boardTop) / cellSize).toInt(), n)
        if (row in 0 until n && col in 0 until n) {
            val move = Pair(row, col)
            // Only cells in legalMoves fire the callback, so taps on other cells do nothing.
            if (move in legalMoves) {
                onCellTapped?.invoke(row, col)
            }
        }
        return true
    }

    /**
     * Mirroring is its own inverse, so this uses the same formula as displayRow. Example: with
     * boardGrid 9, display row 0 is logical row 8.
     */
    private fun logicalRow(
        displayRow: Int,
        boardGrid: Int,
    ): Int = if (flipBoard) boardGrid - 1 - displayRow else displayRow

    private fun displayRow(
        logicalRow: Int,
        boardGrid: Int,
    ): Int = if (flipBoard) boardGrid - 1 - logicalRow else logicalRow

    /**
     * Compares squared distances to wall centres, which gives the same nearest slot without square
     * roots. Returns null when no slot of the chosen orientation is legal.
     */
    private fun nearestLegalWall(
        x: Float,
        y: Float,
    ): WrongWayWall? {
        val state = gameState ?: return null
        val n = state.boardGrid
        return legalWalls
            .filter { it.orientation == selectedWallOrientation }
            .minByOrNull { wall ->
                val cx = boardLeft + (wall.col + 1) * cellSize
                val cy = boardTop + (displayWallRow(wall.row, n) + 1) * cellSize
                (x - cx) * (x - cx) + (y - cy) * (y - cy)
            }
    }

    private fun setPreviewWall(wall: WrongWayWall?) {
        // Skips the redraw when the new wall equals the current one, as on move events that stay
        // near the same slot.
        if (previewWall == wall) return
        previewWall = wall
        invalidate()
    }

    /**
     * Public, and also run by every mode setter and each state update. It rebuilds the three
     * target lists for the current mode, then redraws.
     */
    fun refreshLegalMoves() {
        val state = gameState ?: return
        try {
            // With interaction off or a winner decided, every target and the jump marker are
            // cleared.
            if (!interactionEnabled || state.winnerTeam != null) {
                legalMoves = emptyList()
                legalWalls = emptyList()
                destroyableWalls = emptyList()
                jumpLanding = null
                invalidate()
                return
            }
            val playerIndex = state.currentTurnIndex
            when (itemTargetMode) {
                WrongWayShopItem.EXPLODE_WALL -> {
                    legalMoves = emptyList()
                    legalWalls = emptyList()
                    destroyableWalls = WrongWayGameEngine.destroyableWalls(state)
                    jumpLanding = null
                }
                WrongWayShopItem.JUMP_WALL -> {
                    legalMoves = emptyList()
                    legalWalls = emptyList()
                    destroyableWalls = emptyList()
                    val jump = WrongWayGameEngine.wallJumpTarget(state)
                    // The second and third values of the engine's target are used as row and
                    // column.
                    jumpLanding = jump?.let { Pair(it.second, it.third) }
                }
                else -> {
                    destroyableWalls = emptyList()
                    // Under an item mode other than these two, a marker set by playJumpArc is
                    // kept.
                    if (itemTargetMode == null) {
                        jumpLanding = null
                    }
                    legalMoves =
                        if (wallPlacementMode) {
                            emptyList()
                        } else {
                            // Moves are computed for the player whose turn it is, taken from
                            // currentTurnIndex.
                            WrongWayGameEngine.getLegalMoves(state, playerIndex)
                        }
                    legalWalls =
                        if (wallPlacementMode) {
                            WrongWayGameEngine.getLegalWallPlacements(state)
                        } else {
                            emptyList()
                        }
                }
            }
        } catch (_: Exception) {
            legalMoves = emptyList()
            legalWalls = emptyList()
            destroyableWalls = emptyList()
        }
        invalidate()
    }

    /**
     * Each setter replaces the previous listener, so there is one listener per event.
     */
    fun setOnCellTappedListener(listener: (row: Int, col: Int) -> Unit) {
        onCellTapped = listener
    }

    fun setOnWallTappedListener(listener: (WrongWayWallOrientation, Int, Int) -> Unit) {
        onWallTapped = listener
    }

    fun setOnItemWallTappedListener(listener: (WrongWayWallOrientation, Int, Int) -> Unit) {
        onItemWallTapped = listener
    }

    fun setOnItemJumpConfirmedListener(listener: () -> Unit) {
        onItemJumpConfirmed = listener
    }

    fun setOnWallModeCancelledListener(listener: () -> Unit) {
        onWallModeCancelled = listener
    }

}
