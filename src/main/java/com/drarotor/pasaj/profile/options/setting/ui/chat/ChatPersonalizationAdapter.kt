/*
 * Builds a RecyclerView for the chat personalization screen: nine fixed rows (network-failure
 * header, bubble preview, two titles, opacity slider, two buttons, club sync switch, colors
 * label), then a grid of color swatches, a photos label and a grid of wallpaper pictures. Every
 * position mapping and count is derived from the current MessagingWallpaper, and while that
 * wallpaper is a placeholder both grids are filled with shimmer cells of fixed counts. Holders
 * read the current choice from ChatInterfaceHelper and report user actions through Listener. After
 * the screen changes that state, it calls the on... methods here so the affected rows are
 * notified. Picture thumbnails are preloaded with a request built the same way as the one
 * ImageViewHolder binds.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.SeekBar
import androidx.recyclerview.widget.DiffUtil
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.minusMod
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.ChatPersonalizationButtonItemBinding
import com.drarotor.pasaj.databinding.ChatPersonalizationCheckItemBinding
import com.drarotor.pasaj.databinding.ChatPersonalizationImageItemBinding
import com.drarotor.pasaj.databinding.ChatPersonalizationLabelItemBinding
import com.drarotor.pasaj.databinding.ChatPersonalizationLoadingItemBinding
import com.drarotor.pasaj.databinding.ChatPersonalizationOpacityItemBinding
import com.drarotor.pasaj.databinding.ChatPersonalizationPreviewItemBinding
import com.drarotor.pasaj.databinding.ChatPersonalizationTitleItemBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.MessagingWallpaper
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.profile.options.setting.ui.chat.color.ChatBackgroundColorFragment
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.drawable.ChatBubbleDrawable
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper
import xyz.peridy.shimmerlayout.ShimmerGroup
import java.util.Locale

// Background types used below: 0 none, 1 gallery image, 2 stock picture, 3 color
class ChatPersonalizationAdapter(listener: Listener, dataProvider: MessagingWallpaper) : BasePreloadingRecyclerAdapter<ChatPersonalizationAdapter.Listener, BaseViewHolder<*>, MessagingWallpaper.Picture>(listener) {
    /**
     * Assigned only in init and resetAdapter; every position mapping and count reads it, so it
     * must match what the RecyclerView was last notified of.
     */
    private var dataProvider: MessagingWallpaper
    /**
     * Passed to every LoadingViewHolder this adapter creates, so their shimmers run as one group.
     */
    private val loadingShimmerGroup = ShimmerGroup()
    /**
     * Read only when row 0 is bound; changed through showNetworkFailed and hideNetworkFailed.
     */
    private var isFailed = false
    init {
        this.dataProvider = dataProvider
    }

    /**
     * Ten while the wallpaper is a placeholder, otherwise the size of the real color list.
     */
    private val colorsCount: Int
        private get() = getColorsCount(dataProvider)

    /**
     * Colors start right after the fixed rows 0 to 8, so color index 0 sits at position 9.
     */
    private fun getColorPosition(index: Int): Int {
        return index + 9
    }

    private fun getColorIndex(position: Int): Int {
        return position - 9
    }

    private val picturesCount: Int
        private get() = getPicturesCount(dataProvider)

    /**
     * Pictures follow the colors and the photos label; with 12 colors, picture index 0 sits at 9 +
     * 12 + 1 = 22.
     */
    private fun getPicturePosition(index: Int): Int {
        return index + 9 + colorsCount + 1
    }

    /**
     * Inverse of getPicturePosition; it gives negative values for rows above the pictures, e.g.
     * position 21 with 12 colors gives -1.
     */
    private fun getPictureIndex(position: Int): Int {
        return position - 9 - colorsCount - 1
    }

    /**
     * True for every position before the photos label, fixed rows included, so it only separates
     * colors from pictures when called for a grid row, as onBindViewHolder does. With 12 colors,
     * position 20 is a color and 22 is a picture.
     */
    internal fun isColor(position: Int): Boolean {
        return getColorIndex(position) < colorsCount
    }

    override fun getItemViewType(position: Int): Int {
        return getItemViewType(dataProvider, position)
    }

    override fun getItemCount(): Int {
        return getItemCount(dataProvider)
    }

    /**
     * Row 0 always exists and only its visibility changes, so rebinding that single row is enough.
     */
    fun showNetworkFailed() {
        isFailed = true
        notifyItemChanged(0)
    }

    fun hideNetworkFailed() {
        isFailed = false
        notifyItemChanged(0)
    }

    /**
     * getOrNull returns null for negative or too-large indices, so fixed rows and color rows give
     * no preload item.
     */
    override fun getPreloadingItem(position: Int): MessagingWallpaper.Picture? {
        val pictures = dataProvider.pictures
        return pictures.getOrNull(getPictureIndex(position))
    }

    override fun getPreloadingRequestBuilder(item: MessagingWallpaper.Picture, adapterPosition: Int, perItemPosition: Int): RequestBuilder<Drawable> {
        // A picture is drawn blurred only when it is the current background and bgBlurred is on.
        // For a gallery background any gallery image matches; for a stock picture its image must
        // equal bgContent.
        val blurred = when (ChatInterfaceHelper.bgType) {
            1 -> item.isGalleryImage()
            2 -> !item.isGalleryImage() && ChatInterfaceHelper.bgContent == item.image
            else -> false
        } && ChatInterfaceHelper.bgBlurred
        // This request must stay identical to the one ImageViewHolder.bindView builds for the same
        // picture, signature and blur included, or the preloaded result will not be reused.
        return imageRequestManager
            .load(item.getThumbnailFull())
            .apply {
                // Adding bgContentSignature to the cache key means a new signature forces a fresh
                // load instead of reusing a thumbnail cached under the old one.
                if (ChatInterfaceHelper.bgType == 1 && item.isGalleryImage())
                    signature(ChatInterfaceHelper.bgContentSignature)
                if (blurred) transform(BlurTransformation(17))
            }
    }

    override fun getPreloadingSize(item: MessagingWallpaper.Picture, adapterPosition: Int, perItemPosition: Int): IntArray? {
        // Uses the size measured by a cached ImageViewHolder while one is still held; otherwise it
        // falls back to the base size, which is called without perItemPosition.
        val holder = preloadingHoldersCache[VIEW_TYPE_IMAGE]?.get() as? ImageViewHolder
        return holder?.getPreloadingSize(item, adapterPosition, perItemPosition) ?: super.getPreloadingSize(item, adapterPosition)
    }

    /**
     * A move is notified only while the background type is color. The row at index is announced as
     * moved to the first color slot, so dataProvider must already hold that color first; with -1
     * only the first color row is rebound. The preview row is refreshed in every case.
     */
    fun onChatBackgroundColorSelected(index: Int) {
        if (ChatInterfaceHelper.bgType == 3) {
            if (index != -1) notifyItemMoved(getColorPosition(index), getColorPosition(0)) else notifyItemPartiallyChanged(getColorPosition(0))
        }
        updatePreview()
    }

    /**
     * Row 1 is the bubble preview; rebinding it reloads the current background and bubble colors.
     */
    fun updatePreview() {
        notifyItemPartiallyChanged(1)
    }

    /**
     * For a gallery background the new image is announced as inserted at the first picture slot.
     * Otherwise the chosen stock picture is moved there from index, or with -1 the first picture
     * row is rebound.
     */
    fun onChatBackgroundPictureSelected(index: Int) {
        if (ChatInterfaceHelper.bgType == 1) notifyItemInserted(getPicturePosition(0)) else if (index != -1) notifyItemMoved(getPicturePosition(index), getPicturePosition(0)) else notifyItemPartiallyChanged(getPicturePosition(0))
        updatePreview()
    }

    /**
     * type defaults to the current background type, and it picks which rows are notified. Removing
     * a gallery image drops the first picture row. A color or stock picture only rebinds its own
     * row so that its selection overlay is recomputed. Type 0 notifies nothing.
     */
    fun onChatBackgroundRemoved(index: Int, type: Int = ChatInterfaceHelper.bgType) {
        when (type) {
            1 -> {
                notifyItemRemoved(getPicturePosition(0))
                // The rows after the removed one shift their grid index, and edge padding depends
                // on that index, so they are rebound too.
                notifyItemRangeChanged(getPicturePosition(0), dataProvider.pictures.size)
            }
            3 -> notifyItemChanged(getColorPosition(index))
            2 -> notifyItemChanged(getPicturePosition(index))
        }
    }

    fun resetAdapter(wallpaper: MessagingWallpaper) {
        // The diff runs from the old wallpaper to the new one; detectMoves is off, so reorders
        // arrive as removals and insertions.
        val diffCallback = WallpaperDiffUtil(dataProvider, wallpaper)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        diffResult.dispatchUpdatesTo(this)
        // The diff callback already holds both wallpapers, and the holders are bound afterwards
        // from this new value.
        dataProvider = wallpaper
    }

    /**
     * Any view type not listed above, VIEW_TYPE_IMAGE included, gets an ImageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> {
        when (viewType) {
            VIEW_TYPE_NETWORK_FAILED -> return NetworkFailedViewHolder(HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_PREVIEW -> return PreviewViewHolder(ChatPersonalizationPreviewItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_TITLE -> return TitleViewHolder(ChatPersonalizationTitleItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_OPACITY -> return OpacityViewHolder(ChatPersonalizationOpacityItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_BUTTON -> return ButtonViewHolder(ChatPersonalizationButtonItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_CHECK -> return CheckViewHolder(ChatPersonalizationCheckItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_LABEL -> return LabelViewHolder(ChatPersonalizationLabelItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_LOADING -> return LoadingViewHolder(ChatPersonalizationLoadingItemBinding.inflate(parent.inflater, parent, false), listener, loadingShimmerGroup)
        }
        return ImageViewHolder(ChatPersonalizationImageItemBinding.inflate(parent.inflater, parent, false), listener)
    }

    /**
     * Grid rows receive their index within their own grid and that grid's count, which the holders
     * use to compute edge padding.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            VIEW_TYPE_NETWORK_FAILED -> (holder as NetworkFailedViewHolder).bindView(isFailed)
            VIEW_TYPE_PREVIEW -> (holder as PreviewViewHolder).bindView()
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            VIEW_TYPE_OPACITY -> (holder as OpacityViewHolder).bindView()
            VIEW_TYPE_BUTTON -> (holder as ButtonViewHolder).bindView()
            VIEW_TYPE_CHECK -> (holder as CheckViewHolder).bindView()
            VIEW_TYPE_LABEL -> (holder as LabelViewHolder).bindView()
            VIEW_TYPE_LOADING -> {
                val isColor = isColor(position)
                (holder as LoadingViewHolder).bindView(isColor, if (isColor) getColorIndex(position) else getPictureIndex(position), if (isColor) colorsCount else picturesCount)
            }
            else -> {
                val dataProvider = dataProvider
                val isColor = isColor(position)
                // For a color row the picture argument is null, and for a picture row the color
                // code is null; selectedPattern is passed either way.
                val index = if (isColor) getColorIndex(position) else getPictureIndex(position)
                (holder as ImageViewHolder).bindView(isColor, if (isColor) dataProvider.colors[index] else null, dataProvider.selectedPattern, if (!isColor) dataProvider.pictures[index] else null, index, if (isColor) colorsCount else picturesCount)
            }
        }
    }

    /**
     * Row 0 is always present; bindView only toggles the failure header, and clicking the header
     * asks the listener to retry.
     */
    class NetworkFailedViewHolder(itemBinding: HeaderProgressFailedLayoutBinding, listener: Listener) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(itemBinding, listener) {
        fun bindView(visible: Boolean) {
            super.bindView()
            binding.failedNetworkHeaderLayout.setVisible(visible)
        }

        init {
            binding.failedNetworkHeaderLayout.setOnClickListener { listener.onRetryClicked() }
        }
    }

    class PreviewViewHolder(itemBinding: ChatPersonalizationPreviewItemBinding, listener: Listener) : BaseBindingViewHolder<ChatPersonalizationPreviewItemBinding, Listener>(itemBinding, listener) {
        override fun bindView() {
            super.bindView()
            binding.apply {
                // Type 0 means no background, so the image is cleared instead of loaded.
                if (ChatInterfaceHelper.bgType == 0) {
                    background.setImageDrawable(null)
                } else {
                    // Loaded with no transition, and the signature makes the preview reload when
                    // the background content changes.
                    imageRequestManager.load(ChatInterfaceHelper.background).transition(GenericTransitionOptions.withNoTransition()).signature(ChatInterfaceHelper.bgContentSignature).into(background)
                }
                // Bubble colors come from a default ClubProperties, so the preview shows plain
                // chat styling rather than any club's.
                val properties = ClubProperties()
                val hour = 11
                val inboundBackground = inboundBubble
                var context = inboundBackground.context
                val inboundBubbleBGColor = ConversationAdapter.getInboundBubbleColor(context, properties)
                val inboundBubbleTextColor = ConversationAdapter.getInboundTextColor(context, properties)
                val inboundTimeColor = ConversationAdapter.getMessageTimeColor(context, properties, true)
                // From here on, inboundBubble names this drawable and shadows the binding view of
                // the same name; the second argument is true here and false for the outbound
                // bubble.
                val inboundBubble = ChatBubbleDrawable(context, true, true)
                inboundBubble.setTint(inboundBubbleBGColor)
                inboundBackground.background = inboundBubble
                inboundMessage.setTextColor(inboundBubbleTextColor)
                inboundTime.setTextColor(inboundTimeColor)
                val outboundBackground = outboundBubble
                context = outboundBackground.context
                val outboundBubbleBGColor = ConversationAdapter.getOutboundBubbleColor(context, properties)
                val outboundBubbleTextColor = ConversationAdapter.getOutboundTextColor(context, properties)
                val outboundTimeColor = ConversationAdapter.getMessageTimeColor(context, properties, false)
                val outboundBubble = ChatBubbleDrawable(context, false, true)
                outboundBubble.setTint(outboundBubbleBGColor)
                outboundBackground.background = outboundBubble
                outboundMessage.setTextColor(outboundBubbleTextColor)
                outboundTime.setTextColor(outboundTimeColor)
                // Fixed sample times, zero-padded to two digits each: 11:23 on the inbound message
                // and 11:42 on the outbound one.
                inboundTime.text = String.format(Locale.getDefault(), "%02d:%02d", *arrayOf<Any>(hour, 23))
                outboundTime.text = String.format(Locale.getDefault(), "%02d:%02d", *arrayOf<Any>(hour, 42))
            }
        }
    }

    /**
     * Positions 2 and 4 share this view type, so the text is chosen from the current adapter
     * position, and any other position gets blank.
     */
    class TitleViewHolder(itemBinding: ChatPersonalizationTitleItemBinding, listener: Listener) : BaseBindingViewHolder<ChatPersonalizationTitleItemBinding, Listener>(itemBinding, listener) {
        override fun bindView() {
            super.bindView()
            binding.title.setTextRes(when (adapterPosition) {
                2 -> R.string.message_bubbles_transparency
                4 -> R.string.chat_background_picture
                else -> R.string.blank
            })
        }
    }

    class OpacityViewHolder(itemBinding: ChatPersonalizationOpacityItemBinding, listener: Listener) : BaseBindingViewHolder<ChatPersonalizationOpacityItemBinding, Listener>(itemBinding, listener), SeekBar.OnSeekBarChangeListener {
        override fun bindView() {
            super.bindView()
            // Opacity maps linearly onto progress, e.g. 0.75 gives 75; anything below one step is
            // truncated.
            binding.seek.progress = (ChatInterfaceHelper.bubbleOpacity * MAX_SEEKBAR_PROGRESS).toInt()
        }

        @SuppressLint("MissingPermission")
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags are reported, so setting progress in bindView does not feed back to
            // the listener.
            if (fromUser) {
                // Progress 40 is reported as an opacity of 0.4.
                listener.onBubbleOpacitySelectionChanged(progress / MAX_SEEKBAR_PROGRESS.toFloat())
                // The pattern waits 0 ms and then vibrates for 3 ms; repeat index -1 plays it
                // once.
                val hapticSpeedLevel = longArrayOf(0, 3)
                val vibrator = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                @Suppress("DEPRECATION")
                vibrator.vibrate(hapticSpeedLevel, -1)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}

        companion object {
            const val MIN_SEEKBAR_PROGRESS = 0
            const val MAX_SEEKBAR_PROGRESS = 100
        }

        init {
            binding.seek.setOnSeekBarChangeListener(this)
            // The max is set once at creation; bindView and onProgressChanged both rely on it
            // being MAX_SEEKBAR_PROGRESS.
            binding.seek.max = MAX_SEEKBAR_PROGRESS
        }
    }

    class ButtonViewHolder(itemBinding: ChatPersonalizationButtonItemBinding, listener: Listener) : BaseBindingViewHolder<ChatPersonalizationButtonItemBinding, Listener>(itemBinding, listener) {

        init {
            // Position 6 opens gallery selection and 5 removes the background. The position is
            // read at click time, so the action follows the row's current position.
            binding.button.setOnClickListener {
                when (adapterPosition) {
                    6 -> listener.selectChatBackgroundFromGallery()
                    5 -> listener.onRemoveChatBackgroundClicked()
                    else -> {}
                }
            }
        }

        /**
         * Uses the same position mapping as the click handler; other positions leave the button as
         * inflated.
         */
        override fun bindView() {
            super.bindView()
            val position = adapterPosition
            binding.button.apply {
                when (position) {
                    6 -> {
                        setText(R.string.select_from_gallery)
                        setIconResource(R.drawable.gallery)
                    }
                    5 -> {
                        setText(R.string.no_background_picture)
                        setIconResource(R.drawable.no_picture)
                    }
                    else -> {}
                }
            }
        }
    }

    class CheckViewHolder(itemBinding: ChatPersonalizationCheckItemBinding, listener: Listener) : BaseBindingViewHolder<ChatPersonalizationCheckItemBinding, Listener>(itemBinding, listener) {
        init {
            // The listener is attached before any bind, so assigning isChecked in bindView reports
            // the stored value to toggleSyncClubsBackground whenever it differs from the switch's
            // current state.
            binding.check.setOnCheckedChangeListener { _, isChecked -> listener.toggleSyncClubsBackground(isChecked) }
        }

        override fun bindView() {
            super.bindView()
            binding.check
                .apply {
                    setText(R.string.sync_clubs_background)
                    isChecked = ChatInterfaceHelper.syncClubsBg
                }
        }
    }

    class LabelViewHolder(itemBinding: ChatPersonalizationLabelItemBinding, listener: Listener) : BaseBindingViewHolder<ChatPersonalizationLabelItemBinding, Listener>(itemBinding, listener) {
        override fun bindView() {
            super.bindView()
            // Position 8 heads the colors; the only other label row, right after the last color,
            // heads the photos.
            binding.label.setText(if (adapterPosition == 8) R.string.colors else R.string.photos)
        }
    }

    class LoadingViewHolder(itemBinding: ChatPersonalizationLoadingItemBinding, listener: Listener, shimmerGroup: ShimmerGroup) : BaseBindingViewHolder<ChatPersonalizationLoadingItemBinding, Listener>(itemBinding, listener) {
        fun bindView(isColor: Boolean, index: Int, count: Int) {
            super.bindView()
            binding.shimmer.apply {
                val spacing = context.resources.getDimension(R.dimen.post_grid_item_margin).toInt()
                val rtl = Config.isRtl()
                val spanCount = listener.getSpanCount(isColor)
                // Column of this cell, from its index within its own grid.
                val position = index % spanCount
                // Arguments are left, top, right, bottom. Left and right are doubled on the
                // visually outermost columns, which swap in RTL, top on the first row, and bottom
                // from the last row's first index, count - (count - 1) % spanCount - 1. With count
                // 10 and spanCount 4 that is 10 - 1 - 1 = 8, so indices 8 and 9 get the doubled
                // bottom.
                setPadding(if (position == if (rtl) spanCount - 1 else 0) spacing * 2 else spacing,
                        if (index < spanCount) spacing * 2 else spacing,
                        if (position == if (rtl) 0 else spanCount - 1) spacing * 2 else spacing,
                        if (index >= count - (count - 1) % spanCount - 1) spacing * 2 else spacing
                )
            }
        }

        init {
            // Each loading cell starts shimmering as soon as it is created, inside the adapter's
            // shared group.
            binding.shimmer.apply {
                setShimmerGroup(shimmerGroup)
                setTimeInterpolator(AccelerateDecelerateInterpolator())
                show()
            }
        }
    }

    class ImageViewHolder(itemBinding: ChatPersonalizationImageItemBinding, listener: Listener) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<ChatPersonalizationImageItemBinding, Listener, MessagingWallpaper.Picture>(itemBinding, listener) {
        init {
            // Lets the preloader take its target size from this holder's image view;
            // getPreloadingSize asks a cached instance.
            setupViewPreloadingSizeProvider(binding.image)
        }

        fun bindView(isColor: Boolean, colorCode: String?, pattern: MessagingWallpaper.Picture?, picture: MessagingWallpaper.Picture?, index: Int, count: Int) {
            super.bindView()
            binding.apply {
                // Same edge spacing rule as LoadingViewHolder. For example, with spanCount 4 in
                // LTR, index 4 is column 0 of the second row, so its left padding is doubled and
                // its top padding is not.
                val spacing = context.resources.getDimension(R.dimen.post_grid_item_margin).toInt()
                val rtl = Config.isRtl()
                val spanCount = listener.getSpanCount(isColor)
                val position = index % spanCount
                val start = if (position == if (rtl) spanCount - 1 else 0) spacing * 2 else spacing
                val top = if (index < spanCount) spacing * 2 else spacing
                val end = if (position == if (rtl) 0 else spanCount - 1) spacing * 2 else spacing
                val bottom = if (index >= count.minusMod(spanCount)) spacing * 2 else spacing
                image.setPadding(start, top, end, bottom)
                // The selection tint is inset by the same padding, so it covers only the visible
                // cell and not the gap around it.
                selection.background = DrawableBuilder
                        .layer()
                        .add(DrawableBuilder.ofColor(context, R.color.color_background_40_percent))
                        .insetsPx(start, top, end, bottom)
                        .build()
                        .build()
                // Matches the blur test in getPreloadingRequestBuilder: for color (3) the code is
                // compared, for gallery (1) any gallery image counts, and for stock (2) the image
                // is compared with bgContent. picture is non-null on those branches because
                // onBindViewHolder passes it whenever isColor is false.
                val selected = when (ChatInterfaceHelper.bgType) {
                    3 -> isColor && colorCode == ChatInterfaceHelper.bgContent
                    1 -> !isColor && picture!!.isGalleryImage()
                    2 -> !isColor && !picture!!.isGalleryImage() && ChatInterfaceHelper.bgContent == picture.image
                    else -> false
                }
                if (isColor) {
                    // colorCode is non-null because onBindViewHolder passes a color for color
                    // rows; Color.parseColor throws on a string it cannot parse.
                    val colorInt = Color.parseColor(colorCode!!)
                    itemView.background = DrawableBuilder
                        .layer()
                        .add(DrawableBuilder.ofColor(colorInt))
                        .insetsPx(start, top, end, bottom)
                        .build()
                        .build()
                    // Only the selected swatch shows the pattern, tinted with its own color; every
                    // other swatch clears the image.
                    if (selected && pattern != null) {
                        ChatBackgroundColorFragment.Companion.applyBackgroundColorTint(context, image, colorInt)
                        imageRequestManager.load(pattern.getThumbnailFull()).into(image)
                    } else image.setImageDrawable(null)
                    itemView.setOnClickListener { listener.onChatBackgroundColorSelected(colorCode) }
                } else {
                    itemView.background = DrawableBuilder
                        .layer()
                        .add(DrawableBuilder.ofColor(R.color.colorSurface.toColorInt(context)))
                        .insetsPx(start, top, end, bottom)
                        .build()
                        .build()
                    // Uses the same blur rule and signature as the preload request, so this load
                    // can reuse the preloaded thumbnail.
                    val blurred = selected && ChatInterfaceHelper.bgBlurred
                    val request = imageRequestManager
                        .load(picture!!.getThumbnailFull())
                        .apply {
                            if (ChatInterfaceHelper.bgType == 1 && picture.isGalleryImage())
                                signature(ChatInterfaceHelper.bgContentSignature)
                            if (blurred) transform(BlurTransformation(17))
                        }
                    request.into(image)
                    // Tapping a gallery image reports nothing; only stock pictures report a
                    // selection, together with their current blur state.
                    itemView.setOnClickListener {
                        if (!picture.isGalleryImage()) listener.onChatBackgroundPictureSelected(picture, blurred)
                    }
                }
                // The overlay is shown only on the cell that matches the current background.
                selection.setVisible(selected)
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clearing the request stops a recycled holder from later receiving a thumbnail meant
            // for its earlier row.
            imageRequestManager.clear(binding.image)
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onRetryClicked()
        fun onBubbleOpacitySelectionChanged(opacity: Float)
        fun onChatBackgroundColorSelected(colorCode: String)
        fun onChatBackgroundPictureSelected(picture: MessagingWallpaper.Picture, blurred: Boolean)
        /**
         * Column count of the color grid (true) or picture grid (false); holders take index modulo
         * this value, so it must be positive.
         */
        fun getSpanCount(isColor: Boolean? = null): Int
        fun selectChatBackgroundFromGallery()
        fun toggleSyncClubsBackground(sync: Boolean)
        fun onRemoveChatBackgroundClicked()
    }

    companion object {
        /**
         * Fixed cell counts used while the wallpaper is a placeholder: ten color cells and six
         * picture cells.
         */
        private const val LOADING_PLACEHOLDER_COLORS_COUNT = 10
        private const val LOADING_PLACEHOLDER_PICTURES_COUNT = 6
        /**
         * View types run from 0 to 8 in order; VIEW_TYPE_IMAGE is also the fallback in
         * onCreateViewHolder.
         */
        const val VIEW_TYPE_NETWORK_FAILED = 0
        const val VIEW_TYPE_PREVIEW = VIEW_TYPE_NETWORK_FAILED + 1
        const val VIEW_TYPE_TITLE = VIEW_TYPE_PREVIEW + 1
        const val VIEW_TYPE_OPACITY = VIEW_TYPE_TITLE + 1
        const val VIEW_TYPE_BUTTON = VIEW_TYPE_OPACITY + 1
        const val VIEW_TYPE_CHECK = VIEW_TYPE_BUTTON + 1
        const val VIEW_TYPE_LABEL = VIEW_TYPE_CHECK + 1
        const val VIEW_TYPE_LOADING = VIEW_TYPE_LABEL + 1
        const val VIEW_TYPE_IMAGE = VIEW_TYPE_LOADING + 1

        private fun getColorsCount(wallpaper: MessagingWallpaper): Int {
            return if (wallpaper.isPlaceholder) LOADING_PLACEHOLDER_COLORS_COUNT else wallpaper.colors.size
        }

        private fun getPicturesCount(wallpaper: MessagingWallpaper): Int {
            return if (wallpaper.isPlaceholder) LOADING_PLACEHOLDER_PICTURES_COUNT else wallpaper.pictures.size
        }

        /**
         * The ten extra rows are positions 0 to 8 plus the photos label. A placeholder gives 10 +
         * 6 + 10 = 26 rows; 12 colors and 20 pictures give 42.
         */
        internal fun getItemCount(dataProvider: MessagingWallpaper): Int {
            return (if (dataProvider.isPlaceholder) 0 + LOADING_PLACEHOLDER_COLORS_COUNT + LOADING_PLACEHOLDER_PICTURES_COUNT else dataProvider.colors.size + dataProvider.pictures.size) + 10
        }

        /**
         * Fixed rows map by position, and the second label sits right after the colors at 9 +
         * color count, e.g. 21 with 12 colors. Every other row is a grid cell, shown as loading
         * while the wallpaper is a placeholder.
         */
        internal fun getItemViewType(dataProvider: MessagingWallpaper, position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE_NETWORK_FAILED
                1 -> VIEW_TYPE_PREVIEW
                2, 4 -> VIEW_TYPE_TITLE
                3 -> VIEW_TYPE_OPACITY
                5, 6 -> VIEW_TYPE_BUTTON
                7 -> VIEW_TYPE_CHECK
                8, getColorsCount(dataProvider) + 9 -> VIEW_TYPE_LABEL
                else -> if (dataProvider.isPlaceholder) VIEW_TYPE_LOADING else VIEW_TYPE_IMAGE
            }
        }
    }
}
