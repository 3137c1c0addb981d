/*
 * Shows the trivia "looking for opponent" screen, moving a magnifier in a circle until the
 * presenter reports a match, then switching to a versus layout. The presenter is created in
 * onCreate from the request and interim ids in the arguments. It calls the View methods, which
 * only build Runnables, and runs them through runBlockingOnUiThread. Each Runnable checks binding
 * when it runs, so it does nothing once the view is gone. The cancel button disables itself and
 * asks the presenter to cancel. A failed cancel re-enables it, and a confirmed cancel disposes the
 * fragment.
 */
package com.drarotor.pasaj.games.trivia.game.find

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.colorAccentRes
import com.drarotor.pasaj.component.colorOnAccentRes
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTriviaFindOpponentBinding
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.util.AccentDrawables
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlin.jvm.JvmStatic
import kotlin.math.cos
import kotlin.math.sin
import java.util.concurrent.TimeUnit

class TriviaFindOpponentFragment :
    BaseBindingFragment<FragmentTriviaFindOpponentBinding, TriviaFindOpponentFragment.Listener>(),
    TriviaFindOpponentContract.View {
    companion object {
        /**
         * Durations in milliseconds: one full magnifier circle, how long the matched opponent
         * stays on screen, and the layout transition.
         */
        const val MAGNIFIER_ANIMATION_DURATION = 1500L
        const val OPPONENT_SHOW_DURATION = 2300L
        const val TRANSITION_ANIMATION_DURATION = 300L

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * The keys "requestId" and "interimId" must match the ones read back in onCreate.
         */
        @JvmStatic
        fun newInstance(name: String, requestId: Long, interimId: Long) =
            TriviaFindOpponentFragment().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(requestId, "requestId")
                    inAs(interimId, "interimId")
                }.build()
            }
    }

    /**
     * The value runs over 0 to 360 degrees. The animator belongs to the fragment rather than the
     * view, so it is cancelled in onDestroyView.
     */
    private val magnifierAnimator: ValueAnimator = ValueAnimator.ofInt(0, 360)
    /**
     * Reloaded from the found layout each time onOpponentFound runs.
     */
    private val foundConstraintSet: ConstraintSet = ConstraintSet()

    init {
        magnifierAnimator.interpolator = AccelerateDecelerateInterpolator()
        magnifierAnimator.repeatCount = ValueAnimator.INFINITE
        magnifierAnimator.repeatMode = ValueAnimator.RESTART
        magnifierAnimator.duration = MAGNIFIER_ANIMATION_DURATION
        // Moves the magnifier along a small circle while searching
        magnifierAnimator.addUpdateListener {
            binding?.magnifier?.run {
                // Example: at value 90 the angle is pi/2, so translationX is 0 and translationY
                // equals the full 16 dp distance.
                val rotation = Math.toRadians((it.animatedValue as Int).toDouble()).toFloat()
                val distance = 16.dp(context)
                translationX = cos(rotation) * distance
                translationY = sin(rotation) * distance
            }
        }
    }

    override var bottomTabsVisible: Boolean = false

    private lateinit var presenter: TriviaFindOpponentPresenter

    /**
     * The presenter ignores ids that differ from the pending request. Calling this before onCreate
     * throws, because presenter is lateinit.
     */
    fun notifyOpponentFoundLazily(requestId: Long, gameInfo: TriviaGameInfo) {
        presenter.handleNewTriviaGame(requestId, gameInfo)
    }

    /**
     * Returns true for as long as the fragment has not been disposed.
     */
    override fun onBackPressed(): Boolean = !isFragmentDisposed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here, not with the view, so its state outlives view recreation
        // until onDestroy.
        presenter = TriviaFindOpponentPresenter(
            this,
            requireArguments().getLong("requestId"),
            requireArguments().getLong("interimId")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        // Stopped before the view is torn down, so no more frames move a detached magnifier.
        magnifierAnimator.cancel()
        super.onDestroyView()
    }

    override fun onOpponentFound(gameInfo: TriviaGameInfo, animate: Boolean) = Runnable {
        binding?.run {
            // The found layout supplies the target constraints, with the magnifier and cancel
            // button hidden in it.
            foundConstraintSet.load(this.context, R.layout.fragment_trivia_opponent_found)
            foundConstraintSet.setVisibility(R.id.magnifier, View.GONE)
            foundConstraintSet.setVisibility(R.id.cancel, View.GONE)

            if (animate) {
                // This must come before applyTo, so that the constraint change is captured as an
                // animated transition.
                TransitionManager.beginDelayedTransition(
                    container,
                    ChangeBounds().apply {
                        setInterpolator(DecelerateInterpolator(1.5f))
                        setDuration(TRANSITION_ANIMATION_DURATION)
                    }
                )
                // After the 2300 ms reveal the fragment closes and hands the game to the listener,
                // on the main thread (leaving the screen is a fragment transaction); this happens
                // only on the animated path, so restoring the state does not open the game a second
                // time.
                FragmentExecutorHelper.scheduleWithMain(
                    delay = OPPONENT_SHOW_DURATION,
                    unit = TimeUnit.MILLISECONDS
                ) { mainHandler ->
                    mainHandler.post {
                        // The listener is read into a local before disposeFragment, and the
                        // callback uses that local.
                        val listener = listener
                        disposeFragment()
                        listener?.onTriviaGameClicked(gameInfo)
                    }
                }
            }
            // Applied on both paths: with animate false, the layout jumps straight to the found
            // state.
            foundConstraintSet.applyTo(container)

            // Runs synchronously inside this Runnable to fill in both avatars and the versus
            // label.
            updateOpponentInfo(gameInfo).run()
        }
    }

    /**
     * A confirmed cancel just closes the screen.
     */
    override fun onSearchCanceled() = Runnable { disposeFragment() }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The presenter replays its current state, found or searching, onto the freshly restored
        // views.
        presenter.restoreViewState()
    }

    /**
     * A null info shows the searching state and a non-null info shows the matched state. The
     * user's own avatar and name are set in both cases.
     */
    override fun updateOpponentInfo(info: TriviaGameInfo?) = Runnable {
        binding?.run {
            imageRequestManager.load(SharedPreference.Default.getInstance().userPictureFull)
                .placeholder(DrawableBuilder.ofResource(this.context, R.drawable.user_avatar_placeholder))
                .into(myAvatar)
            myName.text = SharedPreference.Default.getInstance().getUserFullName()
            if (info != null) {
                centerSeparator.setBackgroundRes(this.context.colorAccentRes)
                state.setTextRes(R.string.versus)
                state.setTextColorRes(state.context.colorOnAccentRes)
                state.background = AccentDrawables.get(state.context, R.drawable.accent_pill)
                // Once matched, the magnifier stops.
                magnifierAnimator.cancel()
                opponentAvatar.let {
                    imageRequestManager
                        .load(if (!info.isRandomOpponent()) info.opponentPictureFull else DrawableBuilder.ofResource(it.context, R.drawable.random_opponent))
                        .placeholder(DrawableBuilder.ofResource(it.context, R.drawable.user_avatar_placeholder))
                        .into(it)
                    it.borderWidth = it.context.resources.getDimensionPixelSize(R.dimen.avatar_border_width)
                    it.background = null
                }
                opponentName.text = if (!info.isRandomOpponent()) info.opponentName else string(R.string.random_opponent)
                // The cancel button stops responding once an opponent is found.
                cancel.isClickable = false
            } else {
                centerSeparator.setBackgroundRes(R.color.colorSurface)
                state.setTextRes(R.string.looking_for_opponent)
                state.setTextColorRes(R.color.colorOnSurface)
                state.setBackgroundRes(R.drawable.surface_pill)
                // The isRunning check avoids restarting the animator, which would snap the
                // magnifier back to angle 0.
                if (!magnifierAnimator.isRunning) magnifierAnimator.start()
                opponentAvatar.let {
                    it.setImageDrawable(null)
                    it.borderWidth = 0
                    it.setBackgroundRes(R.drawable.trivia_find_opponent_search_circle)
                }
                opponentName.setTextRes(R.string.ellipsis)
                cancel.isClickable = true
            }
        }
    }

    /**
     * Undoes the disable done on click, so the user can try to cancel again.
     */
    override fun failedToCancelSearch() = Runnable { binding?.cancel?.isEnabled = true }

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onBindingCreated(binding: FragmentTriviaFindOpponentBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.cancel.setOnClickListener {
            // Disabled at once so that repeated taps do not send several cancel messages. It is
            // re-enabled only by failedToCancelSearch.
            it.isEnabled = false
            presenter.cancelSearch()
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTriviaFindOpponentBinding.inflate(inflater, container, false)

    interface Listener {
        fun onTriviaGameClicked(gameInfo: TriviaGameInfo)
    }
}
