/*
 * Draws a four-player Ludo board as an image view. Each token is placed by looking up its spot
 * number in a coordinate table laid out on a 360-unit design grid, and that position is then
 * scaled to the view's current width. Token skins are loaded per player through the listener's
 * Glide request manager, and bundled placeholders are drawn until they arrive. Taps are tested
 * against squares around the dice or the current player's movable tokens and reported to the
 * listener, while game updates animate moved tokens along paths built from their routes. Both game
 * and listener are lateinit, so they must be assigned before the view is laid out, drawn or
 * clicked.
 */
package com.drarotor.pasaj.games.ludo.game

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator

import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.contains
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoUpdateResult
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.anim.NonScalableValueAnimator

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

class LudoGameTable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr)
{
	companion object
	{
		// Animations run from 0 (this value minus itself) up to this value, and token positions
		// are sampled at that fraction of each path's length.
		private const val FINISHED_MOVEMENT_PROGRESS = 1f
		// A point of (0, 0) in animatingTokensCoordinates marks a token as not animating.
		private const val NON_ANIMATING_COORDINATE = 0f
		private const val TOKEN_MOVEMENT_ANIMATION_DURATION = 1_200L

		// Hit-test and size constants are in design units and pass through getFdp or getDp before
		// use, so they scale with the view.
		private const val TOKEN_HIT_TEST_SIZE = 30
		private const val DICE_HIT_TEST_SIZE = 48

		const val SPOT_SIZE = 26
		private const val TOKEN_SIZE = 26
		private const val DICE_SIZE = 40
		private const val DICE_STROKE_SIZE = 2

		// Keys 0 down to -15 are home spots, one per token (token i sits at -i). Keys 1 to 40 form
		// the loop shared by all routes, and 41-44, 45-48, 49-52 and 53-56 are the four players'
		// final lanes. Values are design-grid points, not pixels.
		private val spotCoordinates = hashMapOf(
			-15 to Point(106, 41),
			-14 to Point(81, 58),
			-13 to Point(59, 79),
			-12 to Point(42, 104),
			-11 to Point(41, 254),
			-10 to Point(58, 279),
			-9 to Point(79, 301),
			-8 to Point(104, 318),
			-7 to Point(254, 319),
			-6 to Point(279, 302),
			-5 to Point(301, 281),
			-4 to Point(318, 256),
			-3 to Point(319, 106),
			-2 to Point(302, 81),
			-1 to Point(281, 59),

			0 to Point(256, 42),
			1 to Point(210, 23),
			2 to Point(210, 53),
			3 to Point(210, 83),
			4 to Point(210, 113),
			5 to Point(218, 142),
			6 to Point(247, 150),

			7 to Point(277, 150),
			8 to Point(307, 150),
			9 to Point(337, 150),
			10 to Point(337, 180),
			11 to Point(337, 210),
			12 to Point(307, 210),
			13 to Point(277, 210),

			14 to Point(247, 210),
			15 to Point(218, 218),
			16 to Point(210, 247),
			17 to Point(210, 277),
			18 to Point(210, 307),
			19 to Point(210, 337),
			20 to Point(180, 337),

			21 to Point(150, 337),
			22 to Point(150, 307),
			23 to Point(150, 277),
			24 to Point(150, 247),
			25 to Point(142, 218),
			26 to Point(113, 210),
			27 to Point(83, 210),

			28 to Point(53, 210),
			29 to Point(23, 210),
			30 to Point(23, 180),
			31 to Point(23, 150),
			32 to Point(53, 150),
			33 to Point(83, 150),
			34 to Point(113, 150),

			35 to Point(142, 142),
			36 to Point(150, 113),
			37 to Point(150, 83),
			38 to Point(150, 53),
			39 to Point(150, 23),
			40 to Point(180, 23),

			41 to Point(180, 53),
			42 to Point(180, 83),
			43 to Point(180, 113),
			44 to Point(180, 143),

			45 to Point(307, 180),
			46 to Point(277, 180),
			47 to Point(247, 180),
			48 to Point(217, 180),

			49 to Point(180, 307),
			50 to Point(180, 277),
			51 to Point(180, 247),
			52 to Point(180, 217),

			53 to Point(53, 180),
			54 to Point(83, 180),
			55 to Point(113, 180),
			56 to Point(143, 180),
		)

		// Each player's route has 44 spots: the 40-spot loop starting at 1, 11, 21 or 31, then
		// that player's own four-spot lane. For example, player 1 runs 11..40, then 1..10, then
		// 45..48.
		private val playerRoutes = arrayOf(
			arrayOf(
				1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
				11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
				21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
				41, 42, 43, 44,
			),
			arrayOf(
				11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
				21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
				1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
				45, 46, 47, 48,
			),
			arrayOf(
				21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
				1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
				11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
				49, 50, 51, 52,
			),
			arrayOf(
				31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
				1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
				11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
				21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				53, 54, 55, 56,
			)
		)

		// Each token's route starts at its own home spot, followed by its player's route
		internal val routes = Array(16) { i ->
			ArrayList<Int>(2).apply {
				// Token i belongs to player i / 4, so tokens 0-3 share player 0's route, each
				// prefixed by its own home spot -i, giving 45 entries per route.
				add(-i)
				addAll(playerRoutes[i / 4])
			}.toTypedArray()
		}

		// Reverse lookup from spot number to position in that token's route; each spot appears
		// once per route, so progress can be compared by index.
		internal val routeIndices = Array(16) { i -> HashMap<Int, Int>(45).apply { routes[i].forEachIndexed { j, r -> put(r, j) } } }

		private const val ARC_ROUTES_RECT_RADIUS = 30.47f
		// Bounding squares of radius 30.47 around four inner corners, used by getPath to curve
		// through the corner spot pairs 5-6, 15-16, 25-26 and 35-36.
		private val arcRoutesRect = arrayOf(
			RectF(
				239.55f - ARC_ROUTES_RECT_RADIUS,
				120.45f - ARC_ROUTES_RECT_RADIUS,
				239.55f + ARC_ROUTES_RECT_RADIUS,
				120.45f + ARC_ROUTES_RECT_RADIUS,
			),
			RectF(
				239.55f - ARC_ROUTES_RECT_RADIUS,
				239.55f - ARC_ROUTES_RECT_RADIUS,
				239.55f + ARC_ROUTES_RECT_RADIUS,
				239.55f + ARC_ROUTES_RECT_RADIUS,
			),
			RectF(
				120.45f - ARC_ROUTES_RECT_RADIUS,
				239.55f - ARC_ROUTES_RECT_RADIUS,
				120.45f + ARC_ROUTES_RECT_RADIUS,
				239.55f + ARC_ROUTES_RECT_RADIUS,
			),
			RectF(
				120.45f - ARC_ROUTES_RECT_RADIUS,
				120.45f - ARC_ROUTES_RECT_RADIUS,
				120.45f + ARC_ROUTES_RECT_RADIUS,
				120.45f + ARC_ROUTES_RECT_RADIUS,
			),
		)

		// The first spot of each player's route.
		internal val unhittableSpots = arrayOf( 1, 11, 21, 31)

		// Dice centre, at the middle of the 360-unit grid.
		private val diceCoordinates = Point(180, 180)

		// Builds a path in design units between two spots on the token's route; both locations
		// must be on that route, or the !! lookups throw.
		private fun getPath(tokenIndex: Int, previousLocation: Int, currentLocation: Int): Path = Path().apply {
			val route = routes[tokenIndex]
			val routeIndices = routeIndices[tokenIndex]
			val startingIndex = routeIndices[previousLocation]!!
			val endingIndex = routeIndices[currentLocation]!!
			// Backward movements only visit the starting and the ending spots
			val indices = if (startingIndex > endingIndex) startingIndex downTo endingIndex step (startingIndex - endingIndex) else startingIndex..endingIndex

			// Equal start and end indices yield only a moveTo, a zero-length path that keeps the
			// token on its spot for the whole animation.
			indices.forEach { i ->
				val spot = route[i]
				spotCoordinates[spot]!!.let { c ->
					val x = c.x.toFloat()
					val y = c.y.toFloat()
					// The starting spot only sets the pen position; each later spot extends the
					// path to it.
					if (i == startingIndex) moveTo(x, y)
					else {
						when(spot)
						{
							// Arc spots are reached along the circle instead of by a line. For
							// spot 5, angle 194.15° on the circle centred at (239.55, 120.45) is
							// about (210, 113), which is spot 4, and the -59.15° sweep ends at
							// 135°, about (218, 142), which is spot 5. Spot 6 then continues from
							// 135° to 75.85°, about (247, 150). arcTo first draws a line to the
							// arc's start if the pen is elsewhere.
							5 -> arcTo(arcRoutesRect[0], 225f - 30.85f, -59.15f)
							6 -> arcTo(arcRoutesRect[0], 180f - 45f, -59.15f)

							15 -> arcTo(arcRoutesRect[1], 315f - 30.85f, -59.15f)
							16 -> arcTo(arcRoutesRect[1], 270f - 45f, -59.15f)

							25 -> arcTo(arcRoutesRect[2], 45f - 30.85f, -59.15f)
							26 -> arcTo(arcRoutesRect[2], 360f - 45f, -59.15f)

							35 -> arcTo(arcRoutesRect[3], 135f - 30.85f, -59.15f)
							36 -> arcTo(arcRoutesRect[3], 90f - 45f, -59.15f)

							else -> lineTo(x, y)
						}
					}
				}
			}
		}
	}

