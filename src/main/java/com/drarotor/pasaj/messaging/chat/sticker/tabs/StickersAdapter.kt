/*
 * Shows the sticker picker as one grid in which each pack's title row is followed by that pack's
 * stickers, all read from a single flat list held by a Stickers object. Bind calls turn each
 * position into a title or sticker holder. Glide and Lottie load the images and animations, and a
 * shared MediaPlayer plays audio stickers. addStickerPacks, removeStickerPack and resetAdapter
 * swap in a new Stickers object and send the matching change notifications. Only one audio sticker
 * plays at a time: the current player and its button are kept in adapter fields that every holder
 * shares.
 */
package com.drarotor.pasaj.messaging.chat.sticker.tabs

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.ChatStickerTitleItemBinding
import com.drarotor.pasaj.databinding.StickerItemBinding
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.sticker.Sticker
import com.drarotor.pasaj.model.im.sticker.StickerPack
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.util.Config
import java.lang.ref.WeakReference

/**
 * Wired to a Listener that supplies the theme for title rows and receives sticker taps and pack
 * removal requests.
 */
class StickersAdapter(val mContext: Context, listener: Listener) :
    BasePreloadingRecyclerAdapter<StickersAdapter.Listener, BaseViewHolder<*>, Sticker>(
        listener
    ) {
    interface Listener : BaseRecyclerAdapterListener {
        val themeProvider: ClubProperties
        fun onItemSelected(sticker: Sticker)
        fun removeStickerPack(id: Int)
    }

    /**
     * Null until the first Stickers object arrives, and every size and item lookup goes through
     * it. Each update replaces the whole object.
     */
    private var dataProvider: Stickers? = null
    /**
     * The one player in use, or null when nothing is playing. It is shared by all sticker holders.
     */
    private var currentMediaPlayer: MediaPlayer? = null
    /**
     * The button whose icon shows pause while currentMediaPlayer plays. It is reset to the play
     * icon when playback stops.
     */
    private var currentPlayingButton: ImageButton? = null

    // The flat list mixes pack titles (StickerPack) and their stickers (Sticker)
    private fun getItemUsingAdapterPosition(position: Int): Any? =
        dataProvider?.getFlatList()?.getOrNull(toIndex(position))

    // The flat list is not a list of stickers alone, so the modeled base gets none; items are read
    // through getItemUsingAdapterPosition.
    override fun getList(): ArrayList<Sticker>? = null

    /**
     * getSize is called on a list that may be null, so a missing provider is handled by that
     * extension.
     */
    override fun getItemCount(): Int {
        return dataProvider?.getFlatList().getSize()
    }

    /**
     * A null item also counts as a sticker, so only a StickerPack gets type 0. For example, a flat
     * list of [pack, sticker, sticker] gives the types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItemUsingAdapterPosition(position) !is StickerPack) 1 else 0
    }

    /**
     * Preloading looks 36 items ahead.
     */
    override val preloadingCount: Int
        get() = 6 * 6

    /**
     * Title rows fill a whole grid row and stickers take one cell each. With spanCount 4, a title
     * spans 4 and each sticker spans 1.
     */
    fun getItemSpanSize(position: Int, spanCount: Int): Int {
        return if (getItemUsingAdapterPosition(position) is StickerPack) spanCount else 1
    }

    /**
     * Title rows have no image to preload, so they return null.
     */
    override fun getPreloadingItem(position: Int): Sticker? {
        return getItemUsingAdapterPosition(position).let { if (it is Sticker) it else null }
    }

    override fun getPreloadingRequestBuilder(item: Sticker, width: Int, height: Int): RequestBuilder<Drawable> {
        return imageRequestManager.load(item.pathFull)
    }

    /**
     * Sizes are measured on a live sticker holder, which the cache keeps only weakly. If that
     * holder has been collected, the base class's two-argument estimate is used instead.
     */
    override fun getPreloadingSize(item: Sticker, position: Int, perItemPosition: Int): IntArray? {
        val holder = (preloadingHoldersCache.get(StickersAdapter.VIEW_TYPE_STICKER) as? WeakReference<*>)?.get().let { if (it != null) it as? StickerViewHolder else null }
        return holder?.getPreloadingSize(item, position, perItemPosition) ?: super.getPreloadingSize(item, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The item must exist for every position the RecyclerView binds. The view type then
        // decides the cast, so type and item kind must agree.
        val item: Any = getItemUsingAdapterPosition(position)!!
        if (holder.getItemViewType() == StickersAdapter.VIEW_TYPE_TITLE) (holder as TitleViewHolder).bindView(item as StickerPack) else (holder as StickerViewHolder).bindView(item as Sticker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> {
        return if (viewType == StickersAdapter.VIEW_TYPE_TITLE) TitleViewHolder(
            ChatStickerTitleItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) else StickerViewHolder(StickerItemBinding.inflate(parent.getInflater(), parent, false), listener)
    }

    /**
     * This assumes new items are added to the front of the flat list. The size difference is the
     * number of rows inserted at position 0. For example, going from 20 rows to 29 inserts 9 rows
     * at 0. If the new list is not longer, the old provider is kept. Before any data exists, this
     * falls through to resetAdapter.
     */
    fun addStickerPacks(stickers: Stickers) {
        dataProvider?.let {
            val positionStart: Int = stickers.getFlatList().getSize() - it.getFlatList().getSize()
            if (positionStart > 0) {
                dataProvider = stickers
                notifyItemRangeInserted(0, positionStart)
            }
        } ?: resetAdapter(stickers)
    }

    /**
     * The start row is looked up in the old provider's pack index map before the provider is
     * replaced, because the pack is no longer present in the new one. For example, going from 40
     * rows to 31, with the pack starting at 12, removes rows 12 through 20. A NO_POSITION id is
     * ignored only when data already exists.
     */
    fun removeStickerPack(stickers: Stickers, id: Int) {
        val dataProvider = this.dataProvider
        if (dataProvider != null) {
            if (id == RecyclerView.NO_POSITION) return
            val itemCount: Int = dataProvider.getFlatList().getSize() - stickers.getFlatList().getSize()
            if (itemCount > 0) {
                val positionStart: Int = dataProvider.getPacksIndexStartingIndicesMapper().get(id)
                this.dataProvider = stickers
                notifyItemRangeRemoved(positionStart, itemCount)
            }
        } else resetAdapter(stickers)
    }

    /**
     * The new Stickers object is applied only when its flat list has a different size. A list of
     * the same length leaves the adapter unchanged.
     */
    fun resetAdapter(stickers: Stickers) {
        if (dataProvider?.getFlatList().getSize() != stickers.getFlatList().getSize()) {
            dataProvider = stickers
            notifyDataSetChanged()
        }
    }

    /**
     * Stops any audio first, then pauses and detaches the Lottie view of the cached sticker
     * holder, if that holder is still held.
     */
    fun cleanup() {
        stopAudioSticker()
        for (i in 0 until itemCount) {
            ((preloadingHoldersCache.get(StickersAdapter.VIEW_TYPE_STICKER) as? WeakReference<*>)?.get().let { if (it != null) it as? StickerViewHolder else null })
                ?.binding?.lottieSticker?.let {
                    it.pauseAnimation()
                    it.clearAnimation()
                    it.setOnClickListener(null)
                }
        }
    }

    /**
     * Tapping the button that is already playing acts as a stop toggle. Tapping any other button
     * first stops the current sound and then starts the new one. A sticker with no audio URL plays
     * the notification sound instead.
     */
    fun playAudioSticker(sticker: Sticker, playButton: ImageButton) {
        if (currentMediaPlayer != null && currentPlayingButton === playButton) {
            stopAudioSticker()
            return
        }
        stopAudioSticker()
        val audioUrl: String? = sticker.getAudioStickerUrl()
        if (audioUrl != null) {
            try {
                // The pause icon is shown right away, before the async prepare finishes.
                playButton.setImageResource(R.drawable.pause)
                currentPlayingButton = playButton
                val mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(audioUrl)
                // Playback starts only once prepareAsync completes.
                mediaPlayer.setOnPreparedListener { mp -> mp.start() }
                // Natural completion restores the play icon and releases the player, so the next
                // tap starts fresh.
                mediaPlayer.setOnCompletionListener {
                    playButton.setImageResource(R.drawable.play)
                    mediaPlayer.release()
                    currentMediaPlayer = null
                    currentPlayingButton = null
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                mediaPlayer.setOnErrorListener { mp, what, extra ->
                    playButton.setImageResource(R.drawable.play)
                    mediaPlayer.release()
                    currentMediaPlayer = null
                    currentPlayingButton = null
                    playNotificationSound()
                    true
                }
                mediaPlayer.prepareAsync()
                // Stored only after prepareAsync is called. If setDataSource throws, the catch
                // block runs and no player is kept as current.
                currentMediaPlayer = mediaPlayer
            } catch (e: Exception) {
                e.printStackTrace()
                playButton.setImageResource(R.drawable.play)
                currentPlayingButton = null
                playNotificationSound()
            }
        } else {
            playNotificationSound()
        }
    }

    /**
     * stop is called only while the player is playing, but release is always called. Both fields
     * are cleared even if release throws.
     */
    private fun stopAudioSticker() {
        currentMediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        currentMediaPlayer = null
        currentPlayingButton?.setImageResource(R.drawable.play)
        currentPlayingButton = null
    }

    /**
     * Used as an audible cue when an audio sticker has no URL or fails to play. Any failure here
     * is only printed.
     */
    private fun playNotificationSound() {
        try {
            val notificationUri: Uri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val ringtone: Ringtone = RingtoneManager.getRingtone(mContext, notificationUri)
            ringtone.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class StickerViewHolder(
        itemBinding: StickerItemBinding,
        listener: Listener
    ) :
        BaseBindingPreloadingViewHolder<StickerItemBinding, Listener, Sticker>(
            itemBinding,
            listener
        ), RequestListener<Drawable> {
        /**
         * setupViewPreloadingSizeProvider uses the static sticker view, so preload sizes follow
         * its measured dimensions.
         */
        init {
            binding.placeholder.hide()
            setupViewPreloadingSizeProvider(binding.sticker)
        }

        /**
         * Each branch sets the visibility of every view, because recycled holders may have shown a
         * different sticker kind before. The lottieSticker and audioPlayButton bindings can be
         * null, so every use of them is guarded.
         */
        fun bindView(sticker: Sticker) {
            super.bindView()
            val binding: StickerItemBinding = binding
            val isLottie: Boolean = sticker.isLottieSticker()
            val isAudio: Boolean = sticker.isAudioSticker()
            if (isLottie) {
                binding.sticker.setVisibility(View.GONE)
                if (binding.lottieSticker != null) binding.lottieSticker.setVisibility(View.VISIBLE)
                if (binding.audioPlayButton != null) binding.audioPlayButton.setVisibility(View.GONE)
                binding.placeholder.hide()
                if (binding.lottieSticker != null) {
                    binding.lottieSticker.setAnimationFromUrl(sticker.getPathFull())
                }
                // Sets a repeat count of 100, and RESTART replays each loop from the first frame.
                if (binding.lottieSticker != null) binding.lottieSticker.setRepeatCount(100)
                if (binding.lottieSticker != null) binding.lottieSticker.setRepeatMode(LottieDrawable.RESTART)
                if (binding.lottieSticker != null) binding.lottieSticker.playAnimation()
                if (binding.lottieSticker != null) {
                    binding.lottieSticker.setOnClickListener(View.OnClickListener {
                        listener.onItemSelected(sticker)
                    })
                }
            } else if (isAudio) {
                binding.sticker.setVisibility(View.VISIBLE)
                if (binding.lottieSticker != null) binding.lottieSticker.setVisibility(View.GONE)
                if (binding.audioPlayButton != null) binding.audioPlayButton.setVisibility(View.VISIBLE)
                // The placeholder shows until onResourceReady hides it.
                binding.placeholder.show()
                imageRequestManager.load(sticker.getPathFull()).listener(this).into(binding.sticker)
                binding.sticker.setOnClickListener(View.OnClickListener {
                    listener.onItemSelected(sticker)
                })
                if (binding.audioPlayButton != null) {
                    binding.audioPlayButton.setImageResource(R.drawable.play)
                    binding.audioPlayButton.setOnClickListener(View.OnClickListener {
                        playAudioSticker(sticker, binding.audioPlayButton)
                    })
                }
            } else {
                binding.sticker.setVisibility(View.VISIBLE)
                if (binding.lottieSticker != null) binding.lottieSticker.setVisibility(View.GONE)
                if (binding.audioPlayButton != null) binding.audioPlayButton.setVisibility(View.GONE)
                binding.placeholder.show()
                imageRequestManager.load(sticker.getPathFull()).listener(this).into(binding.sticker)
                binding.sticker.setOnClickListener(View.OnClickListener {
                    listener.onItemSelected(sticker)
                })
            }
        }

        /**
         * Returning false lets Glide apply its default failure handling to the target. The
         * placeholder stays visible.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        /**
         * Hides the placeholder once the image arrives. Returning false still lets Glide set the
         * drawable on the view.
         */
        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            binding.placeholder.hide()
            return false
        }

        /**
         * Cancels the Glide load so a late result cannot land in a reused view. Also stops the
         * animation and detaches click handlers.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.sticker)
            if (binding.lottieSticker != null) {
                binding.lottieSticker.pauseAnimation()
                binding.lottieSticker.clearAnimation()
                binding.lottieSticker.setOnClickListener(null)
            }
            binding.sticker.setOnClickListener(null)
            if (binding.audioPlayButton != null) {
                binding.audioPlayButton.setOnClickListener(null)
                binding.audioPlayButton.setImageResource(R.drawable.play)
                // Drops the shared reference so stopAudioSticker will not change the icon of a
                // button that now belongs to another sticker.
                if (currentPlayingButton === binding.audioPlayButton) currentPlayingButton = null
            }
        }
    }

    /**
     * Binds a pack header whose colors come from the theme background supplied by
     * Listener.themeProvider.
     */
    class TitleViewHolder(itemBinding: ChatStickerTitleItemBinding, listener: Listener) :
        BaseBindingViewHolder<ChatStickerTitleItemBinding, Listener>(itemBinding, listener) {
        fun bindView(stickerPack: StickerPack) {
            super.bindView()
            val themeColor: Int = listener.themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, binding.getContext())
            val themeAccentTextColor: Int = Config.getContrastColor(themeColor)
            val title: TextView = binding.title
            // The recent pack uses a fixed string for its title and cannot be removed, so it never
            // shows the remove button.
            if (stickerPack.isRecent) {
                title.setTextRes(R.string.recent)
            } else {
                title.setText(stickerPack.title)
            }
            title.setTextColor(Config.getSurfaceContrastColor(themeColor))
            val remove: FloatingActionButton? = binding.remove
            if (!stickerPack.isRecent) {
                if (remove != null) {
                    // The button background is the theme color blended 10% toward its contrast
                    // color, so it stands slightly apart from the surface.
                    remove.setBackgroundTintList(
                        ColorUtils.blendARGB(
                            themeColor,
                            themeAccentTextColor,
                            .1f
                        ).toStateList()
                    )
                    remove.setSupportImageTintList(Config.getSurfaceContrastColor(themeColor).toStateList())
                    remove.setOnClickListener(View.OnClickListener { listener.removeStickerPack(stickerPack.id) })
                }
                remove.show()
            } else {
                remove.hide()
            }
        }
    }

    companion object {
        /**
         * These values must match what getItemViewType returns: 0 for pack titles and 1 for
         * stickers.
         */
        const val VIEW_TYPE_TITLE: Int = 0
        private const val VIEW_TYPE_STICKER: Int = 1
    }
}
