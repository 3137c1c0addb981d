/*
 * Shows a single post, or a list of suggested, user or profile posts, chosen by a type number
 * stored in the fragment arguments, and runs a native ad slot plus a batch-like bounty banner
 * above the timeline. The companion factories write the type, ids and name into the arguments, and
 * the getters read them back, so those getters work only after a factory has built the instance.
 * Each time timeline info arrives, the bounty banner is redrawn and bindAdView picks a Tapsell or
 * Adivery ad from the timeline's advertType. A pausable 30-second timer then asks the listener to
 * swap the preloaded ad. Bounty status flows out through the listener and back in through
 * notifyBatchPostLikeBountyStatusUpdated.
 */
package com.drarotor.pasaj.content.view.post.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.adivery.sdk.NativeAd
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.timeline.TimelineView
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.databinding.FragmentPostDetailsBinding
import com.drarotor.pasaj.databinding.PostDetailsNativeAdiveryAdItemBinding
import com.drarotor.pasaj.model.content.post.AdvertType
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBountyStatus
import com.drarotor.pasaj.model.timeline.PostDetailsTimeline
import com.drarotor.pasaj.model.timeline.Timeline
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.CountDownTimerWithPause
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ad.AdiveryNativeAd
import com.drarotor.pasaj.util.ad.TapsellNativeAd
import com.drarotor.pasaj.view.observe.ObservingRecyclerView

import dagger.android.support.AndroidSupportInjection

import com.drarotor.pasaj.logger.Logger

import ir.tapsell.plus.AdHolder
import ir.tapsell.plus.TapsellPlus

import java.util.ArrayList

