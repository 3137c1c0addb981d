/*
 * Renders one player's 10×10 battleship board as an image view and turns touches into shots or
 * drags of a helper's area. Grid geometry is scaled from a 344dp design width, and getCoordinates
 * and getBlockUnderCoordinates convert blocks to pixels and back. onGameUpdated schedules each new
 * shot on a pooled animation helper that registers itself in runningAnimations. draw reads that
 * map and waitingForLastHitShotEntities to hold back static markers and sunk ships until their
 * animations start. info, listener and playerIndex must be set before the view is drawn, touched
 * or updated, because nearly every method reads them.
 */
package com.drarotor.pasaj.games.battleship.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.withSave
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.randomViaTime
import com.drarotor.pasaj.component.setBounds
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setScale
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.createPoint
import com.drarotor.pasaj.component.x
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.battleship.BattleshipEntity
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState
import com.drarotor.pasaj.model.games.battleship.BattleshipGameAction
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper
import com.drarotor.pasaj.model.games.battleship.BattleshipTurnActions
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdateResult
import com.drarotor.pasaj.model.games.battleship.getPlayerIndex
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.InaccessibilityHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * A table displaying the battleship battle field while playing a battleship game.
 */
@SuppressLint("ViewConstructor")
class BattleshipGameTable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
	// the right/bottom edge of each block mapped to that block's index
	private val blocksCoordinateRanges: Map<Float, Int> by lazy {
		// mapOf keeps insertion order, so the lookup loop meets the edges from left to right. At
		// scale 1 and density 1 the first edge is 32 + 1 + 3 = 36 and the second is 64 + 1 + 5 =
		// 70, so a touch at x = 50 maps to column 1. The final width entry sends anything past the
		// tenth edge to index 9. Being lazy, the map keeps the width seen on first access, and
		// onSizeChanged forces that access once the width is positive.
		mapOf(
				(1 * blockSize + borderWidth + blockPadding * 1.5f) to 0,
				(2 * blockSize + borderWidth + blockPadding * 2.5f) to 1,
				(3 * blockSize + borderWidth + blockPadding * 3.5f) to 2,
				(4 * blockSize + borderWidth + blockPadding * 4.5f) to 3,
				(5 * blockSize + borderWidth + blockPadding * 5.5f) to 4,
				(6 * blockSize + borderWidth + blockPadding * 6.5f) to 5,
				(7 * blockSize + borderWidth + blockPadding * 7.5f) to 6,
				(8 * blockSize + borderWidth + blockPadding * 8.5f) to 7,
				(9 * blockSize + borderWidth + blockPadding * 9.5f) to 8,
				(10 * blockSize + borderWidth + blockPadding * 10.5f) to 9,
				(width.toFloat() to 9)
		)
	}

	/**
	 * The info of the game being played on this view.
	 */
	lateinit var info: BattleshipGameInfo

	/**
	 * The listener to the events performed on the game table.
	 */
	lateinit var listener: Listener

	/**
	 * Indexes info.playerPayloads for every draw, click and update, so it must be set to a real
	 * index first; it also picks this table's slice out of per-player update results.
	 */
	var playerIndex = -1

	/**
	 * The key is a block with a scheduled or playing shot animation. The value is null from
	 * scheduling until the delayed start, then the playing helper until it ends. draw skips the
	 * static marker for any key present, so the marker never shows under or before its animation.
	 */
	private val runningAnimations = HashMap<Point, ShotAnimationHelper?>(MAX_SIMULTANEOUS_ANIMATIONS)
	/**
	 * Entities fully hit by the latest shots stay out of draw until the shot that finished them
	 * starts animating, so the sunk ship doesn't appear before its final hit.
	 */
	private val waitingForLastHitShotEntities = HashSet<BattleshipEntity>(BattleshipEntity.ROTATING_ENTITIES.size)
	/**
	 * Holds loaded skins per entity; a missing entry makes drawEntity fall back to the entity's
	 * placeholder resource.
	 */
	private val entityDrawables = HashMap<BattleshipEntity, Drawable?>(7)

	/**
	 * Static marker drawn on hit blocks that have no running animation.
	 */
	private val hitDrawable = DrawableBuilder.ofResource(context, R.drawable.battleship_shoot_hit)
	/**
	 * A pool of eight separate drawables, one per simultaneous shot. onGameUpdated hands them out
	 * by the order of shots in an update, so two shots never share one drawable's bounds.
	 */
	private val hitAnimations = arrayOf(
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_hit)!!, runningAnimations)
	)
	/**
	 * Static marker drawn on missed blocks that have no running animation.
	 */
	private val missDrawable = DrawableBuilder.ofResource(context, R.drawable.battleship_shoot_miss)
	/**
	 * Miss counterpart of hitAnimations, also handed out by the order of shots.
	 */
	private val missedAnimations = arrayOf(
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations),
			ShotAnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_shoot_animated_miss)!!, runningAnimations)
	)
	/**
	 * Plays the radar reveal for the default 3000 ms and reports its start and end to the
	 * listener. While it runs, draw reveals entities clipped to the radar's area.
	 */
	internal val radarHelperAnimation = object : AnimationHelper(AnimatedVectorDrawableCompat.create(context, R.drawable.battleship_radar_helper_animation)!!) {
		// The base end hook is empty; the listener is told with false so it can react when the
		// reveal stops.
		override fun onAnimationEnded(view: View, result: BattleshipUpdateResult?) {
			super.onAnimationEnded(view, result)
			listener.onRadarAnimationStatusUpdated(view, false, result)
		}

		// Runs before the base start sets the end time, so at this point isRunning still reflects
		// the previous run.
		override fun onAnimationStarted(view: View, result: BattleshipUpdateResult?) {
			super.onAnimationStarted(view, result)
			listener.onRadarAnimationStatusUpdated(view, true, result)
		}
	}

	/**
	 * Frame drawn over the area the selected helper will cover.
	 */
	private val moveAreaDrawable = DrawableBuilder.ofResource(context, R.drawable.battleship_move_area)
	/**
	 * Square handle drawn at the centre of that area until the area is confirmed.
	 */
	private val moveHandleDrawable = DrawableBuilder.ofResource(context, R.drawable.battleship_move_handle)

	// helper animation parameters:
	private val helperAnimInterpolator = PathInterpolator(0f, .42f, 1f, .58f)

	// touching parameters:
	private val clickStartPoint = PointF()
	/**
	 * Latest finger position during a drag; compared against clickStartPoint to get the block
	 * offset.
	 */
	private val touchedPoint = PointF()
	/**
	 * Uptime of the last press, used on release to tell a tap from a drag.
	 */
	private var clickStartMillis = 0L

	/**
	 * The parent setOnClickListener is called directly because this class's override throws, so
	 * this is the only click listener the view ever has.
	 */
	init {
		// The board image is the view's own content; everything else is drawn on top in draw.
		setDrawableRes(R.drawable.battleship_board)
		keepScreenOn = true
		super.setOnClickListener {
			val info = info
			// A shot is only allowed on an opponent's board, with no helper selected, and on a
			// block inside the grid. The contains extension is inclusive on both ends, so 0..9
			// covers all ten rows and columns, and a press that resolved to -1 fails.
			if (!getPlayerPayload(info).isOwn && !info.hasHelperSelection && Rect(0, 0, 9, 9).contains(clickedBlock)) {
				// shots is indexed row first, so y comes before x.
				val currentShot = getPlayerPayload(info).shots[clickedBlock.y][clickedBlock.x]
				// Any non-zero value means the block was already shot, so tapping it again does
				// nothing.
				if (currentShot != 0) return@setOnClickListener
				// Haptic feedback is given only when the listener accepts the shot, and it ignores
				// the global haptic setting.
				if (listener.onBlockSelectedToShoot(clickedBlock)) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
			}
		}
	}

	/**
	 * The last candidate area that passed the feasibility check during a drag. Every change
	 * repositions the confirm button, and draw uses it in place of info.helperArea while it is
	 * set.
	 */
	private var acceptableMovingArea: Point? = null
		set(value) {
			field = value
			updateHelperConfirmButton()
		}

	/**
	 * Non-null only while a drag of the helper area is in progress. Setting it also resets
	 * acceptableMovingArea and originalHelperArea from the new value, and clearing it nulls both.
	 */
	private var movingArea: Point? = null
		set(value) {
			field = value
			acceptableMovingArea = value?.let { x(it.x, it.y) }
			originalHelperArea = value?.let { x(it.x, it.y) }
		}

	/**
	 * Where the area was when the drag began; the move offsets are added to it, and it is restored
	 * when the gesture turns out to be a tap or is cancelled.
	 */
	private var originalHelperArea: Point? = null

	/**
	 * A view that is 688dp wide gives a scale of 2, so every dp constant below doubles.
	 */
	private val viewScale get() = width / 344f.fdp(context) // (344dp is how it was designed)
	/**
	 * Gap between neighbouring blocks, in pixels at the current scale.
	 */
	private val blockPadding get() = getFdp(BLOCK_PADDING)
	/**
	 * Side length of a block, in pixels at the current scale.
	 */
	private val blockSize get() = getFdp(BLOCK_SIZE)
	/**
	 * Frame around the grid, in pixels at the current scale.
	 */
	private val borderWidth get() = getFdp(BORDER_WIDTH)

	/**
	 * Converts dp to pixels and then applies the design scale.
	 */
	private fun getFdp(dp: Int): Float {
		return dp.fdp(context) * viewScale
	}

	private fun getFdp(dp: Float): Float {
		return dp.fdp(context) * viewScale
	}

	/**
	 * Float values keep their fraction. Any other number is cut to Int first, so a Double of 1.5
	 * is treated as 1dp.
	 */
	private fun getFdp(dp: Number): Float {
		return when (dp) {
			is Float -> getFdp(dp)
			else -> getFdp(dp.toInt())
		}
	}

	/**
	 * Truncates the scaled pixel value toward zero.
	 */
	private fun getDp(dp: Int) = getFdp(dp).toInt()

	private fun getDp(dp: Float) = getFdp(dp).toInt()

	/**
	 * Blocks plus the gaps between them. A three-block-wide entity at scale 1 is 3 × 32 + 2 × 2 =
	 * 100 pixels.
	 */
	private val BattleshipEntity.width get() = widthBlocks * blockSize + (widthBlocks - 1) * blockPadding

	private val BattleshipEntity.height get() = heightBlocks * blockSize + (heightBlocks - 1) * blockPadding

	/**
	 * Same formula for the size of a helper's area.
	 */
	private val BattleshipHelper.width get() = widthBlocks * blockSize + (widthBlocks - 1) * blockPadding

	private val BattleshipHelper.height get() = heightBlocks * blockSize + (heightBlocks - 1) * blockPadding

	/**
	 * Throws if playerIndex is still -1 or lies outside playerPayloads.
	 */
	private fun getPlayerPayload(info: BattleshipGameInfo) = info.playerPayloads[playerIndex]

	/**
	 * Only 90, 180 and 270 change the point; any other value returns it as is. At 90, (2, 5)
	 * becomes (5, 7). drawEntity pairs this with a canvas rotation by the same angle about the
	 * view centre.
	 */
	private fun getRotatedPosition(point: Point, rotation: Int): Point {
		return when (rotation) {
			90 -> x(point.y, (9 - point.x))
			180 -> x((9 - point.x), (9 - point.y))
			270 -> x((9 - point.y), point.x)
			else -> point
		}
	}

	/**
	 * Gets the left-bottom corner of the block at the given [point][Point].
	 */
	private fun getCoordinates(point: Point): PointF {
		// The block's left edge is the border plus x blocks plus x + 1 gaps. The bottom uses y +
		// 1, giving the lower edge of the row.
		val left = point.x.toFloat()
		val bottom = (point.y + 1).toFloat()
		// At scale 1, block (0, 0) gives left 1 + 0 + 2 = 3 and bottom 1 + 32 + 2 = 35. Block (2,
		// 3) gives 1 + 64 + 6 = 71 and 1 + 128 + 8 = 137.
		return PointF(borderWidth + blockSize * left + blockPadding * (1 + left),
				borderWidth + blockSize * bottom + blockPadding * bottom)
	}

	/**
	 * Gets the block index in the battle field under the given [point][PointF].
	 */
	private fun getBlockUnderCoordinates(point: PointF): Point {
		// -1 marks an axis not yet matched. It survives only if the map is empty or a coordinate
		// reaches the width entry.
		var x = -1
		var y = -1
		// Takes the first edge greater than the coordinate on each axis, and stops once both are
		// found.
		for ((distance, index) in blocksCoordinateRanges) {
			if (x == -1 && point.x < distance) x = index
			if (y == -1 && point.y < distance) y = index

			if (x != -1 && y != -1) break
		}
		return createPoint(x, y)
	}

	/**
	 * The block under the last press, recomputed on every read from clickStartPoint.
	 */
	private val clickedBlock: Point get() = getBlockUnderCoordinates(clickStartPoint)

	private val touchedBlock: Point get() = getBlockUnderCoordinates(touchedPoint)

	/**
	 * Unlike the platform Rect methods, this check includes the right and bottom values.
	 */
	private fun Rect.contains(point: Point): Boolean {
		return point.x in left..right && point.y in top..bottom
	}

	/**
	 * Draws the [entity state][state] on the given [canvas].
	 */
	private fun drawEntity(state: BattleshipEntityState, canvas: Canvas) {
		// A skin not yet loaded, or cleared, falls back to the placeholder resource each time it
		// is drawn.
		val entity = state.entity
		val drawable = entityDrawables[entity] ?: DrawableBuilder.ofResource(context, state.entity.placeholderDrawable)

		val coordinates = getCoordinates(getRotatedPosition(state.position, state.rotation))
		val left = coordinates.x
		val bottom = coordinates.y

		drawable?.apply {
			setBounds(left, bottom - entity.height, left + entity.width, bottom)
			// With the debug flag off, entities are drawn at 0.65 × 255 = 165.75, rounded to 166.
			alpha = (FORCE_SHOW_ENTITIES.let {
				if (it) 1f else HIT_ENTITY_ALPHA
			} * 255f).roundToInt()
		}

		// The canvas is only rotated for a non-zero rotation, and withSave restores it so later
		// drawing is not rotated.
		if (state.rotation == 0) {
			drawable?.draw(canvas)
		} else {
			canvas.withSave {
				rotate(state.rotation.toFloat(), width / 2f, height / 2f)
				drawable?.draw(this)
			}
		}
	}

	override fun draw(canvas: Canvas) {
		// The board image is drawn first, so entities, markers and overlays appear on top of it.
		super.draw(canvas)
		val info = info
		val myPayload = getPlayerPayload(info)
		val entityStates = myPayload.states

		entityStates.forEach { state ->
			val latestHelper = info.payload.lastUsedHelper?.takeIfThis { type == BattleshipTurnActions.RADAR && radarHelperAnimation.isRunning }
			// Sunk entities are shown unless their last hit is still waiting to animate. Otherwise
			// they are shown only while an opponent's radar runs, clipped to the radar's
			// rectangle.
			if (state.isFullyHit && state.entity !in waitingForLastHitShotEntities) drawEntity(state, canvas)
			else if (latestHelper != null) {
				// The radar area starts at the helper's block and is anchored at that block's top
				// edge.
				val helperCoordinates = getCoordinates(x(latestHelper.x, latestHelper.y))
				val helperTop = helperCoordinates.y - blockSize
				val helperLeft = helperCoordinates.x
				val helper = latestHelper.type.helper!!
				val width = helper.width
				val height = helper.height
				canvas.withSave {
					clipRect(helperLeft, helperTop, helperLeft + width, helperTop + height)
					drawEntity(state, canvas)
				}
			}
		}

		// Walks the 10×10 shots grid by row, then by column.
		for (row in 0 until 10)
			for (column in 0 until 10) {
				val shot = myPayload.shots[row][column]
				// Only positive shot values get a marker.
				if (shot > 0) {
					val point = x(column, row)
					// A block with a pending or running animation is skipped; its marker appears
					// once the animation ends and removes the key.
					if (!runningAnimations.containsKey(point)) {
						val coordinates = getCoordinates(point)
						val left = coordinates.x
						val top = coordinates.y
						// Position values are one-based indexes into ENTITIES, and zero means
						// water. That decides between the hit and the miss marker.
						val entity = getPlayerPayload(info).positions[row][column].takeIf { it > 0 }?.let { BattleshipEntity.ENTITIES[it - 1] }

						if (entity == null) {
							missDrawable!!.setBounds(left, top - blockSize, left + blockSize, top)
							missDrawable.draw(canvas)
						} else {
							hitDrawable!!.setBounds(left, top - blockSize, left + blockSize, top)
							hitDrawable.draw(canvas)
						}
					}
				}
			}

		// Only helpers still within their duration are drawn; null values for pending shots are
		// skipped.
		runningAnimations.forEach { (_, helper) -> helper?.takeIfThis { isRunning }?.draw(canvas) }
		radarHelperAnimation.takeIfThis { isRunning }?.draw(canvas)

		// The movable area overlay shows only on an opponent's board while the listener allows an
		// action.
		info.selectedHelperToUse?.takeIf { !getPlayerPayload(info).isOwn && listener.canPerformAction }?.let { helper ->
			val blockSize = blockSize
			// During a drag this follows the last accepted candidate rather than the committed
			// helperArea.
			val helperCoordinates = getCoordinates(acceptableMovingArea ?: info.helperArea)
			val helperLeft = helperCoordinates.x
			val helperTop = helperCoordinates.y - blockSize
			val helperWidth = helper.width
			val helperHeight = helper.height
			moveAreaDrawable!!.setBounds(helperLeft, helperTop, helperLeft + helperWidth, helperTop + helperHeight)
			moveAreaDrawable.draw(canvas)

			// Centres a one-block handle inside the area. For a 3×3 area at scale 1 the offset is
			// (100 - 32) / 2 = 34.
			val moveHandleLeft = helperLeft + (helperWidth - blockSize) / 2f
			val moveHandleTop = helperTop + (helperHeight - blockSize) / 2f
			// Once the area is confirmed, the handle is hidden and only the frame remains.
			if (!info.isHelperAreaSelected) {
				moveHandleDrawable!!.setBounds(moveHandleLeft, moveHandleTop, moveHandleLeft + blockSize, moveHandleTop + blockSize)
				moveHandleDrawable.draw(canvas)
			}
		}
	}

	/**
	 * Skins are matched to entities by position, so skin i belongs to ENTITIES[i].
	 */
	fun bindEntities() {
		info.skins.forEachIndexed { i, s -> bindEntity(BattleshipEntity.ENTITIES[i], s) }
	}

	private fun bindEntity(entity: BattleshipEntity, skinUrl: String) {
		// Loading waits for a positive width because the target size comes from the scaled entity
		// size; onSizeChanged calls again once the width is known. Animated images are loaded
		// without playing, and no transform or transition is applied.
		if (width > 0) imageRequestManager.load(Endpoints.toFullContentUrl(skinUrl))
				// load gifs without animating them
				.set(GifOptions.DISABLE_ANIMATION, true)
				.dontTransform()
				.transition(GenericTransitionOptions.withNoTransition())
				.priority(Priority.HIGH)
				.into(object : CustomTarget<Drawable>(entity.width.toInt(), entity.height.toInt()) {
					override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
						// Each load result or cleared placeholder goes through setEntityDrawable,
						// which redraws only on a change.
						setEntityDrawable(resource, entity)
					}

					override fun onLoadCleared(placeholder: Drawable?) {
						setEntityDrawable(placeholder, entity)
					}
				})
	}

	/**
	 * The one entry point for new game state: it schedules shot animations, tells the listener
	 * when they have been started, and starts the radar reveal when needed.
	 */
	fun onGameUpdated(updateResult: BattleshipUpdateResult) {
		val info = info

		var latestEndTime = 0L
		// newShots is indexed by player; for this table it maps each shot block to the entity hit
		// there, or to null for a miss.
		updateResult.newShots?.getOrNull(playerIndex)?.let { opponentShots ->
			runningAnimations.clear()
			// Counts the shots of this update to pick a separate pooled helper for each.
			var counter = 0
			opponentShots.keys.forEach { shot ->
				val shotCoordinates = getCoordinates(shot)
				val shotLeft = shotCoordinates.x
				val shotBottom = shotCoordinates.y

				val opponentEntity = opponentShots[shot]
				// The extra 100 ms mine delay applies only to a mine hit on a player whose turn it
				// is not, and only if hasHitAnyMine marks that player. Any other case gives 0.
				val hitMineDelay = updateResult.hasHitAnyMine
						?.takeIf { opponentEntity == BattleshipEntity.MINE && playerIndex != info.currentTurnPlayer.index }
						?.let { if (it[playerIndex]) MINE_HIT_DELAY else null } ?: 0
				// With a helper change, shots are spread by column. Column 0 feeds 10/11 into the
				// curve and column 9 only 1/11, so left columns start later and the reveal sweeps
				// from right to left across up to 4000 ms.
				val helperAnimDelay =
						if (updateResult.helperChanged) (helperAnimInterpolator.getInterpolation((10 - shot.x) / 11f) * HELPER_ANIMATIONS_DURATION).roundToInt()
						else 0
				// A term from 0..100 is added on top of the mine and helper delays.
				val totalDelay = (hitMineDelay + helperAnimDelay + (0..100).randomViaTime()).toLong()
				// Holds the largest start delay, so the completion callback fires once the last
				// shot has begun animating.
				latestEndTime = max(latestEndTime, totalDelay)
				// The null entry hides the static marker right away, even before the delayed
				// start.
				runningAnimations[shot] = null
				// Captured so each delayed lambda keeps its own helper slot rather than the
				// counter's final value.
				val localCounter = counter
				if (opponentEntity != null) {
					// An entity sunk by this shot is held back from draw until the shot's
					// animation starts.
					val fullyHitEntity = updateResult.fullyHitEntitiesLastShot?.get(playerIndex)?.get(shot).also {
						it?.let { waitingForLastHitShotEntities.add(it) }
					}
					postDelayed({
						// Releasing the entity here lets draw show the sunk ship from the same
						// frame the hit animation starts.
						fullyHitEntity?.let { waitingForLastHitShotEntities.remove(it) }
						hitAnimations[localCounter].apply {
							setBounds(shotLeft, shotBottom - blockSize, shotLeft + blockSize, shotBottom)
							start(this@BattleshipGameTable, shot)
						}
						listener.playBlockHitSfxSound()
						// Mines get the vibration instead of the ship explosion sound.
						if (fullyHitEntity != null && fullyHitEntity != BattleshipEntity.MINE) {
							listener.playShipExplodedSfx()
						}
						if (opponentEntity == BattleshipEntity.MINE) listener.playMineHitVibration()
					}, totalDelay)
				} else postDelayed({
					missedAnimations[localCounter].apply {
						setBounds(shotLeft, shotBottom - blockSize, shotLeft + blockSize, shotBottom)
						start(this@BattleshipGameTable, shot)
					}
					listener.playBlockMissedSfxSound()
				}, totalDelay)

				counter++
			}
		}

		// Posted even when there are no new shots, in which case it runs on the next loop with a
		// delay of 0.
		postDelayed({ listener.onNewShotsAnimated(updateResult, playerIndex) }, latestEndTime)

		if (updateResult.helperChanged) {
			// whether the helper was used by a player other than the owner of this table
			val usedByOpponent = (updateResult.oldTurn ?: info.payload.currentTurn).getPlayerIndex() != getPlayerPayload(info).index
			// Only a radar used against this table's owner is animated here.
			val helperUsed = info.payload.lastUsedHelper?.takeIfThis { type == BattleshipTurnActions.RADAR && usedByOpponent }
			helperUsed?.let { latestHelper ->
				val helperCoordinates = getCoordinates(x(latestHelper.x, latestHelper.y))
				val helperTop = helperCoordinates.y - blockSize
				val helperLeft = helperCoordinates.x
				val helper = latestHelper.type.helper!!
				val width = helper.width
				val height = helper.height

				radarHelperAnimation.apply {
					setBounds(helperLeft, helperTop, helperLeft + width, helperTop + height)
					start(this@BattleshipGameTable, updateResult)
				}
			}
		}
	}

	/**
	 * The entity argument is unused; any skin change redraws the whole board.
	 */
	private fun onEntityDrawableChanged(entity: BattleshipEntity) {
		postInvalidate()
	}

	private fun setEntityDrawable(drawable: Drawable?, entity: BattleshipEntity) {
		// Avoids redrawing when the same drawable is delivered again.
		if (entityDrawables[entity] != drawable) {
			entityDrawables[entity] = drawable
			onEntityDrawableChanged(entity)
		}
	}

	fun onActionPerformAbilityStateChanged() {
		postInvalidate()
	}

	/**
	 * Repositions both helper views before redrawing, so the overlay and buttons agree.
	 */
	fun onHelperUsageUpdated() {
		updateHelperConfirmButton()
		updateHelperProgress()
		postInvalidate()
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// A zero size would give zero-sized skin targets and broken block edges, so both wait for
		// a real width.
		if (w > 0) {
			// computes the block ranges now that the width is known
			blocksCoordinateRanges
			bindEntities()
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// With no helper selected, only down and move are handled here; up and cancel go straight
		// to the platform click handling.
		if (!info.hasHelperSelection && !(event.action isOneOf arrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE))) return super.onTouchEvent(event)
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				// Recorded before delegating, so the click listener sees the pressed block.
				clickStartPoint.set(event.x, event.y)
				clickStartMillis = SystemClock.uptimeMillis()
				if (!info.hasHelperSelection) return super.onTouchEvent(event)
			}
			MotionEvent.ACTION_UP -> {
				// A release counts as a tap when it stays within 64 pixels of the press and within
				// the tap timeout. A tap restores the area to its original place and then clicks.
				if (sqrt(abs(clickStartPoint.x - event.x).toDouble().pow(2.0) + abs(clickStartPoint.y - event.y).toDouble().pow(2.0)) <= CLICK_SLOP_THRESHOLD && SystemClock.uptimeMillis() - clickStartMillis <= CLICK_TIMEOUT) {
					movingArea?.let {
						info.helperArea = originalHelperArea!!
						onAreaMovementFinished()
					}
					// In this branch a helper is selected, so the click listener itself will not
					// shoot.
					performClick()
				} else {
					// A drag commits the last accepted candidate; if nothing was accepted,
					// helperArea is left alone.
					acceptableMovingArea?.let {
						info.helperArea = it
						onAreaMovementFinished()
					}
				}
				// Clearing this also clears the accepted and original areas through its setter.
				movingArea = null
			}
			MotionEvent.ACTION_CANCEL -> {
				movingArea?.let {
					info.helperArea = originalHelperArea!!
					// Passing true makes the end handler give reject feedback.
					onAreaMovementFinished(true)
				}
				movingArea = null
			}
			MotionEvent.ACTION_MOVE -> {
				val info = info
				if (!info.hasHelperSelection) {
					// Following the finger makes the platform click shoot the block under the
					// final touch point, not the first one.
					clickStartPoint.set(event.x, event.y)
					return super.onTouchEvent(event)
				}
				// A drag starts only on an opponent's board, before the area is confirmed, while
				// actions are allowed, and only if the press began on a block inside the helper's
				// current span.
				if (movingArea == null && !(getPlayerPayload(info).isOwn || info.isHelperAreaSelected || !listener.canPerformAction)) {
					val selectedHelper = info.selectedHelperToUse
					if (selectedHelper != null) {
						val widthRange = with(info) { selectedHelper.widthRange }
						val heightRange = with(info) { selectedHelper.heightRange }
						if (Rect(widthRange.first, heightRange.first, widthRange.last, heightRange.last).contains(clickedBlock)) {
							movingArea = info.helperArea
							onAreaMovementStarted()
						}
					}
				}

				// Returning false when no drag started lets the event continue up the view tree.
				if (movingArea == null) return false
				touchedPoint.set(event.x, event.y)
				// Offsets are counted in whole blocks from the pressed block, not in pixels.
				val xDiff = touchedBlock.x - clickedBlock.x
				val yDiff = touchedBlock.y - clickedBlock.y
				// try moving on both axes first, then on the x axis only, then on the y axis only
				for (attempt in 0..2) {
					val originalArea = originalHelperArea ?: continue
					val priority =
							when (attempt) {
								1 -> x((originalArea.x + xDiff), acceptableMovingArea!!.y)
								2 -> x(acceptableMovingArea!!.x, (originalArea.y + yDiff))
								else -> x((originalArea.x + xDiff), (originalArea.y + yDiff))
							}
					if (priority != null) movingArea?.let {
						// The candidate is written into the drag point before feasibility is
						// checked through info.
						it.set(priority.x, priority.y)

						val accepted = info.selectedHelperToUse?.takeIf { with(info) { it.isFeasible } }
						val nextArea = it.takeIf { accepted != null }
						// Feedback and a redraw happen only when the accepted position actually
						// changes.
						if (nextArea != null && acceptableMovingArea != nextArea) {
							onAreaMovementAccepted()

							acceptableMovingArea = x(nextArea.x, nextArea.y)
							postInvalidate()
							return true
						}
					}
				}
			}
		}
		// The event is consumed even when no candidate was accepted, and the drag point keeps the
		// last candidate tried.
		return true
	}

	/**
	 * Puts the confirm view just below the helper area, separated by one block gap. It is shown
	 * only before the area is confirmed while actions are allowed, and hidden when no helper is
	 * selected.
	 */
	fun updateHelperConfirmButton() {
		val info = info
		listener.helperConfirmButton?.run {
			info.selectedHelperToUse?.let { selectedHelper ->
				val coordinates = getCoordinates(info.helperArea)
				val left = coordinates.x
				val top = coordinates.y - blockSize
				val width = selectedHelper.width
				val height = selectedHelper.height

				// In right-to-left layouts the offset is negative and measured from the right
				// edge, so the view lines up with the same area.
				translationX = if (Config.isRtl()) -(this@BattleshipGameTable.width - left - width) else left
				translationY = top + height + blockPadding
				setVisible(!info.isHelperAreaSelected && listener.canPerformAction)
			} ?: hide()
		}
	}

	/**
	 * Centres a 28dp progress view on the helper area and scales it with the board. It is shown
	 * only after the area is confirmed, the opposite of the confirm button.
	 */
	fun updateHelperProgress() {
		val info = info
		listener.helperProgress?.run {
			info.selectedHelperToUse?.let { selectedHelper ->
				val coordinates = getCoordinates(info.helperArea)
				val left = coordinates.x
				val top = coordinates.y - blockSize
				val width = selectedHelper.width
				val height = selectedHelper.height
				val desiredSize = Config.convertDpToPx(context, 28f)
				// Centring uses the area width minus the view size, so a 100-pixel area and a
				// 28-pixel view give an offset of 36.
				translationX = if (Config.isRtl()) -(this@BattleshipGameTable.width - left - (width + desiredSize) / 2f) else left + (width - desiredSize) / 2f
				translationY = top + (height - desiredSize) / 2f
				setScale(viewScale)
				setVisible(info.isHelperAreaSelected && listener.canPerformAction)
			} ?: hide()
		}
	}

	/**
	 * Centres the animation vertically on the used helper's rows. It reads measuredHeight, so the
	 * view must already be measured.
	 */
	fun placeHelperAnimation(animatingView: LottieAnimationView, usedHelper: BattleshipGameAction) {
		val top = getCoordinates(x(usedHelper.x, usedHelper.y)).y - blockSize
		val areaHeight = usedHelper.type.helper!!.height
		val animatingViewHeight = animatingView.measuredHeight
		animatingView.translationY = top + (areaHeight - animatingViewHeight) / 2f
		Logger.log(BattleshipGameTable::class.java, "placingHelper(top=$top, areaHeight=$areaHeight, animatingViewHeight=$animatingViewHeight)")
	}

	override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
		// The action runs only when InaccessibilityHelper.shouldDispatchAccessibilityAction
		// returns true for it.
		return InaccessibilityHelper.shouldDispatchAccessibilityAction(this, action) && super.performAccessibilityAction(action, arguments)
	}

	private fun onAreaMovementAccepted() {
		if (listener.vibrationEnabled) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
	}

	private fun onAreaMovementStarted() {
		// Stops ancestors such as scrolling containers from taking over the gesture while the area
		// is dragged.
		parent?.requestDisallowInterceptTouchEvent(true)
		if (listener.vibrationEnabled) performHapticFeedback(HapticFeedbackConstants.GESTURE_START, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
	}

	private fun onAreaMovementFinished(cancelled: Boolean = false) {
		// Hands interception back to the parent for both committed and cancelled drags.
		parent?.requestDisallowInterceptTouchEvent(false)
		if (cancelled && listener.vibrationEnabled) performHapticFeedback(HapticFeedbackConstants.REJECT, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
	}

	/**
	 * Throws UnsupportedOperationException. OnClickListener not supported here.
	 */
	override fun setOnClickListener(l: OnClickListener?) {
		// The init block installs the only click listener, so outside listeners are refused.
		throw UnsupportedOperationException("Cannot set click listener on BattleshipArrangementTable!")
	}

	/**
	 * Read on each load, so the listener must be set before any skin is bound.
	 */
	private val imageRequestManager get() = listener.getImageRequestManager()

	/**
	 * Times a vector animation by wall clock instead of listening to the drawable. The view is
	 * invalidated at start and again after the duration so the final frame is cleared.
	 */
	open class AnimationHelper(val drawable: AnimatedVectorDrawableCompat) {

		// Uptime at which isRunning turns false; 0 means never started.
		private var endMillis = 0L

		// The radar length is the default, and the shot helper overrides it.
		open val duration = BattleshipGameTable.RADAR_REVEAL_ANIMATION_DURATION

		fun draw(canvas: Canvas) = drawable.draw(canvas)

		fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
			drawable.setBounds(left, top, right, bottom)
		}

		/** Called when the animation starts on the given view. */
		open fun onAnimationStarted(view: View, result: BattleshipUpdateResult?) {}

		/** Called when the animation ends on the given view. */
		open fun onAnimationEnded(view: View, result: BattleshipUpdateResult?) {}

		// onAnimationStarted runs before endMillis is set. The end callback is posted on the view,
		// so it fires after the duration unless the view drops its pending callbacks.
		fun start(view: View, result: BattleshipUpdateResult? = null) {
			onAnimationStarted(view, result)
			endMillis = SystemClock.uptimeMillis() + duration

			drawable.start()
			view.invalidate()
			view.postDelayed({
				onAnimationEnded(view, result)
				view.invalidate()
			}, duration.toLong())
		}

		// Derived from time alone, so it turns false on the first frame after the duration, even
		// if the end callback has not yet run.
		val isRunning get() = SystemClock.uptimeMillis() < endMillis
	}

	/**
	 * Shares the table's runningAnimations map, registering its block there while it plays.
	 */
	class ShotAnimationHelper(drawable: AnimatedVectorDrawableCompat, private val runningAnimations: HashMap<Point, ShotAnimationHelper?>) : AnimationHelper(drawable) {
		companion object {
			const val SHOT_ANIMATIONS_DURATION = 350L
		}

		/**
		 * Each shot animation lasts 350 ms.
		 */
		override val duration = SHOT_ANIMATIONS_DURATION.toInt()
		private var block: Point? = null

		override fun onAnimationStarted(view: View, result: BattleshipUpdateResult?) {
			super.onAnimationStarted(view, result)
			// Replaces the null placeholder left by onGameUpdated, so draw renders this helper for
			// the block.
			block?.let { runningAnimations[it] = this }
		}

		override fun onAnimationEnded(view: View, result: BattleshipUpdateResult?) {
			super.onAnimationEnded(view, result)
			// Removing the key lets draw paint the static hit or miss marker again.
			block?.let(runningAnimations::remove)
			block = null
		}

		/**
		 * The block must be set before the base start so the start hook can register it.
		 */
		fun start(view: View, block: Point, result: BattleshipUpdateResult? = null) {
			this.block = block
			start(view, result)
		}
	}

	// a listener for the events performed on the game table
	interface Listener {
		/** true if the table should apply haptic feedback. */
		val vibrationEnabled: Boolean

		/** true if the player can currently perform an action on the table. */
		val canPerformAction: Boolean

		/** The view that will be considered as the helper-action confirmation button the table, otherwise nothing if null. */
		val helperConfirmButton: View?

		/** The view that will be considered as the helper-used (intermittent) progress animation on the table, otherwise nothing if null. */
		val helperProgress: View?

		/** The request manager used for loading the entity skins. */
		fun getImageRequestManager(): RequestManager

		/** Called when a new block is selected to be shot at. Returns true if the shot was accepted. */
		fun onBlockSelectedToShoot(point: Point): Boolean

		/** Called when the shot animations of new shots are finished. */
		fun onNewShotsAnimated(result: BattleshipUpdateResult, playerIndex: Int)

		/** Called when the radar animation is started or ended. */
		fun onRadarAnimationStatusUpdated(strongRefView: View, starting: Boolean, result: BattleshipUpdateResult?)

		/** Plays the hit sfx when a block is hit. */
		fun playBlockHitSfxSound()

		/** Plays the missed sfx when a block is missed. */
		fun playBlockMissedSfxSound()

		/** Plays the explosion sfx when an entity other than a mine is fully hit. */
		fun playShipExplodedSfx()

		/** Plays the mine-hit vibration when a mine is hit. */
		fun playMineHitVibration()
	}

	/**
	 * Sizes are in dp at the 344dp design width, and durations are in milliseconds.
	 */
	companion object {
		/** Whether to draw the entities fully opaque - DEBUG usage only */
		private const val FORCE_SHOW_ENTITIES = false

		/** The padding between each two blocks on the table grid. */
		private const val BLOCK_PADDING = 2

		/** The side length of a block on the table grid. Note that the blocks are square-shaped. */
		private const val BLOCK_SIZE = 32

		/** The width of the border around the table. */
		private const val BORDER_WIDTH = 1

		/** Max amount of simultaneous shot animations. */
		const val MAX_SIMULTANEOUS_ANIMATIONS = 8

		/** The duration of the radar reveal animation. */
		const val RADAR_REVEAL_ANIMATION_DURATION = 3000

		/** The duration over which the shot animations of a used helper are spread. */
		const val HELPER_ANIMATIONS_DURATION = 4000

		/** time in ms for an ordinary click(should not exceed this) */
		private val CLICK_TIMEOUT = ViewConfiguration.getTapTimeout()
		/**
		 * Extra milliseconds added before a mine hit on a player whose turn it is not.
		 */
		private const val MINE_HIT_DELAY = 100

		/** radius used for checking for a click performed in the game(the finger location should not exceed this from the down location) */
		private const val CLICK_SLOP_THRESHOLD = BLOCK_SIZE * 2
		/**
		 * Entities are drawn at this opacity, about 166 of 255, unless the debug flag forces them
		 * opaque.
		 */
		private const val HIT_ENTITY_ALPHA = .65f
	}
}
