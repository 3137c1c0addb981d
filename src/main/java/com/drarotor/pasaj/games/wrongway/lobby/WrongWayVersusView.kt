/*
 * Shows up to four player avatars on a small stage, first as a lobby grid while a match is
 * searched and then for the versus sequence. showSearching and playVersusAnimation each rebuild
 * the Slot list and its child views, then post a grid layout that runs once the view has a size.
 * The team-split and clash animations move those same slot containers by translation, play short
 * tones and end by calling the stored completion listener. Every animator is kept in
 * activeAnimators so a rebuild or detach can cancel it first, and the lazily created ToneGenerator
 * is released on detach.
 */
package com.drarotor.pasaj.games.wrongway.lobby

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.model.games.wrongway.WrongWayPlayer
import com.drarotor.pasaj.model.games.wrongway.WrongWayTeam
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ProfileAvatarDecoration

/**
 * Slot containers are all centred by gravity and then placed only by translationX/translationY, so
 * the offsets used below are measured from the view's centre.
 */
class WrongWayVersusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * One avatar position; player is null for the placeholder, and team picks the ring drawable in
     * updateRing, both mutable so a split can reassign them in place.
     */
    data class Slot(
        val container: FrameLayout,
        val avatar: ImageView,
        val decoration: ImageView,
        var player: WrongWayPlayer?,
        var team: WrongWayTeam
    )

    /**
     * Index order here, not child order, decides which grid offset each slot gets.
     */
    private val slots = ArrayList<Slot>()
    /**
     * Identity of the roster last drawn by showSearching; null forces the next showSearching call
     * to rebuild.
     */
    private var builtKey: String? = null
    private var versusStarted = false

    /**
     * Getters recompute from the current density on each read; at density 2.0 this gives 144px,
     * with 24px outset, 176px slot width and 200px slot height.
     */
    private val avatarSizePx get() = (72 * resources.displayMetrics.density).toInt()
    private val decorationOutsetPx get() = (12 * resources.displayMetrics.density).toInt()
    private val slotWidthPx get() = (88 * resources.displayMetrics.density).toInt()
    private val slotHeightPx get() = (100 * resources.displayMetrics.density).toInt()

    /**
     * Holds every animator started here so cancelAnimators can stop them before views are removed
     * or the view detaches.
     */
    private val activeAnimators = mutableListOf<Animator>()
    private var listener: (() -> Unit)? = null
    private var toneGenerator: ToneGenerator? = null

    /**
     * Children may draw outside their bounds, which the overshoot scaling, the negative-margin
     * decoration and the clash jolt rely on.
     */
    init {
        clipChildren = false
        clipToPadding = false
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    /**
     * Animators are cancelled before detaching, and the tone generator is nulled after release so
     * a later playTone builds a fresh one.
     */
    override fun onDetachedFromWindow() {
        cancelAnimators()
        toneGenerator?.release()
        toneGenerator = null
        super.onDetachedFromWindow()
    }

    /**
     * playVersusAnimation overwrites whatever is set here with its own onComplete.
     */
    fun setOnVersusCompleteListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun showSearching(players: List<WrongWayPlayer>) {
        versusStarted = false
        val capped = players.take(4)
        // The key joins id, name and picture of each capped player plus a fixed suffix, so a
        // change to any of them rebuilds the grid.
        val key = capped.joinToString(",") { "${it.sId}:${it.name}:${it.picture ?: ""}" } + "|" + "ph"
        // Same roster with slots already built keeps the current views and skips the rebuild.
        if (key == builtKey && slots.isNotEmpty()) return
        builtKey = key

        // Cancelling first keeps animators from driving containers that removeAllViews is about to
        // drop.
        cancelAnimators()
        removeAllViews()
        slots.clear()
        visibility = VISIBLE
        alpha = 1f

        for (player in capped.take(Math.min(capped.size, 4))) {
            val slot = createSlot(player)
            slots.add(slot)
            addView(slot.container)
        }

        // A lone player gets a placeholder at index 0, so slots becomes [placeholder, player] and
        // the two-slot layout puts the placeholder left and the player right, although the
        // placeholder is the last child added.
        if (capped.size == 1) {
            val slot = createPlaceholderSlot()
            slots.add(0, slot)
            addView(slot.container)
        }

        // Posted so it runs after a layout pass; if width or height is still zero the grid call
        // does nothing.
        post { layoutSearchingGrid(false) }
    }

    /**
     * Rebuilds from up to four players with no placeholder, and clears builtKey so a following
     * showSearching always rebuilds.
     */
    fun playVersusAnimation(players: List<WrongWayPlayer>, onComplete: () -> Unit) {
        listener = onComplete
        versusStarted = true
        cancelAnimators()
        removeAllViews()
        slots.clear()
        builtKey = null

        for (player in players.take(4)) {
            val slot = createSlot(player)
            slots.add(slot)
            addView(slot.container)
        }

        // With no players the callback runs at once, synchronously, and nothing is posted.
        if (slots.isEmpty()) {
            onComplete()
            return
        }

        // Places the slots without animation, then invokes the listener, which is onComplete
        // unless setOnVersusCompleteListener replaced it before this ran.
        post {
            layoutSearchingGrid(false)
            listener?.invoke()
        }
    }

    /**
     * Mirrors createSlot's view tree at half opacity, with an invisible blank label, so it lines
     * up with real player slots.
     */
    private fun createPlaceholderSlot(): Slot {
        val slot = FrameLayout(context).apply {
            layoutParams = LayoutParams(slotWidthPx, slotHeightPx, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            alpha = 0.5f
            clipChildren = false
        }
        val ring = FrameLayout(context).apply {
            layoutParams = LayoutParams(avatarSizePx, avatarSizePx, Gravity.CENTER_HORIZONTAL)
            clipChildren = false
        }

        // Placeholder image instead of a team ring
        val placeholder = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundResource(R.drawable.wrongway_lobby_opponent_placeholder)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        val decoration = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                // Negative margins grow the decoration past the ring by the outset on each side: a
                // 72dp ring gets a 96dp decoration frame.
                setMargins(-decorationOutsetPx, -decorationOutsetPx, -decorationOutsetPx, -decorationOutsetPx)
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        val label = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            gravity = Gravity.CENTER
            text = " "
            textSize = 11f
            alpha = 0f
        }

        ring.addView(placeholder)
        ring.addView(decoration)
        slot.addView(ring)
        slot.addView(label)
        return Slot(slot, placeholder, decoration, null, WrongWayTeam.RED)
    }

    private fun createSlot(player: WrongWayPlayer): Slot {
        val slot = FrameLayout(context).apply {
            layoutParams = LayoutParams(slotWidthPx, slotHeightPx, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            clipChildren = false
        }
        val ring = FrameLayout(context).apply {
            layoutParams = LayoutParams(avatarSizePx, avatarSizePx, Gravity.CENTER_HORIZONTAL)
            clipChildren = false
        }

        // The 3dp padding insets the picture so the ring background stays visible around the
        // circle-cropped image.
        val avatar = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = DrawableBuilder.ofResource(context, R.drawable.wrongway_avatar_ring_blue)
            val pad = (3 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val decoration = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                setMargins(-decorationOutsetPx, -decorationOutsetPx, -decorationOutsetPx, -decorationOutsetPx)
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        // The placeholder shows until Glide delivers, and is set again if building the request
        // throws.
        avatar.setImageResource(R.drawable.user_avatar_placeholder)
        try {
            // Loading through the application context ties the request to the application's
            // lifecycle rather than to this view's screen.
            Glide.with(context.applicationContext)
                .load(player.pictureFull)
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                .circleCrop()
                .into(avatar)
        } catch (_: Exception) {
            avatar.setImageResource(R.drawable.user_avatar_placeholder)
        }
        ProfileAvatarDecoration.bind(decoration, player.decoration)

        val label = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            gravity = Gravity.CENTER
            text = player.name
            textSize = 14f
            // Dark theme uses white text with a semi-transparent black shadow of 4dp radius; light
            // theme uses the theme's primary text colour with no shadow.
            val dark = WrongWayTheme.isDark(context)
            setTextColor(if (dark) Color.WHITE else WrongWayTheme.primaryTextColor(context))
            if (dark) setShadowLayer(4f * resources.displayMetrics.density, 0f, 1f, 0x99000000.toInt())
            maxLines = 1
            typeface = ResourcesCompat.getFont(context, R.font.iran_sans_mobile_family)
        }

        ring.addView(avatar)
        ring.addView(decoration)
        slot.addView(ring)
        slot.addView(label)
        // updateRing swaps the default blue ring for the one matching the player's team.
        return Slot(slot, avatar, decoration, player, player.team).also { updateRing(it) }
    }

    private fun layoutSearchingGrid(animate: Boolean) {
        // Before the first layout the size is zero, and translations are left as they were.
        if (width == 0 || height == 0 || slots.isEmpty()) return
        // At density 1 a four-slot grid gets spacingX 39.6 and spacingY 22, giving offsets of
        // ±63.8 horizontally and ±61 vertically, so neighbouring slots sit exactly spacingX apart.
        val spacingX = slotWidthPx * 0.45f
        val spacingY = slotHeightPx * 0.22f

        val offsets = when (slots.size) {
            1 -> listOf(0f to 0f)
            // Two slots are spread by view width instead: at 1000px wide they sit at -280 and
            // +280.
            2 -> listOf(-width * 0.28f to 0f, width * 0.28f to 0f)
            3 -> listOf(
                -(slotWidthPx / 2f + spacingX / 2f) to -(slotHeightPx / 2f + spacingY / 2f),
                (slotWidthPx / 2f + spacingX / 2f) to -(slotHeightPx / 2f + spacingY / 2f),
                0f to (slotHeightPx / 2f + spacingY / 2f)
            )
            else -> listOf(
                -(slotWidthPx / 2f + spacingX / 2f) to -(slotHeightPx / 2f + spacingY / 2f),
                (slotWidthPx / 2f + spacingX / 2f) to -(slotHeightPx / 2f + spacingY / 2f),
                -(slotWidthPx / 2f + spacingX / 2f) to (slotHeightPx / 2f + spacingY / 2f),
                (slotWidthPx / 2f + spacingX / 2f) to (slotHeightPx / 2f + spacingY / 2f)
            )
        }

        slots.forEachIndexed { index, slot ->
            val (tx, ty) = offsets.getOrElse(index) { 0f to 0f }
            slot.container.translationX = tx
            slot.container.translationY = ty

            // Slots pop in from 70% scale and transparent, staggered 110ms apart, so the fourth
            // starts at 330ms.
            if (animate) {
                slot.container.scaleX = 0.7f
                slot.container.scaleY = 0.7f
                slot.container.alpha = 0f

                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(slot.container, ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(slot.container, SCALE_X, 0.7f, 1f),
                    ObjectAnimator.ofFloat(slot.container, SCALE_Y, 0.7f, 1f)
                )
                set.duration = 420L
                set.interpolator = OvershootInterpolator(1.4f)
                set.startDelay = index * 110L
                activeAnimators.add(set)
                set.start()
            } else {
                // Already at correct position from setters above; just reset scale/alpha
                slot.container.scaleX = 1f
                slot.container.scaleY = 1f
                slot.container.alpha = 1f
            }
        }
    }

    /**
     * Teams come from a shuffled copy, first two blue and next two red, but slot i keeps
     * players[i], and only its team is taken from that draw.
     */
    private fun animateRandomSplit(players: List<WrongWayPlayer>) {
        val shuffled = players.toMutableList()
        shuffled.shuffle()
        val blue = shuffled.take(2)
        val red = shuffled.drop(2).take(2)

        slots.forEachIndexed { index, slot ->
            val player = players.getOrNull(index)
            slot.player = player
            // Matching is by sId; a slot with no player is never in blue and so becomes red.
            val isBlue = blue.any { it.sId == player?.sId }
            slot.team = if (isBlue) WrongWayTeam.BLUE else WrongWayTeam.RED
            updateRing(slot)
        }
        animateTeamSplit(blue, red)
    }

    private fun animateTeamSplit(blue: List<WrongWayPlayer>, red: List<WrongWayPlayer>) {
        cancelAnimators()
        if (width == 0 || height == 0 || slots.isEmpty()) {
            playClash()
            return
        }

        val blueX = -width * 0.23f
        val redX = width * 0.23f
        val gap = slotHeightPx * 0.9f

        val animators = mutableListOf<AnimatorSet>()
        slots.forEach { slot ->
            slot.container.scaleX = 1f
            slot.container.scaleY = 1f
            slot.container.rotation = 0f

            val isBlue = slot.team == WrongWayTeam.BLUE
            val targetList = if (isBlue) blue else red
            // A slot whose player is missing from its team list falls back to row 0.
            val rowIndex = targetList.indexOfFirst { it.sId == slot.player?.sId }.let { if (it < 0) 0 else it }
            // With two players in a team and gap 90, row 0 lands at -45 and row 1 at +45; a lone
            // player lands at 0.
            val targetY = (rowIndex - (targetList.size - 1) / 2f) * gap
            val targetX = if (isBlue) blueX else redX

            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(slot.container, TRANSLATION_X, slot.container.translationX, targetX),
                ObjectAnimator.ofFloat(slot.container, TRANSLATION_Y, slot.container.translationY, targetY)
            )
            set.duration = 600L
            set.interpolator = OvershootInterpolator(0.9f)
            animators.add(set)
        }
        // All sets start together with the same 600ms duration, so the first one's end stands for
        // all of them and starts the clash.
        animators.firstOrNull()?.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) = playClash()
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        animators.forEach { activeAnimators.add(it); it.start() }
        playTone(93, 200)
    }

    /**
     * Each slot jolts toward the centre by 18% of its width and back while tilting 6 degrees, with
     * blue moving right and red left: an 88px slot moves 15.84px.
     */
    private fun playClash() {
        playTone(28, 150)
        slots.forEach { slot ->
            val isBlue = slot.team == WrongWayTeam.BLUE
            val slotW = slot.container.width
            val jolt = if (isBlue) slotW * 0.18f else -slotW * 0.18f
            val startX = slot.container.translationX
            val clashAnim = ObjectAnimator.ofFloat(slot.container, TRANSLATION_X, startX, startX + jolt, startX).apply {
                duration = 440L
                interpolator = OvershootInterpolator()
            }
            val shakeAnim = ObjectAnimator.ofFloat(slot.container, ROTATION, 0f, if (isBlue) -6f else 6f, 0f).apply {
                duration = 440L
            }
            val group = AnimatorSet()
            group.playTogether(clashAnim, shakeAnim)
            activeAnimators.add(group)
            group.start()
        }
        // The final tone and the completion listener come 700ms after the clash starts, just after
        // the 440ms animations finish.
        postDelayed({
            playTone(88, 300)
            listener?.invoke()
        }, 700L)
    }

    /**
     * Any team other than BLUE or RED falls back to the blue ring.
     */
    private fun updateRing(slot: Slot) {
        val ringRes = when (slot.team) {
            WrongWayTeam.BLUE -> R.drawable.wrongway_avatar_ring_blue
            WrongWayTeam.RED -> R.drawable.wrongway_avatar_ring_red
            else -> R.drawable.wrongway_avatar_ring_blue
        }
        slot.avatar.background = DrawableBuilder.ofResource(context, ringRes)
    }

    /**
     * The generator is created on first use on the notification stream at volume 60 of 100; any
     * failure releases and drops it so the next call tries a new one.
     */
    private fun playTone(toneType: Int, durationMs: Int) {
        try {
            if (toneGenerator == null) {
                toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 60)
            }
            toneGenerator?.startTone(toneType, durationMs)
        } catch (_: Throwable) {
            runCatching { toneGenerator?.release() }
            toneGenerator = null
        }
    }

    /**
     * Cancelling happens before clearing, so nothing started here keeps running untracked.
     */
    private fun cancelAnimators() {
        activeAnimators.forEach { it.cancel() }
        activeAnimators.clear()
    }
}