class PostDetailsFragment :
    TimelineView<FragmentPostDetailsBinding, PostDetailsFragment.Listener, PostDetailsTimeline, PostDetailsAdapter, PostDetailsPresenter>(),
    PostDetailsContract.View, PostDetailsAdapter.Listener, TapsellNativeAd, AdiveryNativeAd {
    /**
     * Ad state exposed through TapsellNativeAd and AdiveryNativeAd; the ad helpers read and write
     * these fields.
     */
    override var nativeAdId: String? = null
    override var requestedNativeAd: Boolean = false
    /**
     * Transient keeps the loaded ad object out of Java serialization of this fragment.
     */
    @Transient
    override var nativeAd: NativeAd? = null
    override var timeline: PostDetailsTimeline? = null
    /**
     * View-bound ad holders; they point into the current binding, so onDestroyView drops them.
     */
    private var adHolder: AdHolder? = null
    private var adiveryAdLayout: PostDetailsNativeAdiveryAdItemBinding? = null

    val fragmentType: Int get() = requireArguments().getInt(EXTRA_FRAGMENT_TYPE)
    override val progressBar: ProgressBar? get() = binding?.toolbarProgress?.progressBar
    override val recycler: ObservingRecyclerView? get() = binding?.recycler
    override val refreshLayout: SwipeRefreshLayout? get() = binding?.refreshLayout

    /**
     * False while no timeline has loaded; otherwise true only for the TAPSELL or ADIVERY advert
     * types.
     */
    override fun isAd(): Boolean = timeline?.advertType?.`is`(AdvertType.TAPSELL, AdvertType.ADIVERY) == true

    /**
     * For profile instances this holds the user id, because newProfileInstance stores it under
     * EXTRA_ID.
     */
    val postId: Long get() = requireArguments().getLong(EXTRA_ID)
    val sponsoredIds: ArrayList<String>? get() = requireArguments().getStringArrayList(EXTRA_SPONSORED_IDS)
    val userId: String? get() = requireArguments().getString(EXTRA_USER_ID)
    /**
     * Must match the companion tag builders so a tag computed before creation finds this instance.
     * For example, sponsoredIds ["815","900"] with postId 42 gives key 815, and no sponsored ids
     * gives 42; a non-numeric first id makes toLong throw NumberFormatException.
     */
    override fun getUniqueTag(): String {
            val fragmentType: Int = this.fragmentType
            // Suggested posts are tagged by their first sponsored post id, if any
            return if (fragmentType == FRAGMENT_TYPE_SUGGESTED_POSTS)
                getUniqueTag(name, fragmentType, sponsoredIds?.firstOrNull()?.toLong() ?: postId)
            else getUniqueTag(name, fragmentType, postId)
        }

    /**
     * Only user-posts instances can carry a userId argument, so other instances ignore every
     * update. The incoming status is merged with the current one by getProcessedStatus rather than
     * replacing it.
     */
    override fun notifyBatchPostLikeBountyStatusUpdated(userId: String, status: BatchLikeBountyStatus?) {
        if (!userId.equals(this.userId)) return
        timeline?.run { batchLikeBountyStatus = BatchLikeBountyStatus.getProcessedStatus(batchLikeBountyStatus, status) }
        updateBatchLikeBountyStatusLayout()
    }

    fun onAdInvalidated() {
        bindAdView()
    }

    /**
     * Injection runs before the base onCreate so dependencies are in place when the base class
     * starts; the adapter is created once per fragment, not per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        adapter = PostDetailsAdapter(this)
    }

    /**
     * The timer lives until the fragment itself is destroyed, not the view, and its callback
     * references this fragment, so it is cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        adInvalidatorTimer?.cancel()
        adInvalidatorTimer = null
    }

    /**
     * The holders reference views of the destroyed binding; clearing them makes the init methods
     * inflate fresh ones for the next binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adHolder = null
        adiveryAdLayout = null
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentPostDetailsBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentPostDetailsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.toolbarTitle.setText(if (fragmentType == FRAGMENT_TYPE_SUGGESTED_POSTS) R.string.suggested_posts else R.string.post)
        updateBatchLikeBountyStatusLayout()
        // Creates the Tapsell holder early when membership has expired; bindAdView still decides
        // which ad is shown.
        if (Config.isMembershipExpired())
            initTapsellAdHolder()
        bindAdView()
    }

    /**
     * Pausing and resuming keeps the invalidation countdown advancing only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        adInvalidatorTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        adInvalidatorTimer?.resume()
    }

    private var adInvalidatorTimer: CountDownTimerWithPause? = null
    override fun <NonNullTimelineModel : Timeline> showTimelineInfo(timelineInfo: NonNullTimelineModel) {
        super.showTimelineInfo(timelineInfo)
        updateBatchLikeBountyStatusLayout()
        bindAdView()
    }

    /**
     * Only one provider's views are kept: showing an Adivery ad empties the Tapsell container and
     * drops adHolder, and showing a Tapsell ad does the reverse. With no ad type, the Tapsell
     * container is emptied.
     */
    private fun bindAdView() {
        if (timeline != null && isAd()) {
            if (AdvertType.ADIVERY.`is`(timeline!!.advertType)) {
                binding?.adiveryAdContainerLayout?.run {
                    initAdiveryAdHolder()
                    binding?.getAdContainer()?.takeIfThis { childCount != 0 }?.removeAllViews()
                    adHolder = null
                    AdiveryNativeAd.show(activity, adContainer, this@PostDetailsFragment, AdiveryNativeAd.AdZones.POST_DETAILS, null)
                    // The timer is created only when none exists, so rebinding does not restart
                    // the countdown. Once it fires, its callback clears the field, so the next
                    // bind starts a new 30-second cycle.
                    if (adInvalidatorTimer == null) adInvalidatorTimer = CountDownTimerWithPause(AD_INVALIDATION_MILLIS.toLong(), { onAdiveryAdInvalidated(this@PostDetailsFragment) }, true).create()
                }
            } else if (AdvertType.TAPSELL.`is`(timeline!!.advertType)) {
                initTapsellAdHolder()
                binding?.getAdiveryAdContainer()?.takeIfThis { childCount != 0 }?.removeAllViews()
                adiveryAdLayout = null
                TapsellNativeAd.show(activity, adHolder, this, TapsellNativeAd.AdZones.POST_DETAILS_PLUS, null, null)
                if (adInvalidatorTimer == null) adInvalidatorTimer = CountDownTimerWithPause(AD_INVALIDATION_MILLIS.toLong(), { onTapsellAdInvalidated(this@PostDetailsFragment) }, true).create()
            }
        } else binding?.getAdContainer()?.takeUnlessThis { childCount == 0 }?.removeAllViews()
    }

    private fun FragmentPostDetailsBinding.getAdContainer(): LinearLayout = adContainerLayout.adContainer
    private fun FragmentPostDetailsBinding.getAdiveryAdContainer(): LinearLayout = adiveryAdContainerLayout.adContainer
    /**
     * Inflates the Adivery item layout once per view, attached straight to its container. If
     * inflation fails, the error is logged and the field stays null, so the next bind tries again.
     */
    private fun initAdiveryAdHolder() {
        if (adiveryAdLayout == null) binding?.run {
            runCatching {
                adiveryAdContainerLayout.run {
                    adiveryAdLayout = PostDetailsNativeAdiveryAdItemBinding.inflate(adContainer.inflater, adContainer, true)
                }
            }.onFailure { Logger.log(Logger.Level.E, "PostDetailsFragment", "Adivery ad layout failed to inflate", it) }
        }
    }

    /**
     * Builds the Tapsell holder over the plain ad container once per view; a failure is logged and
     * leaves adHolder null for a later retry.
     */
    private fun initTapsellAdHolder() {
        if (adHolder == null) binding?.run {
            runCatching { adHolder = TapsellPlus.createAdHolder(activity, adContainerLayout.adContainer, R.layout.post_details_native_ad1_item) }.onFailure { Logger.log(Logger.Level.E, "PostDetailsFragment", "Tapsell ad holder failed", it) }
        }
    }

    /**
     * A null bounty status hides the banner. Otherwise exactly one of three styles is applied: ran
     * out, won, or still collecting.
     */
    private fun updateBatchLikeBountyStatusLayout() {
        with(binding?.likeBountyStatusLayout?.likeBountyStatus) {
            timeline?.batchLikeBountyStatus?.run {
                this@with?.run {
                    if (isBountyRanOut) {
                        setText(R.string.bounty_ran_out_but_thanks_anyway)
                        val color = Config.getColor(context, R.color.colorOnBackground)
                        setTextColor(color)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(Config.tintDrawable(DrawableBuilder.ofResource(context, R.drawable.sad_face), color), null, null, null)
                        setBackgroundResource(R.color.disabledBackground)
                    } else if (haveWon) {
                        text = getQuantityString(R.plurals.you_got_count_coins_thanks, bounty, Config.separateCurrencyByThreeDigits(bounty))
                        val color = Config.getColor(context, R.color.black)
                        setTextColor(color)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(Config.tintDrawable(DrawableBuilder.ofResource(context, R.drawable.success), color), null, null, null)
                        setBackgroundResource(R.color.yellowish)
                    } else {
                        // Worked example: requiredLikes 10 and currentLikes 3 give "7 more" using
                        // the count_more plural. With currentLikes 0 the full 10 is shown using
                        // the plain count plural.
                        val alreadyStartedLiking = currentLikes > 0
                        val howManyMoreLikes = if (alreadyStartedLiking) requiredLikes - currentLikes else requiredLikes
                        text = string(
                            R.string.win_count_by_liking_count_of_my_posts,
                            getQuantityString(R.plurals.count_coins, bounty, Config.separateCurrencyByThreeDigits(bounty)),
                            getQuantityString(if (alreadyStartedLiking) R.plurals.count_more else R.plurals.count, howManyMoreLikes, Config.separateCurrencyByThreeDigits(howManyMoreLikes))
                        )
                        setTextColor(Config.getColor(context, R.color.colorOnLightSurface))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableBuilder.ofResource(context, R.drawable.liked_tiny), null, null, null)
                        setBackgroundResource(R.color.colorLightSurface)
                    }
                }
                this@with.show()
            } ?: this@with.hide()
        }
    }

    /**
     * Status changes found by the adapter go up to the listener instead of being applied here.
     */
    override fun updateBatchLikeBountyStatus(userId: String, status: BatchLikeBountyStatus?) {
        listener?.onPostBatchLikeBountyStatusUpdated(userId, status)
    }

    /**
     * Implemented by the host: it swaps the preloaded ad for a zone when the timer fires and
     * receives bounty status updates.
     */
    interface Listener : TimelineView.TimelineListener {
        fun changePreloadedAd(zone: com.drarotor.pasaj.util.ad.NativeAd.AdZone<*>)

        fun onPostBatchLikeBountyStatusUpdated(userId: String, status: BatchLikeBountyStatus?)
    }

    companion object {
        /**
         * 30 000 ms, the time a shown ad stays before the listener is asked for a new preloaded
         * one.
         */
        private const val AD_INVALIDATION_MILLIS = 30 * 1000
        const val FRAGMENT_TYPE_SIMPLE_POST: Int = 0
        const val FRAGMENT_TYPE_SUGGESTED_POSTS: Int = 1
        const val FRAGMENT_TYPE_USER_POSTS: Int = 2
        const val FRAGMENT_TYPE_PROFILE_POSTS: Int = 3
        private const val EXTRA_FRAGMENT_TYPE = "fragmentType"
        private const val EXTRA_ID = "id"
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_SPONSORED_IDS = "sponsoredIds"

        @JvmStatic
        fun newSimpleInstance(name: String, id: Long) = newInstance(name, FRAGMENT_TYPE_SIMPLE_POST, null, null, id)

        @JvmStatic
        fun newSuggestedInstance(name: String, sponsoredIds: ArrayList<String>?, id: Long) = newInstance(name, FRAGMENT_TYPE_SUGGESTED_POSTS, null, sponsoredIds, id)

        @JvmStatic
        fun newUserInstance(name: String, userId: String?, id: Long) = newInstance(name, FRAGMENT_TYPE_USER_POSTS, userId, null, id)

        @JvmStatic
        fun newProfileInstance(name: String, userId: Long) = newInstance(name, FRAGMENT_TYPE_PROFILE_POSTS, null, null, userId)

        @JvmStatic
        fun getSimpleUniqueTag(name: String, id: Long) = getUniqueTag(name, FRAGMENT_TYPE_SIMPLE_POST, id)

        /**
         * Mirrors the instance getUniqueTag: the first sponsored id, parsed as a Long, wins over
         * id, and a null list falls back to id.
         */
        @JvmStatic
        fun getSuggestedUniqueTag(name: String, sponsoredIds: ArrayList<String>?, id: Long) = getUniqueTag(name, FRAGMENT_TYPE_SUGGESTED_POSTS, sponsoredIds.orEmpty().firstOrNull()?.toLong() ?: id)

        @JvmStatic
        fun getUserUniqueTag(name: String, id: Long) = getUniqueTag(name, FRAGMENT_TYPE_USER_POSTS, id)

        @JvmStatic
        fun getProfileUniqueTag(name: String, userId: Long) = getUniqueTag(name, FRAGMENT_TYPE_PROFILE_POSTS, userId)

        /**
         * BaseFragment.init(name) seeds the bundle, then the type, optional user id, optional
         * sponsored id list and the id are added under the EXTRA keys that the getters read.
         */
        private fun newInstance(name: String, fragmentType: Int, userId: String?, sponsoredIds: ArrayList<String>?, id: Long) = PostDetailsFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(fragmentType, EXTRA_FRAGMENT_TYPE)
                inAs(userId, EXTRA_USER_ID)
                inAsStringList(sponsoredIds, EXTRA_SPONSORED_IDS)
                inAs(id, EXTRA_ID)
            }.build()
        }

        private fun getUniqueTag(name: String, fragmentType: Int, id: Long): String = BaseFragment.createUniqueTag(name, fragmentType, id)

        /**
         * Clears the timer before notifying so a later bindAdView can create a new one; the
         * Adivery variant below does the same for its own zone.
         */
        private fun onTapsellAdInvalidated(fragment: PostDetailsFragment) {
            fragment.adInvalidatorTimer = null
            fragment.listener?.changePreloadedAd(TapsellNativeAd.AdZones.POST_DETAILS_PLUS)
        }

        private fun onAdiveryAdInvalidated(fragment: PostDetailsFragment) {
            fragment.adInvalidatorTimer = null
            fragment.listener?.changePreloadedAd(AdiveryNativeAd.AdZones.POST_DETAILS)
        }
    }
}
