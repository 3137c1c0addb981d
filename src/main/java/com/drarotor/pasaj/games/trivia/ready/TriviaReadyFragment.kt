/*
 * Shows the trivia ready screen: a start button that asks the presenter to start a round, a
 * progress state that the presenter switches through returned Runnables, and a native ad slot at
 * the top. When its arguments carry a reveal point, the root plays a circular reveal on entry,
 * after its first layout, and a reverse reveal on back press. Adverts arrive through
 * onAdvertUpdated. A TapsellPlus advert builds the ad holder once per view and requests a native
 * ad, while an error or another provider moves the advert to its next provider and posts a retry.
 * updateTopLayout moves the motion layout to its end state only once a native ad id is set.
 */
package com.drarotor.pasaj.games.trivia.ready

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.view.ViewCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentTriviaReadyBinding
import com.drarotor.pasaj.fragNav.FragNavTransactionOptions
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ad.Ad
import com.drarotor.pasaj.util.ad.TapsellNativeAd
import ir.tapsell.plus.AdHolder
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

abstract class TriviaReadyFragment<Presenter : TriviaReadyPresenter<*, *>, Listener : TriviaReadyFragment.Listener> : BaseBindingFragment<FragmentTriviaReadyBinding, Listener>(), TriviaReadyContract.View, TapsellNativeAd {
    /**
     * Cleared on a forced advert update; whether it is null decides the state updateTopLayout
     * gives the motion layout.
     */
    override var nativeAdId: String? = null
    override var requestedNativeAd: Boolean = false

    final override val statusBarVisible = false
    final override val bottomTabsVisible = false

    lateinit var presenter: Presenter

    /**
     * The advert currently shown on this screen; a non-null value makes isAd true.
     */
    private var advert: Advert? = null

    /**
     * Built lazily by initTapsellAdHolder and dropped in onDestroyView, because it wraps the
     * current view's ad container.
     */
    private var adHolder: AdHolder? = null

    private fun FragmentTriviaReadyBinding.getAdContainer() = adContainerLayout.adContainer

    /**
     * Does nothing when a holder already exists or there is no binding; if creation throws, the
     * error is logged and adHolder stays null.
     */
    private fun initTapsellAdHolder() {
        if (adHolder == null) {
            binding?.run {
                try {
                    adHolder = TapsellPlus.createAdHolder(activity, getAdContainer(), R.layout.trivia_ready_native_ad_item)
                } catch (t: Throwable) {
                    Logger.log(TriviaReadyFragment::class.java, "The native ad holder could not be created", t)
                }
            }
        }
    }

    /**
     * Read from the "crPoint" argument in onCreate; null turns off both the enter and the exit
     * reveal.
     */
    private var circularRevealPoint: Point? = null

    companion object {
        /**
         * Builds the base arguments for name and adds the reveal point under "crPoint"; a null
         * point means no reveal.
         */
        @JvmStatic
        fun init(name: String, point: Point? = null) : Bundle {
            return BaseFragment.init(name).let {
                ParcelableBuilder.of(it).apply {
                    inAs(point, "crPoint")
                }.build()
            }
        }

        const val TRANSITION_ENTER_ANIMATION_DURATION = 300L
        const val TRANSITION_EXIT_ANIMATION_DURATION = 250L
    }

    interface Listener

    override fun isAd(): Boolean = advert != null

    /**
     * Uses the circular reveal animation resources for push and pop, unless the fragment is
     * already disposed.
     */
    override fun getTransactionOptions(options: FragNavTransactionOptions?): FragNavTransactionOptions? {
        return when {
            isFragmentDisposed -> super.getTransactionOptions(options)
            else -> FragNavTransactionOptions.newBuilder().customAnimations(
                R.anim.push_circular_reveal_enter,
                R.anim.push_circular_reveal_exit,
                R.anim.pop_circular_reveal_enter,
                R.anim.pop_circular_reveal_exit
            ).build()
        }
    }

    /**
     * Grows the root from radius 0 to the distance from the centre to the farthest corner, or
     * shrinks it back when reverse is set.
     */
    private fun startCircularRevealAnimation(view: View, reverse: Boolean) {
        val width = view.width
        val height = view.height

        // Falls back to the view's center when no reveal point was given
        val centerX = circularRevealPoint?.x?.takeIf { it != 0 } ?: width / 2
        val centerY = circularRevealPoint?.y?.takeIf { it != 0 } ?: height / 2

        // Example: a 1080 by 1920 view with point (200, 300) gives maxR = 880 and maxY = 1620, so
        // the radius is sqrt(774400 + 2624400), about 1843.6.
        val maxR = max(centerX, abs(width - centerX))
        val maxY = max(centerY, abs(height - centerY))

        val radius = sqrt((maxR * maxR + maxY * maxY).toDouble()).toFloat()
        ViewAnimationUtils.createCircularReveal(
            view,
            centerX,
            centerY,
            if (reverse) radius else 0f,
            if (reverse) 0f else radius
        ).apply {
            duration = if (reverse) TRANSITION_EXIT_ANIMATION_DURATION else TRANSITION_ENTER_ANIMATION_DURATION
            interpolator = AccelerateInterpolator()
            // Once the exit shrink ends, the root's translation Z is set to -1, which places it
            // below siblings that have zero Z.
            if (reverse) {
                doOnEnd {
                    ViewCompat.setTranslationZ(view, -1f)
                }
            }
            start()
        }
    }