	/**
	 * Read through listener on every access, so the listener must be set before tokens are bound.
	 */
	private val imageRequestManager get() = listener.getImageRequestManager()
	/**
	 * One skin per player, indexed by player and shared by its four tokens; null means the
	 * placeholder is drawn.
	 */
	private val tokenDrawables = arrayOfNulls<Drawable>(4)
	private fun setTokenDrawable(drawable: Drawable?, i: Int)
	{
		// Only a different drawable triggers a redraw, so repeated deliveries of the same one are
		// ignored.
		if (tokenDrawables[i] != drawable)
		{
			tokenDrawables[i] = drawable
			onTokenDrawableChanged(i)
		}
	}
	private fun onTokenDrawableChanged(i: Int) = postInvalidate()

	private fun bindPlayersTokens() = game.players.forEachIndexed { i, player -> bindPlayerTokens(player, i) }
	fun bindPlayerTokens(player: LudoGameInfo.Player, i: Int)
	{
		// Token size comes from the view width, so binding waits until onSizeChanged supplies a
		// positive width and calls bindPlayersTokens.
		if (width <= 0) return

		if (player.isValid) {
			imageRequestManager
				.load(player.tokenSkinFull)
				.set(GifOptions.DISABLE_ANIMATION, true)
				.dontTransform()
				.transition(GenericTransitionOptions.withNoTransition())
				.priority(Priority.HIGH)
				.into(object : CustomTarget<Drawable>(tokenSize, tokenSize) {
					// Storing the drawable Glide clears with (possibly null) makes draw fall back
					// to the placeholder when it is null.
					override fun onLoadCleared(drawable: Drawable?) {
						setTokenDrawable(drawable, i)
					}

					override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
						setTokenDrawable(resource, i)
					}
				})
		} else
			setTokenDrawable(null, i)
	}

	/**
	 * Holds each token's current animated position in design units; (0, 0) means not animating, so
	 * draw uses the token's spot instead.
	 */
	private val animatingTokensCoordinates = Array(16) { PointF(NON_ANIMATING_COORDINATE, NON_ANIMATING_COORDINATE) }
	private var tokensAnimator: NonScalableValueAnimator<Float>? = null

	/**
	 * Scratch buffer for PathMeasure.getPosTan, reused for every token and frame.
	 */
	private val position = FloatArray(2)

	lateinit var game: LudoGameInfo

	/**
	 * Ratio of the view width to 360.fdp(context), multiplied into every converted design value;
	 * for example, a width equal to 360.fdp gives a scale of 1.
	 */
	private val viewScale get() = width / 360.fdp(context)

	private fun getDp(@Dimension number: Float): Int = getFdp(number).toInt()
	/**
	 * Dispatches a boxed number: a Float keeps its fraction, while any other type goes through
	 * toInt, truncating a Double.
	 */
	private fun getFdp(number: Number): Float = when(number)
	{
		is Float -> getFdp(number)
		else -> getFdp(number.toInt())
	}
	private fun getDp(@Dimension number: Int): Int = getFdp(number).toInt()
	/**
	 * getDp truncates these results toward zero.
	 */
	private fun getFdp(@Dimension number: Int): Float = number.fdp(context) * viewScale
	private fun getFdp(@Dimension number: Float): Float = number.fdp(context) * viewScale

	private val spotSize get() = getDp(SPOT_SIZE)

	private val tokenSize get() = getDp(TOKEN_SIZE)
	private val tokenRadius get() = tokenSize / 2
	/**
	 * Half the hit square's side; tested squares are 30 design units wide for tokens and 48 for
	 * the dice.
	 */
	private val tokenHitTestRadius get() = getFdp(TOKEN_HIT_TEST_SIZE) / 2f

	private val diceSize get() = getDp(DICE_SIZE)
	private val diceRadius get() = diceSize / 2
	private val diceHitTestRadius get() = getFdp(DICE_HIT_TEST_SIZE) / 2f

	init
	{
		setDrawableRes(R.drawable.ludo_table_skin_placeholder)
		keepScreenOn = true
		// Registered through super because this class's own setOnClickListener throws; the tap
		// position comes from clickedPoint, recorded on ACTION_DOWN.
		super.setOnClickListener { view ->
			val game = game
			if (!game.isYourTurn()) return@setOnClickListener
			RectF().let { rect ->
				if (game.payload.isTurnToRoll)
				{
					val radius = diceHitTestRadius
					diceCoordinates.run {
						// The indexed assignment calls RectF.set(left, top, right, bottom), and
						// floor and ceil widen the square outward to whole pixels around the dice
						// centre.
						rect[floor(getFdp(x) - radius), floor(getFdp(y) - radius), ceil(getFdp(x) + radius)] = ceil(getFdp(y) + radius)
					}
					if (rect.contains(clickedPoint) && listener.onDiceClicked()) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
				}
				else if (game.payload.canMoveAnyToken())
				{
					val radius = tokenHitTestRadius
					// The current player's tokens occupy indices currentTurnIndex * 4 through
					// currentTurnIndex * 4 + 3; for example, player 2 owns 8-11.
					val origin = game.payload.currentTurnIndex * 4
					for (i in origin until origin + 4) if (game.payload.canMove(i))
					{
						// Tests the token's spot from tokenLocations, not any animated position;
						// each movable token whose square contains the tap is offered to the
						// listener, in index order.
						spotCoordinates[game.payload.tokenLocations[i]]!!.let { c ->
							rect[floor(getFdp(c.x) - radius), floor(getFdp(c.y) - radius), ceil(getFdp(c.x) + radius)] = ceil(getFdp(c.y) + radius)
						}
						// Haptic feedback fires only when the listener accepts the selection.
						if (rect.contains(clickedPoint) && listener.onTokenSelected(i)) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
					}
				}
			}
		}
	}

    private fun calculateTokenCoordinates(measure: PathMeasure, tokenIndex: Int, progressRatio: Float)
	{
		measure.getPosTan(measure.length * progressRatio, position, null)
        animatingTokensCoordinates[tokenIndex].set(position[0], position[1])
	}

	/**
	 * Created lazily with the viewScale at first access, which onSizeChanged forces once the width
	 * is positive.
	 */
	private val tokenGlows by lazy {
		Array(4) { i ->
			val color = when (i)
			{
				0 -> R.color.ludo_player_1_glow_color
				1 -> R.color.ludo_player_2_glow_color
				2 -> R.color.ludo_player_3_glow_color
				else -> R.color.ludo_player_4_glow_color
			}
			return@Array RadialGlow(context, color.toColorInt(context), viewScale)
		}
	}
	private val diceGlows by lazy {
		Array(4) { i ->
			val color = when (i)
			{
				0 -> R.color.ludo_player_1_glow_color
				1 -> R.color.ludo_player_2_glow_color
				2 -> R.color.ludo_player_3_glow_color
				else -> R.color.ludo_player_4_glow_color
			}
			return@Array RadialGlow(context, color.toColorInt(context), viewScale, DICE_SIZE, DICE_STROKE_SIZE)
		}
	}

	override fun draw(canvas: Canvas)
	{
		super.draw(canvas)
		val game = game

		val tokenRadius = tokenRadius
		game.payload.tokenLocations.forEachIndexed { i, tokenLocation ->
			val location = game.payload.movedTokensPrevLocations[i] ?: tokenLocation
			spotCoordinates[location]!!.let { c ->
				val x = c.x
				val y = c.y
				val playerIndex = i / 4
				// Returns from this token's iteration only, so an invalid player's tokens and
				// glows are skipped.
				if (!game.players[playerIndex].isValid) return@forEachIndexed

				// Falls back to the player's bundled placeholder while the skin is missing; if
				// even that cannot be built, the token is not drawn.
				val drawable = tokenDrawables[playerIndex] ?: DrawableBuilder.ofResource(
					context, when (playerIndex)
					{
						1 -> R.drawable.ludo_token_2_placeholder
						2 -> R.drawable.ludo_token_3_placeholder
						3 -> R.drawable.ludo_token_4_placeholder
						else -> R.drawable.ludo_token_1_placeholder
					}
				) ?: return@forEachIndexed

				// Highlights appear only for the current player's tokens, when actions are allowed
				// and it is your turn.
				if (listener.canPerformAction && game.payload.currentTurnIndex == playerIndex && game.isYourTurn())
				{
					if (game.payload.isTurnToRoll)
					{
						// Only the player's first token draws the dice glow, so it is drawn once
						// per frame rather than four times.
						if (i % 4 == 0) diceGlows[playerIndex].draw(canvas, diceCoordinates.x, diceCoordinates.y)
					}
					else if (game.payload.canMove(i)) tokenGlows[playerIndex].draw(canvas, x, y)
				}

				// Animating tokens are drawn at their animated position, the others at their spot
				val coordinates = animatingTokensCoordinates[i].takeIfThis { this.x != NON_ANIMATING_COORDINATE && this.y != NON_ANIMATING_COORDINATE }
				// Boxed as Number so getFdp picks the Float overload for animated positions and
				// the Int overload for spot coordinates.
				val tokenX: Number = coordinates?.x ?: x
				val tokenY: Number = coordinates?.y ?: y
				// Centres the token on its point: the pixel position plus or minus half the token
				// size, rounded.
				drawable.setBounds(round(getFdp(tokenX) - tokenRadius).toInt(), round(getFdp(tokenY) - tokenRadius).toInt(), round(getFdp(tokenX) + tokenRadius).toInt(), round(getFdp(tokenY) + tokenRadius).toInt())
				drawable.draw(canvas)
			}
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
	{
		super.onSizeChanged(w, h, oldw, oldh)
		if (w <= 0) return

		// Touching the lazy properties builds the glows now, while viewScale is positive.
		tokenGlows; diceGlows // Initialize glows
		bindPlayersTokens()
	}

	fun onGameUpdated(updateResult: LudoUpdateResult)
	{
		val tokenMovements = updateResult.tokenMovements
		if (tokenMovements != null)
		{
			// Any running token animation is ended before a new one replaces it.
			tokensAnimator?.end()

			var animationFinished = false

            val measures = arrayOfNulls<PathMeasure>(16)
			for (i in 0 until 16) {
				// tokenMovements holds, per token index, the spot the token moved from, or null if
				// it did not move. Each moved token gets a measured path to its current location
				// and is placed at progress 0 before the first frame.
				measures[i] = tokenMovements[i]?.let { startingLocation ->
                    getPath(i, startingLocation, game.payload.tokenLocations[i]).let { p ->
                        PathMeasure(p, false).also { m ->
                            calculateTokenCoordinates(m, i, FINISHED_MOVEMENT_PROGRESS - FINISHED_MOVEMENT_PROGRESS)
                        }
                    }
                }
			}

            // From here on, draw uses animated coordinates and current locations instead of the
            // previous spots.
            game.payload.movedTokensPrevLocations.clear()
            // Animates progress from 0 to 1 over 1.2 s with a decelerating curve. Each moved token
            // is placed at that fraction of its own path's length, so tokens moving different
            // distances arrive together.
            tokensAnimator = NonScalableValueAnimator.builder(arrayOf(FINISHED_MOVEMENT_PROGRESS - FINISHED_MOVEMENT_PROGRESS, FINISHED_MOVEMENT_PROGRESS)) { value ->
                tokenMovements.forEachIndexed { i, tokenMovement ->
                    if (tokenMovement != null) calculateTokenCoordinates(measures[i]!!, i, value)
                }
                invalidate()
                // The flag ensures the listener hears about completion once, even if a value of 1
                // is delivered more than once.
                if (value >= FINISHED_MOVEMENT_PROGRESS && !animationFinished)
                {
                    animationFinished = true
                    listener.onTokenMovementAnimationFinished()
                }
            }.duration(TOKEN_MOVEMENT_ANIMATION_DURATION.toInt()).interpolator(DecelerateInterpolator(2f)).listener(object : NonScalableValueAnimator.Listener() {
                override fun onAnimationEnd() {
                    // The indexed assignment calls PointF.set(0, 0), returning every token to the
                    // non-animating state so draw places it at its spot.
                    animatingTokensCoordinates.forEach { it[NON_ANIMATING_COORDINATE] = NON_ANIMATING_COORDINATE }
                    invalidate()
                }
            }).build().apply { start() }
		} else if (updateResult.isDiceRolled) invalidate()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Releases the animator when the view leaves the window; a later update builds a new one.
		tokensAnimator?.onDestroyView()
		tokensAnimator = null
	}

	/**
	 * Redraws because draw reads listener.canPerformAction to decide whether to show glows.
	 */
	fun onActionPerformAbilityStateChanged() = postInvalidate()

	private val clickedPoint = PointF()
	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean
	{
		// Only the down position is kept; the click handler, run by super once the gesture
		// completes as a click, hit-tests this point.
		if (event.action == MotionEvent.ACTION_DOWN) clickedPoint.set(event.x, event.y)
		return super.onTouchEvent(event)
	}

	/**
	 * Clicks are handled internally by the listener installed in init, and outside listeners are
	 * rejected so that handler is never replaced.
	 */
	override fun setOnClickListener(listener: OnClickListener?)
	{
		throw UnsupportedOperationException("Cannot set click listener on LudoGameTable!")
	}

	lateinit var listener: Listener

	/**
	 * Callbacks from the table to its host; game state itself is read from game.payload.
	 */
	interface Listener
	{
		val canPerformAction: Boolean
		fun getImageRequestManager(): RequestManager
		// onTokenSelected and onDiceClicked return whether the action was taken, which decides
		// whether haptic feedback fires.
		fun onTokenSelected(index: Int): Boolean
		fun onDiceClicked(): Boolean
		fun onTokenMovementAnimationFinished()
	}
}
