/*
 * Lets a chat row be swiped toward its end edge to reply, but the row is never actually removed.
 * While the finger is down, onChildDraw moves only the row's selectionContainer. The movement is
 * linear up to the confirm threshold and meets growing resistance past it. Behind the row it draws
 * a round reply indicator that grows and fades in with the swipe. On release, a touch listener set
 * on the RecyclerView calls replyMessage if the threshold was passed, and it raises swipeBack.
 * convertToAbsoluteDirection turns swipeBack into a cancelled swipe, so the row animates back.
 * swipedPosition carries the last active frame's raw and resisted offsets into that return.
 */
package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sqrt

class SwipeToReplyHelper(private val listener: Listener, context: Context) : ItemTouchHelper.Callback() {
    interface Listener {
        /**
         * When non-null, its background theme color retints both drawables on every draw; when
         * null, their colors are not touched here.
         */
        val themeProvider: ClubProperties?
        fun canReply(message: Message?): Boolean
        fun replyMessage(message: Message?)
    }

    /**
     * Draws the indicator near the start edge, centred on the row, and vibrates once per crossing
     * of the threshold. Before a confirmed release, size and alpha ramp from 0 at 10dp to 1 at
     * 56dp of raw swipe, so at 33dp both are 0.5 and the circle is 15dp wide.
     */
    @Suppress("SameParameterValue")
    private fun drawReplyIndicator(
        canvas: Canvas,
        view: RecyclerView,
        viewHolder: ConversationAdapter<*>.SelectionViewHolder,
        dX: Float,
        dY: Float,
        swipeTranslationX: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val absX = abs(dX)
        val absTranslation = abs(swipeTranslationX)
        // The flag is cleared whenever the swipe drops below the threshold, so crossing it again
        // vibrates again.
        if (absX >= CONFIRMED_REPLY_TRANSLATION_PIXELS) {
            if (!hapticFeedbackDelivered) {
                hapticFeedbackDelivered = true
                viewHolder.selectionContainer.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        } else {
            hapticFeedbackDelivered = false
        }
        val isRtl = Config.isLayoutRtl(view)
        // True only after release, and only if the last active frame's raw swipe had reached the
        // threshold.
        val swipedConfirmed = !isCurrentlyActive && swipedPosition.x >= CONFIRMED_REPLY_TRANSLATION_PIXELS

        val alpha: Float
        val size = if (!swipedConfirmed) {
            val remainingMax = CONFIRMED_REPLY_TRANSLATION_PIXELS - PRE_CONFIRM_WASTED_TRANSLATION_PIXELS
            alpha = max(min(absX, CONFIRMED_REPLY_TRANSLATION_PIXELS * 1f) - PRE_CONFIRM_WASTED_TRANSLATION_PIXELS, 0f) / remainingMax
            INDICATOR_SIZE * alpha
        } else {
            alpha = 1f
            INDICATOR_SIZE * 1f
        }

        // This is two margins plus the size, minus the translation. At 20dp of remaining
        // translation the centre moves 30dp outward, from 25dp to -5dp in LTR, which pushes the
        // circle off-screen as the row settles.
        val extraMargin = if (swipedConfirmed) {
            max(0f, INDICATOR_MARGIN + INDICATOR_SIZE.toFloat() + INDICATOR_MARGIN - absTranslation).toInt()
        } else {
            0
        }

        val x = if (isRtl) view.measuredWidth - INDICATOR_MARGIN - INDICATOR_SIZE / 2 + extraMargin else INDICATOR_MARGIN + INDICATOR_SIZE / 2 - extraMargin

        val holder = viewHolder.itemView
        // Centred on the whole itemView, including its vertical translation.
        val y = (holder.top + holder.translationY + holder.measuredHeight / 2).toInt()

        listener.themeProvider?.let { clubProps ->
            val themeColor = clubProps.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, view.context)
            val tint = ColorUtils.blendARGB(themeColor, Config.getContrastColor(themeColor), 0.5f)
            // The background gets a 12% blend toward the contrast color; the icon gets a 50%
            // blend.
            Config.tintDrawable(replyBg, ColorUtils.blendARGB(themeColor, Config.getContrastColor(themeColor), 0.12f))
            Config.tintDrawable(replyDrawable, tint)
        }

        replyBg.alpha = (alpha * 255).toInt()
        replyBg.setBounds(
            (x - size / 2).toInt(),
            (y - size / 2).toInt(),
            (x + size / 2).toInt(),
            (y + size / 2).toInt()
        )
        replyBg.draw(canvas)

        replyDrawable.alpha = (alpha * 255).toInt()
        // The icon scales from its intrinsic size by the same factor, not from INDICATOR_SIZE.
        replyDrawable.setBounds(
            (x - replyDrawable.intrinsicWidth * alpha / 2).toInt(),
            (y - replyDrawable.intrinsicHeight * alpha / 2).toInt(),
            (x + replyDrawable.intrinsicWidth * alpha / 2).toInt(),
            (y + replyDrawable.intrinsicHeight * alpha / 2).toInt()
        )
        replyDrawable.draw(canvas)
    }

