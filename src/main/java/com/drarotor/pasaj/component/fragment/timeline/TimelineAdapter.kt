/*
 * An abstract RecyclerView adapter that lays out a timeline as a network-error header at position
 * 0, one row per post, and a loading footer at the last position. Subclasses supply the mapping
 * between adapter positions and list indexes, and the adapter reads posts from dataProvider, which
 * loadTimelineInfo replaces and diffs. Commands such as attach, play, pause and like updates go
 * out as string payloads through notifyItemPartiallyChanged and come back through the
 * four-argument onBindViewHolder, which routes them to holder methods. Video rows share one
 * attached position in the companion object with each post's PlayState, and visibility callbacks
 * drive attach, autoplay and detach. Photo rows handle likes, coin bonus banners, caption links,
 * zoom and reports of secure and sponsored posts to the Listener.
 */
package com.drarotor.pasaj.component.fragment.timeline

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.TraceCompat
import androidx.recyclerview.widget.DiffUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.budiyev.android.circularprogressbar.CircularProgressBar
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isNotNullOrEmpty
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.fragment.timeline.player.TimelineMultiInstanceVideoPlayer
import com.drarotor.pasaj.component.fragment.timeline.player.TimelineSingleInstanceVideoPlayer
import com.drarotor.pasaj.component.fragment.timeline.player.TimelineVideoPlayer
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.FollowingsTimelineUnsupportedPostItemBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.model.content.post.PostFlag
import com.drarotor.pasaj.model.im.PlayState
import com.drarotor.pasaj.model.timeline.NextPostsInTimeline
import com.drarotor.pasaj.model.timeline.Timeline
import com.drarotor.pasaj.model.token.VideoPlayerInstancePolicy
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.PostPlaceholderDrawable
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.DoubleTapPlayerView
import com.drarotor.pasaj.view.image.CircleImageView
import com.drarotor.pasaj.view.observe.ObservingViewHolder
import com.drarotor.pasaj.view.text.spannable.ClipStateChangeListener
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView
import com.drarotor.pasaj.view.text.spannable.LinkClickListener
import app.zoom.PhotoZoomHandler
import app.zoom.PointerUtils
import app.zoom.ZoomCallbacks
import ir.tapsell.sdk.utils.c_2
import java.util.HashSet
import java.util.Locale
import java.util.Random

/**
 * DataProviderModel is the concrete Timeline type kept in dataProvider, and Listener receives
 * every user action from the holders; getIndex and getPosition are left to subclasses, so every
 * lookup here goes through their mapping.
 */