    private fun FragmentTriviaReadyBinding.startFragmentTransition(reverse: Boolean) {
        if (circularRevealPoint == null) return
        if (reverse) {
            startCircularRevealAnimation(root, reverse)
        } else {
            // The enter reveal needs the laid out size of the root
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the reveal runs only on the first
                    // layout change, once width and height are known.
                    v.removeOnLayoutChangeListener(this)
                    startCircularRevealAnimation(v, reverse)
                }
            })
        }
    }

    override fun onBackPressed(): Boolean {
        // The reverse reveal starts before the base class handles the back press, and it is
        // skipped once the fragment is disposed.
        if (!isFragmentDisposed) binding?.run { startFragmentTransition(true) }
        return super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelableParser.of(requireArguments())?.let {
            circularRevealPoint = it.get<Point>("crPoint")
        }
    }

    final override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTriviaReadyBinding =
        FragmentTriviaReadyBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentTriviaReadyBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The enter reveal plays only on first creation, not when the view is rebuilt from saved
        // state.
        if (savedInstanceState == null) binding.startFragmentTransition(false)
        binding.letsGo.setOnClickListener { presenter.start() }
        // If an advert arrived before the view existed, the holder is built now for the new ad
        // container.
        if (isAd()) initTapsellAdHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is tied to the fragment's lifetime, not the view's, so it survives view
        // recreation.
        presenter.destroy()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Lets the presenter reapply its progress state and the current advert to the restored
        // view.
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adHolder = null
    }

    final override fun getStatusBarColor(): Int {
        return Config.getARGBColor(Color.BLACK, 0.25f)
    }

    final override fun updateStatusBarHeight() {
        // The guideline sits at 0 when statusBarVisibility is true, otherwise at the status bar
        // height.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    /**
     * The text is cleared so the progress indicator shows in the button's place; the presenter
     * runs the Runnable on the UI thread.
     */
    override fun showStartProgress(): Runnable = Runnable {
        binding?.run {
            letsGo.text = null
            progress.show()
        }
    }

    override fun hideStartProgress(): Runnable = Runnable {
        binding?.run {
            letsGo.setTextRes(R.string.lets_go_exclamation)
            progress.hide()
        }
    }

    /**
     * Without a native ad id the motion layout jumps to its start state, otherwise it animates to
     * its end state.
     */
    internal fun updateTopLayout(binding: FragmentTriviaReadyBinding) {
        if (nativeAdId == null) binding.motionContainer.setProgress(0f)
        else binding.motionContainer.transitionToEnd()
    }

    override fun onAdvertUpdated(advert: Advert?): Runnable = Runnable {
        // The force flag is true only when no advert was held before, so the first advert clears
        // any old native ad id.
        onAdvertUpdated(advert, this.advert == null)
    }

    override fun onAdvertUpdated(advert: Advert?, force: Boolean) {
        this.advert = advert
        if (!isAd()) {
            binding?.run {
                // Without an advert, the container is emptied if it has children and the top
                // layout is collapsed.
                getAdContainer().takeIf { it.childCount != 0 }?.removeAllViews()
                updateTopLayout(this)
            }
        } else {
            // A forced update clears the ad id, so the top layout stays collapsed until a new ad
            // is shown.
            if (force) nativeAdId = null
            // The !! holds because isAd just confirmed the advert field is set.
            if (AdProvider.TAPSELL.`is`(advert!!.provider)) {
                initTapsellAdHolder()
                TapsellNativeAd.show(activity, adHolder, this, TapsellNativeAd.AdZones.TRIVIA_GAME_READY, object : Ad.SimpleAdRequestCallback() {
                    override fun error(message: String) {
                        switchToNextProvider(advert)
                    }

                    override fun response(response: TapsellPlusAdModel) {
                        binding?.run {
                            getAdContainer().apply {
                                // The top layout is updated only after the container's next layout
                                // pass, once the ad view is laid out.
                                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        updateTopLayout(this@run)
                                    }
                                })
                            }
                        }
                    }
                }, object : Ad.SimpleAdShowListener() {
                    override fun onError(error: TapsellPlusErrorModel) {
                        switchToNextProvider(advert)
                    }
                })

                // Applies the current ad id straight away, before the request answers.
                binding?.run {
                    updateTopLayout(this)
                }
            } else switchToNextProvider(advert)
        }
    }

    /**
     * Retries only when the advert could move to another provider. The post defers the retry until
     * the current callback returns, and the retry reads the fragment's advert field, not the
     * argument.
     */
    private fun switchToNextProvider(advert: Advert?) {
        if (advert?.switchToNextProvider() == true) binding?.run { getAdContainer().post { onAdvertUpdated(this@TriviaReadyFragment.advert, true) } }
    }
}