    /**
     * These drawables are reused on every frame, so the tint, alpha and bounds set on them persist
     * between draws.
     */
    private val replyBg = DrawableBuilder.gradient().oval().sizePx(INDICATOR_SIZE).color(Config.getColor(context, R.color.colorLightSurface)).build()
    private val replyDrawable = DrawableBuilder.ofResource(context, R.drawable.reply_tiny)
    private var hapticFeedbackDelivered = false
    /**
     * Rows may only swipe toward END, and only SelectionViewHolder rows whose message the listener
     * accepts. Any other holder gets no movement, and drag is never enabled.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = makeMovementFlags(0, if (viewHolder is ConversationAdapter<*>.SelectionViewHolder && listener.canReply(viewHolder.message)) ItemTouchHelper.END else 0)
    override fun isLongPressDragEnabled() = false
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
    /**
     * Left empty because on release swipeBack makes convertToAbsoluteDirection report no
     * direction, so the row is animated back instead of swiped away.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(view: RecyclerView, viewHolder: ConversationAdapter<*>.SelectionViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // The listener is replaced on every swipe frame, so the captured dX is the latest drawn
        // offset. Returning false leaves the event to ItemTouchHelper, which then finds swipeBack
        // set.
        view.setOnTouchListener { _, event ->
            swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP

            if (swipeBack) {
                if (abs(dX) >= CONFIRMED_REPLY_TRANSLATION_PIXELS) listener.replyMessage(viewHolder.message)
            }
            false
        }
    }

    /**
     * x holds the raw absolute dX and y the resisted translation from the latest active frame.
     */
    private val swipedPosition = PointF()
    private fun getSwipeTranslation(dX: Float): Float {
        val absX = abs(dX)

        val newX = if (absX <= CONFIRMED_REPLY_TRANSLATION_PIXELS) {
            absX
        } else {
            // Past the confirm threshold the translation grows with increasing resistance
            val dstToMaxTranslation = MAX_TRANSLATION_PIXELS - CONFIRMED_REPLY_TRANSLATION_PIXELS
            val travelledDistance = absX - CONFIRMED_REPLY_TRANSLATION_PIXELS
            val overshootDistance = dstToMaxTranslation + travelledDistance
            // With D = 54dp between threshold and maximum and a factor of 1/D², this equals 56 + D
            // - D²/(D + t). That gives 56dp at t = 0 and 83dp at t = 54dp, approaching 110dp
            // without reaching it.
            CONFIRMED_REPLY_TRANSLATION_PIXELS + dstToMaxTranslation - 1f / (overshootDistance * MAX_TRANSLATION_FRACTION_FACTOR)
        }
        swipedPosition.set(absX, newX)
        return newX * dX.sign
    }

    private fun getSwipeBackTranslation(dX: Float): Float {
        var newX = abs(dX)

        Logger.log(SwipeToReplyHelper::class.java, "${swipedPosition.x}, ${swipedPosition.y}")
        // Skipped when nothing was recorded, which also avoids dividing by zero; the raw dX is
        // then used.
        if (swipedPosition.x != 0f && swipedPosition.y != 0f) {
            // This gives newX = y·dX²/x², so the return starts at the last resisted translation
            // and eases to 0. With x = 100 and y = 80, dX = 100 gives 80 and dX = 50 gives 20.
            val reducedX = (sqrt(swipedPosition.y) / swipedPosition.x * newX).toFloat()
            newX = reducedX * reducedX
        }
        return newX * dX.sign
    }

    private var swipeBack = false
    /**
     * Consumes the one-shot flag: the first query after release gets no direction, so the swipe is
     * cancelled.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return if (swipeBack) {
            swipeBack = false
            0
        } else super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    /**
     * The return animation runs for 250ms; every other animation keeps the default duration.
     */
    override fun getAnimationDuration(recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float): Long {
        return if (animationType == ItemTouchHelper.ANIMATION_TYPE_SWIPE_CANCEL) {
            SWIPE_BACK_ANIMATION_DURATION.toLong()
        } else super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (viewHolder !is ConversationAdapter<*>.SelectionViewHolder) return
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            setTouchListener(recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // Active frames get the resisted offset and the return animation gets the eased one; both
        // keep dX's sign.
        val translation = if (isCurrentlyActive) getSwipeTranslation(dX) else getSwipeBackTranslation(dX)
        // Only selectionContainer is translated, not the whole itemView.
        getDefaultUIUtil().onDraw(canvas, recyclerView, viewHolder.selectionContainer, translation, dY, actionState, isCurrentlyActive)
        drawReplyIndicator(canvas, recyclerView, viewHolder, dX, dY, translation, actionState, isCurrentlyActive)
    }

    companion object {
        private val CONFIRMED_REPLY_TRANSLATION_PIXELS = 56.dp()
        private const val SWIPE_BACK_ANIMATION_DURATION = 250
        private val MAX_TRANSLATION_PIXELS = 110.dp()
        /**
         * 1/D² for the span D between threshold and maximum, which makes the resisted curve start
         * exactly at the threshold.
         */
        private val MAX_TRANSLATION_FRACTION_FACTOR = 1f / ((MAX_TRANSLATION_PIXELS - CONFIRMED_REPLY_TRANSLATION_PIXELS) * (MAX_TRANSLATION_PIXELS - CONFIRMED_REPLY_TRANSLATION_PIXELS).toFloat())

        private val INDICATOR_SIZE = 30.dp()
        private val INDICATOR_MARGIN = 10.dp()
        /**
         * The first 10dp of swipe shows no indicator.
         */
        private val PRE_CONFIRM_WASTED_TRANSLATION_PIXELS = INDICATOR_MARGIN
    }
}