abstract class TimelineAdapter<DataProviderModel : Timeline?, Listener : TimelineAdapter.Listener>(listener: Listener) :
    BasePreloadingRecyclerAdapter<Listener, BaseViewHolder<*>, Post>(listener) {
    /**
     * Adapter position of the video that onFragmentPaused stopped, kept so onFragmentResumed can
     * restart it; POSITION_UNSET when nothing is waiting.
     */
    private var pausedVideoPostAdapterPosition: Int = POSITION_UNSET
    /**
     * Drives the header row: bound into NetworkFailMessageViewHolder as its visibility flag.
     */
    private var isFailed = false
    /**
     * Drives the footer row: when true, FooterLoadingViewHolder shows the retry layout instead of
     * the progress bar.
     */
    private var isPostsFailed = false
    /**
     * Set by loadTimelineInfo from the new post list and passed to the footer holder on each bind.
     */
    var isEmptyList: Boolean = false
    /**
     * Source of all rows; null means no timeline has been loaded yet, which getItemCount turns
     * into a single header row.
     */
    var dataProvider: DataProviderModel? = null

    /**
     * Converts an adapter position to a list index with the subclass getIndex and reads it with
     * getOrNull, so an index outside the list yields null instead of throwing; callers rely on
     * that null for header, footer and stale positions.
     */
    fun getPostUsingAdapterPosition(position: Int): Post? {
        val dataProvider = dataProvider
        return if (dataProvider != null && dataProvider.posts != null) dataProvider.posts.getOrNull(
            getIndex(position)
        ) else null
    }

    /**
     * The default is read from the shared companion field at call time, so a call without an
     * argument targets whichever video post is attached at that moment.
     */
    @JvmOverloads
    fun notifyAttach(position: Int = attachedVideoPostAdapterPosition) {
        notifyItemPartiallyChanged(
            position,
            "attach"
        )
    }

    @JvmOverloads
    fun notifyDetach(position: Int = attachedVideoPostAdapterPosition) {
        notifyItemPartiallyChanged(
            position,
            "detach"
        )
    }

    /**
     * Sends the "audio" payload to the attached video row, which resets its controls-hiding
     * position before refreshing its audio state.
     */
    fun updateAudio() {
        notifyItemPartiallyChanged(attachedVideoPostAdapterPosition, "audio")
    }

    @JvmOverloads
    fun play(position: Int = attachedVideoPostAdapterPosition) {
        notifyItemPartiallyChanged(
            position,
            "play"
        )
    }

    /**
     * Takes a list index, not an adapter position, and converts it with getPosition before
     * requesting a rebind.
     */
    fun updatePostAtIndex(position: Int) {
        notifyItemPartiallyChanged(getPosition(position))
    }

    fun updateLikeProgress(position: Int) {
        notifyItemPartiallyChanged(getPosition(position), "updateLikeButton")
    }

    fun onLikeCompleted(position: Int) {
        notifyItemPartiallyChanged(getPosition(position), "onLikeCompleted")
    }

    /**
     * Pause and toggleAudio both act on the shared attached position, so they reach a row only
     * while a video is attached.
     */
    fun pause() {
        notifyItemPartiallyChanged(attachedVideoPostAdapterPosition, "pause")
    }

    fun toggleAudio() {
        notifyItemPartiallyChanged(attachedVideoPostAdapterPosition, "toggleAudio")
    }

    // 0 when no attached video is playing, 1 when the playing video is silent, 2 otherwise.
    fun canUseVolumeChange(): Int {
        val post = getPostUsingAdapterPosition(attachedVideoPostAdapterPosition)
        if (post != null && post.`is`(MediaType.VIDEO) && post.playState.isAttached && post.playState.isPlaying) {
            return if (post.playState.isSilent) 1 else 2
        }
        return 0
    }

    /**
     * Only a video that is both attached and playing is handled; a paused or detached video leaves
     * pausedVideoPostAdapterPosition unchanged.
     */
    fun onFragmentPaused() {
        val post = getPostUsingAdapterPosition(attachedVideoPostAdapterPosition)
        if (post != null && post.`is`(MediaType.VIDEO) && post.playState.isAttached && post.playState.isPlaying) {
            pausedVideoPostAdapterPosition = attachedVideoPostAdapterPosition
            // The flag is set before pausing so the post remembers it was interrupted by the
            // fragment and not by the user; onFragmentResumed and checkAndStartAutoPlay both read
            // it.
            post.playState.setPlayAfterResume(true)
            pause()
            notifyDetach()
        }
    }

    /**
     * Restarts the video stored by onFragmentPaused if its post still has the resume flag; a post
     * that moved or changed type at that position is skipped because of the type and flag checks.
     */
    fun onFragmentResumed() {
        val post = getPostUsingAdapterPosition(pausedVideoPostAdapterPosition)
        if (post != null && post.`is`(MediaType.VIDEO) && post.playState.shouldPlayAfterResume()) {
            post.playState.setPlayAfterResume(false)
            // The row is attached before play is requested, mirroring onFragmentPaused which
            // pauses before it detaches.
            notifyAttach(pausedVideoPostAdapterPosition)
            play(pausedVideoPostAdapterPosition)
        }
        // Cleared on every resume, whether or not a video was restarted, so a later resume cannot
        // replay a stale position.
        pausedVideoPostAdapterPosition = POSITION_UNSET
    }

    /**
     * Takes a list index and notifies removal at its adapter position; subclasses that override it
     * handle the data change.
     */
    open fun deletePostAt(position: Int) {
        notifyItemRemoved(getPosition(position))
    }

    /**
     * The footer is the last row, so its adapter position is itemCount - 1.
     */
    private fun updateFooter() {
        notifyItemPartiallyChanged(itemCount - 1)
    }

    fun showPostsLoadMoreFailed() {
        isPostsFailed = true
        updateFooter()
    }

    fun hidePostsLoadMoreFailed() {
        isPostsFailed = false
        updateFooter()
    }

    /**
     * Header is always adapter position 0, so a full item change rebinds it with the new isFailed
     * value.
     */
    fun showNetworkFailedHeader() {
        isFailed = true
        notifyItemChanged(0)
    }

    fun hideNetworkFailedHeader() {
        isFailed = false
        notifyItemChanged(0)
    }

    /**
     * With no provider there is one row, the header; with a provider but null or empty posts there
     * are two, header and footer; otherwise posts plus two, so 10 posts give 12 rows with the
     * footer at 11.
     */
    override fun getItemCount(): Int {
        val posts = dataProvider?.posts
        return if (posts == null || posts.isEmpty()) 1 + if (dataProvider == null) 0 else 1 else dataProvider!!.posts.size + 2
    }

    override fun getList(): ArrayList<Post>? {
        return dataProvider?.posts
    }

    /**
     * Position checks come first so header and footer never reach the post lookup; a missing post
     * or one marked unsupported falls into TYPE_UNSUPPORTED_POST, and only supported posts become
     * photo or video rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_NETWORK_ERROR_HEADER
        if (position == itemCount - 1) return TYPE_BOTTOM_PROGRESS
        val post = getPostUsingAdapterPosition(position)
        return if (post != null && post.isSupported) {
            if (post.`is`(MediaType.VIDEO)) TYPE_VIDEO else TYPE_PHOTO
        } else TYPE_UNSUPPORTED_POST
    }

    /**
     * Expects original.posts to already contain newPosts at its end, so the insert starts at the
     * old size; for example 20 posts after appending 5 insert 5 rows starting at getPosition(15).
     */
    open fun <NonNullDataProviderModel : Timeline> loadMorePosts(
        original: NonNullDataProviderModel,
        newPosts: NextPostsInTimeline
    ) {
        notifyItemRangeInserted(getPosition(original.posts.size - newPosts.posts.size), newPosts.posts.size)
    }

    /**
     * Rebuilds the whole list by diffing: each row is described by its view type and either its
     * Post or NonDataItem for header and footer, both before and after swapping the provider.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <NonNullDataProviderModel : Timeline> loadTimelineInfo(
        timelineInfo: NonNullDataProviderModel,
        animate: Boolean
    ) {
        // The old snapshot has to be taken before dataProvider is replaced, because itemCount,
        // getItemViewType and getList all read the current provider.
        val oldItemCount = itemCount
        val oldTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList: List<Post>? = getList()
        for (position in 0 until oldItemCount) {
            oldTypes.add(getItemViewType(position))
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // From here on every adapter query sees the new timeline, and isEmptyList is updated to
        // match it for the footer.
        dataProvider = timelineInfo as DataProviderModel
        isEmptyList = timelineInfo.posts.isEmpty()
        val newItemCount = itemCount
        val newTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList: List<Post>? = getList()
        for (position in 0 until newItemCount) {
            newTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off, so reordered posts are reported as removals and insertions rather
        // than moves.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldItemCount, oldTypes, oldItems, newItemCount, newTypes, newItems
            ), false
        ).dispatchUpdatesTo(this)
    }

    /**
     * Only video rows are asked to release resources when the view is destroyed;
     * onCreateViewHolder registers exactly those holders for that notification.
     */
    override fun getNotifyingDestroyViewTypes(): HashSet<Int> {
        return hashSetOf(TYPE_VIDEO)
    }

    /**
     * The full bind also triggers paging: when the row six from the end is bound and the timeline
     * has not ended, the listener is asked for more posts; with 12 rows this fires on binding
     * position 6 only.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (dataProvider != null && !dataProvider!!.isPostsEnded() && position == itemCount - 6) listener.getMorePosts()
        when (holder.itemViewType) {
            // The non-null assertions hold because getItemViewType gives photo and video types
            // only when the post lookup succeeded.
            TYPE_PHOTO -> (holder as PhotoPostViewHolder<*>).bindView(null, getPostUsingAdapterPosition(position)!!)
            TYPE_VIDEO -> (holder as TimelineAdapter<*, *>.VideoPostViewHolder).bindView(null, getPostUsingAdapterPosition(position)!!)
            TYPE_UNSUPPORTED_POST -> (holder as TimelineAdapter<*, *>.UnsupportedPostViewHolder).bindView()
            TYPE_NETWORK_ERROR_HEADER -> (holder as TimelineAdapter<*, *>.NetworkFailMessageViewHolder).bindView(
                isFailed
            )
            // The footer bind dereferences dataProvider, which holds because the footer row exists
            // only when a provider is set.
            TYPE_BOTTOM_PROGRESS -> (holder as FooterLoadingViewHolder<*>).bindView(
                isPostsFailed, dataProvider!!.isPostsEnded(), isEmptyList
            )
        }
    }

    /**
     * The second argument is the view type returned by getItemViewType, not an adapter position;
     * an unknown type falls back to the unsupported-post row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BaseViewHolder<*> {
        return when (position) {
            TYPE_PHOTO -> PhotoPostViewHolder(
                parent.inflater.inflate(R.layout.timeline_photo_post_item, parent, false), listener
            )
            // Video holders are registered so they receive onDestroyView, matching
            // getNotifyingDestroyViewTypes.
            TYPE_VIDEO -> registerHolderForDestroyNotify(
                VideoPostViewHolder(parent.inflater.inflate(R.layout.timeline_video_post_item, parent, false), listener)
            )
            TYPE_UNSUPPORTED_POST -> UnsupportedPostViewHolder(parent, listener)
            TYPE_NETWORK_ERROR_HEADER -> NetworkFailMessageViewHolder(parent, listener)
            TYPE_BOTTOM_PROGRESS -> FooterLoadingViewHolder(
                parent.inflater.inflate(R.layout.timeline_footer_item, parent, false), listener
            )
            else -> UnsupportedPostViewHolder(parent, listener)
        }
    }

    /**
     * Handles the string payloads sent through notifyItemPartiallyChanged and returns true only
     * when the holder type supports the action; like actions apply to photo rows and to video
     * rows, since VideoPostViewHolder extends PhotoPostViewHolder.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        // Starts false so an unmatched holder or action is reported as not handled.
        var typedSuccessfully = false
        if (holder is TimelineAdapter<*, *>.PhotoPostViewHolder<*>) {
            if ("updateLikeButton" == action) {
                holder.updateLikeButton(getPostUsingAdapterPosition(position)!!)
                typedSuccessfully = true
            } else if ("onLikeCompleted" == action) {
                holder.updateLikesCount(getPostUsingAdapterPosition(position)!!)
                typedSuccessfully = true
            }
        }
        if (holder is TimelineAdapter<*, *>.VideoPostViewHolder) {
            when (action) {
                "attach" -> {
                    holder.onAttach()
                    typedSuccessfully = true
                }
                "detach" -> {
                    holder.onDetach()
                    typedSuccessfully = true
                }
                "play" -> {
                    holder.play()
                    typedSuccessfully = true
                }
                "audio" -> {
                    holder.updateAudio()
                    typedSuccessfully = true
                }
                "pause" -> {
                    holder.pause()
                    typedSuccessfully = true
                }
                "toggleAudio" -> {
                    holder.toggleAudio()
                    typedSuccessfully = true
                }
                else -> typedSuccessfully = false
            }
        }
        return typedSuccessfully
    }

    /**
     * Preloads the same full picture URL that bindView loads into the post image, so the preloaded
     * request can serve the later bind.
     */
    override fun getPreloadingRequestBuilder(item: Post, position: Int, preloadHint: Int): RequestBuilder<Drawable> {
        return imageRequestManager.load(item.pictureFull)
    }

    /**
     * Width is the RecyclerView's measured width and height follows the post ratio, for example
     * 1080 wide at ratio 1.5 gives 720; the RecyclerView must be attached when this runs.
     */
    override fun getPreloadingSize(item: Post, position: Int): IntArray? {
        val measuredWidth = attachedRecyclerView!!.measuredWidth
        return intArrayOf(measuredWidth, (measuredWidth / item.pictureRatio).toInt())
    }

    /**
     * Maps an adapter position to an index in the post list; used by every post lookup in this
     * adapter.
     */
    abstract override fun getIndex(position: Int): Int

    /**
     * Maps a list index back to an adapter position; used for every notification that starts from
     * a list index.
     */
    abstract override fun getPosition(position: Int): Int

    /**
     * Header row that shows the network-failure layout when isFailed is set; tapping it asks the
     * listener to retry.
     */
    inner class NetworkFailMessageViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(
        HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false),
        listener
    ) {

        init {
            binding.failedNetworkHeaderLayout.setOnClickListener { v -> listener.onFailHeaderRetryClicked() }
        }

        /**
         * The visibility follows the flag on every bind, so hiding the header only needs a rebind
         * with false.
         */
        fun bindView(show: Boolean) {
            super.bindView()
            binding.failedNetworkHeaderLayout.setVisible(show)
        }
    }

    /**
     * Placeholder row for posts this client cannot render; its button asks the listener to show
     * the update dialog.
     */
    inner class UnsupportedPostViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<FollowingsTimelineUnsupportedPostItemBinding, Listener>(
        FollowingsTimelineUnsupportedPostItemBinding.inflate(parent.inflater, parent, false),
        listener
    ) {

        init {
            binding.button.setOnClickListener { listener.showUpdateDialog() }
        }
    }

    /**
     * Video row built on the photo row, so it inherits likes, captions and bonus views and adds a
     * player plus seek, play and audio controls; it is its own listener for both player variants
     * and for the seek bar.
     */
    inner class VideoPostViewHolder(
        itemView: View,
        listener: Listener
    ) : PhotoPostViewHolder<Listener>(itemView, listener), TimelineSingleInstanceVideoPlayer.Listener,
        TimelineMultiInstanceVideoPlayer.Listener,
        SeekBar.OnSeekBarChangeListener {
        /**
         * Chosen once in init from the saved instance policy and kept for the holder's life; every
         * playback method delegates to it.
         */
        private var player: TimelineVideoPlayer<*>
        var controlsContainer: ConstraintLayout
        var video: DoubleTapPlayerView
        var audioButton: ImageButton
        var bufferProgress: CircularProgressBar
        var durationText: TextView
        var playButton: ImageButton
        var playOverlay: ImageView
        var seekBar: AppCompatSeekBar

        /**
         * True between the start and end of a seek bar drag.
         */
        var isTrackingSeekBarTouch = false

        init {
            video = itemView.findViewById(R.id.video)
            durationText = itemView.findViewById(R.id.duration)
            controlsContainer = itemView.findViewById(R.id.controls_container)
            playButton = itemView.findViewById(R.id.play)
            seekBar = itemView.findViewById(R.id.seek)
            audioButton = itemView.findViewById(R.id.audio)
            bufferProgress = itemView.findViewById(R.id.buffer)
            playOverlay = itemView.findViewById(R.id.play_overlay)
            // The trace section wraps view lookup, player creation and listener setup so holder
            // creation cost shows in system traces.
            TraceCompat.beginSection(TRACE_CREATE_VIDEO_POST_TAG)
            // MULTIPLE in the saved policy selects the multi-instance player; any other stored
            // value selects the single-instance one.
            player =
                if (VideoPlayerInstancePolicy.MULTIPLE.value() == SharedPreference.Default.getInstance().getVideoPlayerInstancePolicy()) TimelineMultiInstanceVideoPlayer(
                    this,
                    this
                ) else TimelineSingleInstanceVideoPlayer(this, this)
            // Raises the like overlay above the video view in the item layout so the animation is
            // drawn over the video.
            likedOverlay.bringToFront()
            // Double taps on the video like the post looked up at the current adapter position; a
            // stale position gives null and is ignored.
            video.setListener {
                val post = getPostUsingAdapterPosition(adapterPosition)
                if (post != null) onDoubleTap(post)
            }
            video.setOnClickListener { togglePlayback() }
            playButton.setOnClickListener { togglePlayback() }
            audioButton.setOnClickListener { toggleAudio() }
            seekBar.setOnSeekBarChangeListener(this)
            TraceCompat.endSection()
        }

        fun toggleAudio() {
            player.toggleAudio()
        }

        private fun togglePlayback() {
            player.togglePlayback()
        }

        /**
         * Both play and pause pass false as the second argument to updatePlayback and differ only
         * in the target playing state.
         */
        fun play() {
            player.updatePlayback(true, false)
        }

        fun pause() {
            player.updatePlayback(false, false)
        }

        fun onAttach() {
            player.onAttach()
        }

        fun onDetach() {
            player.onDetach()
        }

        /**
         * Controls-hiding position is reset before the audio update is applied.
         */
        fun updateAudio() {
            player.resetControlsHidingPosition()
            player.updateAudio()
        }

        /**
         * The photo bind runs first so all shared views are set, then the player receives the new
         * post.
         */
        override fun bindView(payloads: ArrayList<String>?, post: Post) {
            TraceCompat.beginSection(TRACE_BIND_VIDEO_POST_TAG)
            super.bindView(payloads, post)
            player.post = post
            logBindingPerformance(VideoPostViewHolder::class.java, payloads, 0)
            TraceCompat.endSection()
        }

        /**
         * While the attached post is playing, scrolling resets the controls-hiding position.
         */
        override fun onScrolled(dx: Int, dy: Int) {
            super.onScrolled(dx, dy)
            val post = getPostUsingAdapterPosition(adapterPosition)
            if (post != null) {
                val playState: PlayState? = post.playState
                if (playState != null && playState.isAttached && playState.isPlaying) {
                    player.resetControlsHidingPosition()
                }
            }
        }

        /**
         * Called when the row gains or loses its maximum visible share; super runs first so the
         * photo-row handling of sponsored views still happens for videos.
         */
        override fun onMaxObservingPercentageStateChanged(maxReached: Boolean) {
            super.onMaxObservingPercentageStateChanged(maxReached)
            val post = getPostUsingAdapterPosition(adapterPosition)
            if (post != null) {
                if (maxReached) {
                    Logger.log(TimelineAdapter::class.java, "Attaching position $adapterPosition due to gaining max percentage")
                    if (!post.playState.isAttached) {
                        onAttach()
                    }
                    // After attaching, playback starts only if checkAndStartAutoPlay finds a user
                    // request or a pending resume.
                    checkAndStartAutoPlay(post)
                } else {
                    Logger.log(
                        TimelineAdapter::class.java,
                        "Detaching position $adapterPosition due to loosing max percentage"
                    )
                    // Pausing comes before detaching, in the same order as onFragmentPaused and
                    // detachCurrentAttachedPost.
                    if (post.playState.isPlaying) {
                        pause()
                    }
                    if (post.playState.isAttached) {
                        onDetach()
                    }
                }
            } else if (!maxReached) {
                // With no post at this position the player decides for itself whether it needs
                // detaching.
                checkAndDetach()
            }
        }

        private fun checkAndDetach() {
            player.checkAndDetach()
        }

        /**
         * Autoplay needs the post to be stopped and either requested by the user or flagged by
         * onFragmentPaused; a post that was never played by the user stays paused.
         */
        private fun checkAndStartAutoPlay(post: Post) {
            val playState: PlayState = post.playState
            if (!playState.isPlaying && (playState.isUserRequestedPlaying || playState.shouldPlayAfterResume())) play()
        }

        /**
         * Acts through the adapter on the shared attached position, so it pauses and detaches
         * whichever video is attached, which may be a different row.
         */
        override fun detachCurrentAttachedPost() {
            this@TimelineAdapter.pause()
            this@TimelineAdapter.notifyDetach()
        }

        /**
         * Releases the player and drops the video and seek bar listeners so the destroyed view
         * holds no callbacks into this holder.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            player.onDestroy()
            video.setListener(null)
            seekBar.setOnSeekBarChangeListener(null)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            isTrackingSeekBarTouch = true
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

        /**
         * Seeking happens once, when the finger lifts, using the final progress value; progress
         * updates during the drag are not applied.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            isTrackingSeekBarTouch = false
            player.seekTo(seekBar.progress.toLong())
        }

        /**
         * Attach and detach to window are forwarded to the player after the base handling.
         */
        override fun onViewAttachedToWindow(bundle: Bundle?) {
            super.onViewAttachedToWindow(bundle)
            player.onViewAttached()
        }

        override fun onViewDetachedFromWindow(outState: Bundle) {
            super.onViewDetachedFromWindow(outState)
            player.onViewDetached()
        }
    }

    /**
     * Footer row; it is not an inner class, so it uses only the flags passed to bindView and the
     * listener, whose getMorePosts is also the retry action.
     */
    open class FooterLoadingViewHolder<Listener : TimelineAdapter.Listener>(
        itemView: View,
        listener: Listener
    ) : BaseViewHolder<Listener>(itemView, listener) {
        private val progressBar: ProgressBar
        private val failedContainer: Group

        init {
            progressBar = itemView.findViewById(R.id.bottom_progress_bar)
            failedContainer = itemView.findViewById(R.id.failed_footer_container)
            // Tapping the failed layout retries paging through the same listener call that
            // onBindViewHolder uses.
            itemView.findViewById<View>(R.id.failed_footer_layout).setOnClickListener { view -> listener.getMorePosts() }
        }

        /**
         * Failure wins over end of list, and end of list wins over loading: failed shows retry,
         * ended shows nothing, otherwise the progress bar is shown.
         */
        open fun bindView(failed: Boolean, end: Boolean, noPosts: Boolean) {
            super.bindView()
            when {
                failed -> {
                    failedContainer.show()
                    progressBar.hide()
                }
                end -> {
                    failedContainer.hide()
                    progressBar.hide()
                }
                else -> {
                    failedContainer.hide()
                    progressBar.show()
                }
            }
        }
    }

    /**
     * Post row with author, image, likes, comments, caption and coin bonus banner; every click
     * handler looks the post up again by adapter position so it acts on the current data rather
     * than on the post seen at bind time.
     */
    open inner class PhotoPostViewHolder<Listener : TimelineAdapter.Listener>(
        itemView: View,
        listener: Listener
    ) : ObservingViewHolder<Listener>(itemView, listener), ZoomCallbacks, LinkClickListener,
        ClipStateChangeListener, RequestListener<Drawable> {

        var likedOverlay: LottieAnimationView
        private val captionTextView: ClippingLinkableTextView
        private val doubleTapGestureDetector: GestureDetector
        var image: ImageView
        private val avatar: CircleImageView
        private val commentButton: ImageView
        private val commentsCountText: TextView
        private val likeButton: ImageView
        private val likeBonusIndicator: ImageView
        /**
         * A two-phase value animator: after its first run ends it reconfigures itself to run 1 to
         * 0 with a delay, feeding each value to updateLikeAnimationTo.
         */
        private val likeAnimator: ValueAnimator
        private val likesCountText: TextView
        private val name: TextView
        private val rank: TextView
        private val sponsorButton: TextView
        private val timeText: TextView
        private val bonusContainer: CardView
        private val bonusLayout: ConstraintLayout
        private val bonusIcon: ImageView
        private val bonusMessage: TextView
        /**
         * Posts the delayed hiding of the like overlay; non-null only while a hide is pending.
         */
        private var likeAnimationHandler: Handler? = null
        /**
         * Marks that the animator is in its second, reversing phase, which keeps onAnimationEnd
         * from starting it again.
         */
        var isReverseLikeAnimation = false
        /**
         * Lets the owner turn off sponsored view reporting for this holder; checked in
         * onMaxObservingPercentageStateChanged.
         */
        private var shouldNotifySponsoredPostViews = true

        fun setNotifySponsoredPostViews(shouldNotifySponsoredPostViews: Boolean) {
            this.shouldNotifySponsoredPostViews = shouldNotifySponsoredPostViews
        }

        init {
            image = itemView.findViewById(R.id.image)
            likedOverlay = itemView.findViewById(R.id.liked_overlay)
            name = itemView.findViewById(R.id.name)
            rank = itemView.findViewById(R.id.rank)
            timeText = itemView.findViewById(R.id.time)
            avatar = itemView.findViewById(R.id.avatar)
            likeButton = itemView.findViewById(R.id.like)
            likeBonusIndicator = itemView.findViewById(R.id.bonus_indicator)
            likesCountText = itemView.findViewById(R.id.likes_count)
            commentButton = itemView.findViewById(R.id.comment)
            commentsCountText = itemView.findViewById(R.id.comments_count)
            sponsorButton = itemView.findViewById(R.id.sponsor)
            bonusContainer = itemView.findViewById(R.id.bonus_container)
            bonusLayout = itemView.findViewById(R.id.bonus_layout)
            bonusIcon = itemView.findViewById(R.id.bonus_icon)
            bonusMessage = itemView.findViewById(R.id.bonus_message)
            captionTextView = itemView.findViewById(R.id.caption)
            // Traces the listener and animator setup; the view lookups above run outside the
            // section.
            TraceCompat.beginSection(TRACE_CREATE_PHOTO_POST_TAG)
            val authorLayout: View = itemView.findViewById(R.id.author_layout)
            val options: View = itemView.findViewById(R.id.options)
            // Used by the image touch listener set in bindView until the picture loads; a double
            // tap likes the post at the current position and is consumed only when that post
            // exists.
            doubleTapGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    val post = getPostUsingAdapterPosition(adapterPosition) ?: return false
                    this@PhotoPostViewHolder.onDoubleTap(post)
                    return true
                }
            })
            updateLikeAnimationTo(0f)

            // Taps are ignored while a like request is in flight; the animation plays only when
            // the post is not yet liked, but the command is sent in both cases.
            likeButton.setOnClickListener { view ->
                val post = getPostUsingAdapterPosition(adapterPosition)
                if (post == null || post.isInLikeProgress) return@setOnClickListener
                if (!post.hasLiked()) {
                    showLikeAnimation()
                }
                listener.sendLikeCommand(post)
            }
            authorLayout.setOnClickListener { view ->
                val post = getPostUsingAdapterPosition(adapterPosition)
                if (post != null) listener.onUserClicked(post.userId, null, post.userPicture, post.userName)
            }
            // The comment icon and the comment count open the same screen; only the icon asks for
            // the keyboard to be shown.
            commentButton.setOnClickListener { view ->
                val post = getPostUsingAdapterPosition(adapterPosition)
                if (post != null) listener.onShowCommentsClicked(post.id, true)
            }
            commentsCountText.setOnClickListener { view ->
                val post = getPostUsingAdapterPosition(adapterPosition)
                if (post != null) listener.onShowCommentsClicked(post.id, false)
            }
            sponsorButton.setOnClickListener { view ->
                val post = getPostUsingAdapterPosition(adapterPosition)
                if (post != null) listener.sponsorPost(post)
            }
            options.setOnClickListener { view ->
                val post = getPostUsingAdapterPosition(adapterPosition)
                if (post != null) listener.onPostMoreOptionsClicked(post, adapterPosition)
            }
            likesCountText.setOnClickListener { view ->
                val post = getPostUsingAdapterPosition(adapterPosition)
                // Tapping the like count opens the users screen with type 0 and the post id as
                // target.
                if (post != null) listener.onShowUsersClicked(0, post.id)
            }
            captionTextView.linkClickListener = this
            captionTextView.clipStateChangeListener = this
            likeAnimator = ValueAnimator()
            likeAnimator.addUpdateListener { animation ->
                updateLikeAnimationTo(animation.animatedValue as Float)
            }
            // On end of the first phase the animator restarts as 1 to 0 after
            // LIKE_SECOND_ANIMATION_START_DELAY with a 200 ms accelerating curve; the flag check
            // stops this from repeating after the second phase ends.
            likeAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isReverseLikeAnimation) {
                        isReverseLikeAnimation = true
                        likeAnimator.setFloatValues(1f, 0f)
                        likeAnimator.startDelay = LIKE_SECOND_ANIMATION_START_DELAY
                        likeAnimator.duration = LIKE_SECOND_ANIMATION_DURATION
                        likeAnimator.interpolator = AccelerateInterpolator()
                        likeAnimator.start()
                    }
                }

                // A cancelled animation resets the progress to 0 so no partial state stays
                // visible.
                override fun onAnimationCancel(animation: Animator) {
                    updateLikeAnimationTo(0f)
                }
            })
            TraceCompat.endSection()
        }

        // Intentionally a no-op.
        fun updateLikeAnimationTo(progress: Float) {
        }

        /**
         * Counts under 100000 are printed in full with the default locale, so 99999 stays 99999;
         * from 100000 up the text comes from Config.getMinimizedTextForNumber with an English
         * locale.
         */
        private fun getCountText(count: Int): String {
            return if (count < 100000) String.format(Locale.getDefault(), "%d", count) else Config.getMinimizedTextForNumber(
                Locale.ENGLISH,
                count
            )
        }

        /**
         * Restarts the overlay from a clean state: any pending hide is dropped and any running
         * animation cancelled before a new one is chosen, so repeated taps keep the overlay up for
         * a full two seconds after the last one.
         */
        private fun showLikeAnimation() {
            if (likeAnimationHandler != null) {
                likeAnimationHandler!!.removeCallbacksAndMessages(null)
            }
            likedOverlay.cancelAnimation()
            likedOverlay.visibility = View.GONE
            val nextAnimation = getRandomLikeAnimation()
            likedOverlay.visibility = View.VISIBLE
            likedOverlay.setAnimation(nextAnimation)
            likedOverlay.repeatCount = 0
            likedOverlay.repeatMode = LottieDrawable.RESTART
            likedOverlay.playAnimation()
            likeAnimationHandler = Handler(Looper.getMainLooper())
            // Hides the overlay two seconds after playback started and clears the handler
            // reference so recycleView and the next call see no pending hide.
            likeAnimationHandler!!.postDelayed({
                likedOverlay.visibility = View.GONE
                likedOverlay.cancelAnimation()
                likeAnimationHandler = null
            }, 2000L)
        }

        /**
         * A negative like count hides the count text entirely.
         */
        fun updateLikesCount(post: Post) {
            val showLikesCount = post.likesCount >= 0
            if (showLikesCount) {
                likesCountText.text = getCountText(post.likesCount)
                likesCountText.show()
            } else likesCountText.hide()
        }

        /**
         * The button is disabled while a like request is running; selected and activated reflect
         * whether the like state changed and whether the user has liked the post.
         */
        fun updateLikeButton(post: Post) {
            likeButton.isEnabled = !post.isInLikeProgress
            likeButton.isSelected = post.isLikeStateChanged
            likeButton.isActivated = post.hasLiked()
            updateLikeBonusViews(post)
        }

        /**
         * Unlike the like button, a double tap always plays the animation but only sends a like,
         * never an unlike, and not while a request is in flight.
         */
        fun onDoubleTap(post: Post) {
            showLikeAnimation()
            if (!post.isInLikeProgress && !post.hasLiked()) {
                listener.sendLikeCommand(post)
            }
        }

        // Intentionally a no-op.
        fun logBindingPerformance(type: Class<*>, payloads: ArrayList<String>?, start: Long) {
        }

        /**
         * Three banner states for posts with bonus coins: can win shows the up arrow and the
         * possible amount, wonBounty 0 shows the sad face, any other wonBounty shows success with
         * that amount; posts without bonus coins hide the banner and the indicator.
         */
        private fun updateLikeBonusViews(post: Post) {
            if (post.hasBonusCoins()) {
                if (post.canWinBounty()) {
                    likeBonusIndicator.show()
                    bonusLayout.setBackgroundResource(R.drawable.post_coin_bonus_gradient_rounded_corners_bg)
                    bonusIcon.setImageResource(R.drawable.arrow_up)
                    bonusMessage.text = getQuantityString(
                        R.plurals.you_might_win_count_coins_by_liking_this_post,
                        post.bonusCoins,
                        post.bonusCoins
                    )
                    bonusMessage.setTextColor(Config.getColor(context, R.color.black))
                } else {
                    likeBonusIndicator.hide()
                    if (post.wonBounty == 0) {
                        bonusLayout.setBackgroundResource(R.drawable.post_coin_bonus_disabled_gradient_rounded_corners_bg)
                        bonusIcon.setImageResource(R.drawable.sad_face)
                        bonusMessage.setText(R.string.you_did_not_win_this_time)
                        bonusMessage.setTextColor(Config.getColor(context, R.color.colorOnBackground))
                    } else {
                        bonusLayout.setBackgroundResource(R.drawable.post_coin_bonus_gradient_rounded_corners_bg)
                        bonusIcon.setImageResource(R.drawable.success)
                        bonusMessage.text = getQuantityString(
                            R.plurals.you_won_count_coins,
                            post.wonBounty,
                            post.wonBounty
                        )
                        bonusMessage.setTextColor(Config.getColor(context, R.color.black))
                    }
                }
                bonusContainer.show()
            } else {
                likeBonusIndicator.hide()
                bonusContainer.hide()
            }
        }

        /**
         * Fills every view from the post; besides text and counts it sets the image's constraint
         * dimensionRatio from pictureRatio so the row has its final height before the picture
         * arrives.
         */
        @SuppressLint("ClickableViewAccessibility")
        open fun bindView(payloads: ArrayList<String>?, post: Post) {
            TraceCompat.beginSection(TRACE_BIND_PHOTO_POST_TAG)
            super.bindView()
            imageRequestManager
                .load(post.userPictureFull)
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                .into(avatar)
            name.text = post.userName
            // Rank is shown only for a positive global rank, with its digits grouped by
            // separateBy3Digits.
            if (post.globalRank > 0) {
                rank.text = string(R.string.rank_count, separateBy3Digits(post.globalRank))
                rank.show()
            } else rank.hide()
            // Sponsored posts show no elapsed time; the promoted icon takes its place at the start
            // of the time text, and other posts get 0 for the start drawable.
            val sponsored = post.flags.has(PostFlag.SPONSORED)
            timeText.text = if (sponsored) null else Config.getFormattedElapsedTime(context, post.secondsAgo)
            timeText.setDrawableStartRes(if (sponsored) R.drawable.promoted else 0)
            (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = post.pictureRatio.toString()
            // Until the picture loads, touches on the image go only to the double-tap detector and
            // are all consumed; onResourceReady later replaces this with the zoom handler.
            image.setOnTouchListener { v, event ->
                doubleTapGestureDetector.onTouchEvent(event)
                true
            }
            // This holder is the Glide listener, so onResourceReady fires for each successful load
            // of the post picture.
            imageRequestManager.load(post.pictureFull).listener(this).placeholder(PostPlaceholderDrawable(context)).into(image)
            updateLikeButton(post)
            updateLikesCount(post)
            updateLikeBonusViews(post)
            // Disabled comments hide both the icon and the count; otherwise the count is still
            // hidden when it is negative.
            val commentsDisabled = post.flags.has(PostFlag.COMMENTS_DISABLED)
            val showCommentsCount = post.commentsCount >= 0
            if (!commentsDisabled) commentButton.show() else commentButton.hide()
            if (commentsDisabled || !showCommentsCount) commentsCountText.hide() else {
                commentsCountText.text = getCountText(post.commentsCount)
                commentsCountText.show()
            }
            // The caption keeps the post's expanded state across rebinds and has its links
            // gathered before it is shown.
            val text = post.text
            val hasText = text.isNotNullOrEmpty()
            if (hasText) {
                captionTextView.flags = 7
                captionTextView.isTextExpanded = post.isTextExpanded
                captionTextView.gatherLinksForText(text)
                captionTextView.show()
            } else captionTextView.hide()
            // A post in the middle of deletion is drawn at a quarter opacity.
            itemView.alpha = if (post.isBeingDeleted) .25f else 1f
            logBindingPerformance(PhotoPostViewHolder::class.java, payloads, 0)
            TraceCompat.endSection()
        }

        override fun onLinkClicked(textView: View, clickedString: String) {
            // The text after the leading character is what the tag, club and user callbacks
            // receive.
            val txt = clickedString.substring(1)
            when (clickedString[0]) {
                'h', 'w', 'H', 'W' -> listener.onWebsiteClicked(clickedString)
                '#' -> listener.onTagClicked(txt)
                '@' -> if (txt[0] == '_') listener.onClubInfoClicked(0, txt, null, null) else listener.onUserClicked(
                    null,
                    txt,
                    null,
                    null
                )
            }
        }

        /**
         * Undoes everything bind and the like animation set up: animator, pending hide, overlay,
         * Glide request and the image touch listener, so a reused view carries nothing from the
         * previous post.
         */
        override fun recycleView() {
            super.recycleView()
            likeAnimator.cancel()
            if (likeAnimationHandler != null) likeAnimationHandler!!.removeCallbacksAndMessages(null)
            likeAnimationHandler = null
            likedOverlay.cancelAnimation()
            likedOverlay.visibility = View.GONE
            imageRequestManager.clear(image)
            image.setOnTouchListener(null)
            // A secure post leaving through recycling is reported as out of view; the log line is
            // written only when the listener returns true.
            val post: Post? = getPostUsingAdapterPosition(adapterPosition)
            if (post != null) {
                if (post.shouldPreventScreenshot() && listener.updateInViewSecurePost(post.id, false)) {
                    Logger.log(TimelineAdapter::class.java, "Secure post is recycled: $post")
                }
            }
        }

        /**
         * Returning false leaves failure handling to Glide and its target.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        /**
         * Once the picture is ready the touch listener becomes a PhotoZoomHandler whose double-tap
         * callback likes the post captured here; returning false lets Glide still set the drawable
         * on the image. The image's context must be an Activity for the cast.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            getPostUsingAdapterPosition(adapterPosition)?.let { post ->
                image.setOnTouchListener(
                    PhotoZoomHandler(
                        c_2().apply { a = image.context as Activity },
                        image,
                        PointerUtils.sharedSettings,
                        this,
                    ) { onDoubleTap(post) }
                )
            }
            return false
        }

        /**
         * Zoom start and end are reported only for the post image, so the listener can track zoom
         * state.
         */
        override fun onViewStartedZooming(view: View) {
            if (view === image) listener.updateZoomStatus(true)
        }

        override fun onViewEndedZooming(view: View) {
            if (view === image) listener.updateZoomStatus(false)
        }

        /**
         * Only posts that prevent screenshots are reported; every change of visible percentage
         * re-reports whether the post counts as in view.
         */
        override fun onObservingPercentageChanged(percentage: Int) {
            val post: Post? = getPostUsingAdapterPosition(adapterPosition)
            Logger.log(TimelineAdapter::class.java, "Viewing percentage changed to $percentage% for: $post")
            if (post != null && post.shouldPreventScreenshot()) {
                // At 20 percent or more the post is reported visible, so 20 counts as in view and
                // 19 as scrolled out.
                if (percentage >= MAXIMUM_SECURE_POST_VISIBILITY_PERCENTAGE) {
                    if (listener.updateInViewSecurePost(post.id, true)) Logger.log(
                        TimelineAdapter::class.java, "Secure in-view post detected ($percentage%): $post"
                    )
                } else {
                    if (listener.updateInViewSecurePost(post.id, false)) Logger.log(
                        TimelineAdapter::class.java, "Secure post has scrolled out ($percentage%): $post"
                    )
                }
            }
        }

        /**
         * A sponsored post is marked viewed when it reaches its maximum visible share, if both
         * this holder's toggle and the saved preference allow it; nothing here stops a repeat
         * report when the maximum is reached again.
         */
        override fun onMaxObservingPercentageStateChanged(maxReached: Boolean) {
            if (maxReached && shouldNotifySponsoredPostViews &&
                SharedPreference.Default.getInstance().getSendSponsoredPostViews()
            ) {
                getPostUsingAdapterPosition(adapterPosition)?.let { post ->
                    Logger.log(TimelineAdapter::class.java, "Max percentage reached for: $post")
                    if (post.flags.has(PostFlag.SPONSORED)) listener.setPostAsViewed(post.id)
                }
            }
        }

        /**
         * Writes the clip state reported by the caption view onto the post at the current adapter
         * position; a stale position gives null and nothing is written.
         */
        override fun onTextClippingStateChanged(textView: View, clipped: Boolean, visibleText: String) {
            getPostUsingAdapterPosition(adapterPosition)?.isTextExpanded = clipped
        }
    }

    /**
     * Callbacks from every row type back to the hosting screen; all user actions and paging
     * requests go through it.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun getMorePosts()
        fun setPostAsViewed(postId: Long)
        fun onUserClicked(userId: String?, username: String?, picture: String?, name: String?)
        fun onTagClicked(hashtag: String)
        fun onClubInfoClicked(clubId: Long, clubTag: String?, pictureName: String?, pictureFullName: String?)
        fun onWebsiteClicked(link: String)
        fun showUpdateDialog()
        fun sendLikeCommand(post: Post)
        fun onFailHeaderRetryClicked()
        fun onPostMoreOptionsClicked(post: Post, position: Int)
        fun onPostMoreOptionsLongClicked(post: Post, position: Int): Boolean
        fun onShowCommentsClicked(postId: Long, showKeyboard: Boolean)
        fun onShowUsersClicked(type: Int, target: Any)
        fun sponsorPost(post: Post)
        fun updateZoomStatus(zoomed: Boolean)
        /**
         * The returned value is used here only to decide whether to write a log line.
         */
        fun updateInViewSecurePost(postId: Long, visible: Boolean): Boolean
        fun onGroupInfoClicked(publicGroupTag: String)
    }

    /**
     * Constants and shared playback state; values in a companion object are shared by all adapter
     * instances.
     */
    companion object {
        private const val TRACE_CREATE_PHOTO_POST_TAG = "RV CreatePhotoPost"
        private const val TRACE_BIND_PHOTO_POST_TAG = "RV BindPhotoPost"
        private const val TRACE_CREATE_VIDEO_POST_TAG = "RV CreateVideoPost"
        private const val TRACE_BIND_VIDEO_POST_TAG = "RV BindVideoPost"
        const val POSITION_UNSET = -1
        /**
         * Adapter position of the video row currently attached to a player, shared by every
         * adapter instance; the default-argument methods above read it at call time.
         */
        var attachedVideoPostAdapterPosition = POSITION_UNSET
        /**
         * Raw animation resources for the like overlay; getRandomLikeAnimation picks one of them
         * on each like.
         */
        private val LIKE_ANIMATION_RESOURCES = listOf(R.raw.like_4)
        private const val LIKE_FIRST_ANIMATION_DURATION: Long = 800
        private const val LIKE_SECOND_ANIMATION_DURATION: Long = 200
        /**
         * Delay before the second, reversing phase of likeAnimator.
         */
        private const val LIKE_SECOND_ANIMATION_START_DELAY = 700L

        // Visibility percentage at or above which a secure post counts as in view.
        const val MAXIMUM_SECURE_POST_VISIBILITY_PERCENTAGE = 20
        /**
         * View type values: photo 0, video 1, header 3, unsupported 9 and footer 11; each row type
         * gets its own value.
         */
        private const val TYPE_PHOTO = 0
        private const val TYPE_VIDEO = TYPE_PHOTO + 1
        private const val TYPE_NETWORK_ERROR_HEADER = 3
        private const val TYPE_UNSUPPORTED_POST = TYPE_NETWORK_ERROR_HEADER + 6
        const val TYPE_BOTTOM_PROGRESS = TYPE_UNSUPPORTED_POST + 2

        /**
         * A new Random is created on each call; with the single resource in the list the index is
         * always 0.
         */
        fun getRandomLikeAnimation(): Int {
            return LIKE_ANIMATION_RESOURCES[Random().nextInt(LIKE_ANIMATION_RESOURCES.size)]
        }
    }
}
