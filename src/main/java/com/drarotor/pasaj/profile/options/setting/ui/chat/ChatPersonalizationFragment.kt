/*
 * Screen for personalizing the chat background and bubble opacity. The presenter and adapter are
 * built in onCreate and outlive each view; each new binding gets a fresh grid layout manager whose
 * span counts come from the width, plus offsets chosen per view type. The wallpaper loads on first
 * view creation and on retry or pull-to-refresh, and showWallpaperInfo swaps in the result.
 * Adapter callbacks either write straight to ChatInterfaceHelper (opacity, club sync, clearing) or
 * go out to the host Listener, and the host reports back through the public ...SelectionFinished
 * and onImageEditFinished methods.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat

import com.drarotor.pasaj.util.CustomSpanGridLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isStart
import com.drarotor.pasaj.component.isEnd
import com.drarotor.pasaj.component.isTop
import com.drarotor.pasaj.component.isBottom
import com.drarotor.pasaj.component.isHorizontal
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentChatPersonalizationBinding
import com.drarotor.pasaj.model.content.image.ImageRenderBundle
import com.drarotor.pasaj.model.im.MessagingWallpaper
import com.drarotor.pasaj.model.im.MessagingWallpaper.Picture
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper

class ChatPersonalizationFragment :
    BaseBindingFragment<FragmentChatPersonalizationBinding, ChatPersonalizationFragment.Listener>(),
    ChatPersonalizationContract.View,
    ChatPersonalizationAdapter.Listener {
    /*region Properties*/
    private lateinit var presenter: ChatPersonalizationPresenter
    private lateinit var adapter: ChatPersonalizationAdapter
    /**
     * Nullable so onDestroyView can drop it; getSpanCount returns 0 while it is null.
     */
    private var layoutManager: ChatPersonalizationLayoutManager? = null
    /**
     * Starts as a placeholder until the presenter delivers data; when the stored bgType is 1, the
     * saved background path is added as a picture so the adapter can show the current background
     * before loading ends.
     */
    private var wallpaper: MessagingWallpaper = MessagingWallpaper().apply {
        isPlaceholder = true
        if (ChatInterfaceHelper.bgType == 1) pictures.add(Picture(ChatInterfaceHelper.backgroundPath))
    }

    override val bottomTabsVisible: Boolean = false
    override fun getUniqueTag(): String = getUniqueTag(name)
    /*endregion*/

    /*region Initializers*/
    override fun onBindingCreated(
        binding: FragmentChatPersonalizationBinding,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared at once; while a request runs, showProgress shows the toolbar
            // progress bar and disables this layout instead.
            onRetryClicked()
            binding.refreshLayout.isRefreshing = false
        }

        val context = MainApplication.getAppContext()

        layoutManager = ChatPersonalizationLayoutManager(context).also {
            // Fits as many 72dp color cells and 120dp picture cells as the width allows
            it.columnCountProvider = CustomSpanGridLayoutManager.ColumnCountProvider { width ->
                it.colorsSpanCount = width / Config.convertDpToPx(72)
                it.picturesSpanCount = width / Config.convertDpToPx(120)
                // The total span is the LCM, so both column counts divide it evenly. For example,
                // a 720px width at 1px per dp gives 10 color columns and 6 picture columns, so the
                // grid has 30 spans.
                Config.lcm(it.colorsSpanCount, it.picturesSpanCount)
            }
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View types 7 and 8 are grid cells. Continuing the example, a color cell
                    // spans 30 / 10 = 3 and a picture cell spans 30 / 6 = 5. Every other type
                    // fills the whole row.
                    return when (adapter.getItemViewType(position)) {
                        7, 8 -> it.spanCount / when {
                            adapter.isColor(position) -> it.colorsSpanCount
                            else -> it.picturesSpanCount
                        }

                        else -> it.spanCount
                    }
                }
            }
        }

        // Spacing depends on the item's view type and position
        binding.recycler.offsetDecoration.setOffsetListener(
            ItemOffsetDecoration.OffsetListener { position, edge, offset ->
                when (adapter.getItemViewType(position)) {
                    // Type 1 gets a doubled offset on its bottom edge only; types 2 and 3 get it
                    // on every edge except the top.
                    1 -> if (edge.isBottom) offset * 2 else 0
                    2 -> if (edge.isTop) 0 else offset * 2
                    3 -> if (edge.isTop) 0 else offset * 2
                    // Type 4 is spaced only at adapter positions 5 and 6, so moving those rows
                    // changes which items receive these offsets.
                    4 -> when {
                        position == 5 && !edge.isTop -> offset * 2
                        position == 6 && edge.isHorizontal -> offset * 2
                        else -> 0
                    }

                    // Type 5 gets a single offset at the start edge and a doubled one at the end
                    // edge.
                    5 -> when {
                        edge.isStart -> offset
                        edge.isEnd -> offset * 2
                        else -> 0
                    }

                    else -> 0
                }
            })
        // Both the adapter and the layout manager are ready here: the adapter was created in
        // onCreate, and the layout manager was built just above.
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentChatPersonalizationBinding {
        return FragmentChatPersonalizationBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than with the view so that loaded state survives view recreation;
        // onBindingCreated depends on both being set.
        presenter = ChatPersonalizationPresenter(this)
        adapter = ChatPersonalizationAdapter(this, wallpaper)
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the destroyed RecyclerView; the next binding builds
        // a new layout manager.
        binding?.recycler?.adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs on every view-state restore, unlike the wallpaper request, which runs only for the
        // first view.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getMessagingWallpaper()
    }
    /*endregion*/

    /*region Listener callbacks*/
    override fun showProgress(): Unit = binding?.run {
        refreshLayout.isEnabled = false
        toolbarProgress.progressBar.show()
    } ?: run {
    }

    override fun hideProgress(): Unit = binding?.run {
        refreshLayout.isEnabled = true
        toolbarProgress.progressBar.hide()
    } ?: run {
    }

    override fun showNetworkFailed(): Unit = adapter.showNetworkFailed()

    override fun hideNetworkFailed(): Unit = adapter.hideNetworkFailed()

    override fun showWallpaperInfo(wallpaper: MessagingWallpaper) {
        // Stored so that later selection and clear calls work on the newly loaded wallpaper rather
        // than the placeholder.
        this.wallpaper = wallpaper
        adapter.resetAdapter(wallpaper)
    }

    override fun onRetryClicked() {
        presenter.getMessagingWallpaper()
    }

    override fun toggleSyncClubsBackground(sync: Boolean) {
        ChatInterfaceHelper.syncClubsBg = sync
    }

    override fun selectChatBackgroundFromGallery() {
        listener?.onMediaPickerClicked(ContentType.CHAT_BACKGROUND)
    }

    fun onImageEditFinished(renderBundle: ImageRenderBundle) {
        // The edited image's final URI is forwarded as a picture with tiling always off.
        listener?.personalizeChatBackgroundPicture(
            Picture(renderBundle.finalImageUri.toString()),
            false
        )
    }

    override fun onRemoveChatBackgroundClicked() {
        // The presenter clears the selection and the adapter is updated first; then the stored
        // background is cleared, so the preview redraw reads the emptied settings.
        adapter.onChatBackgroundRemoved(presenter.clearWallpaperSelection(wallpaper = wallpaper))
        ChatInterfaceHelper.clearBackground()
        adapter.updatePreview()
    }

    override fun onBubbleOpacitySelectionChanged(bubbleOpacity: Float) {
        ChatInterfaceHelper.bubbleOpacity = bubbleOpacity
        adapter.updatePreview()
    }

    override fun onChatBackgroundColorSelected(color: String) {
        listener?.personalizeChatBackgroundColor(
            color,
            wallpaper.patterns,
            if (ChatInterfaceHelper.bgType == 3 && ChatInterfaceHelper.bgContent == color) wallpaper.selectedPattern else null
        )
    }

    fun onChatBackgroundColorSelectionFinished(position: Int, color: String?) {
        // Called by the host once color personalization ends. The previous selection is cleared at
        // the given position and the current one is then applied, both on the same wallpaper
        // instance, so the order matters.
        adapter.onChatBackgroundRemoved(
            presenter.clearWallpaperSelection(
                wallpaper,
                position,
                color
            ), position
        )
        adapter.onChatBackgroundColorSelected(presenter.applyCurrentWallpaperSelection(wallpaper))
    }

    override fun onChatBackgroundPictureSelected(picture: Picture, tile: Boolean) {
        listener?.personalizeChatBackgroundPicture(picture, tile)
    }

    fun onChatBackgroundPictureSelectionFinished(position: Int, pictureUrl: String?) {
        // The same clear-then-apply sequence as for colors, used for background pictures.
        adapter.onChatBackgroundRemoved(
            presenter.clearWallpaperSelection(
                wallpaper,
                position,
                pictureUrl
            ), position
        )
        adapter.onChatBackgroundPictureSelected(presenter.applyCurrentWallpaperSelection(wallpaper))
    }

    override fun getSpanCount(forColor: Boolean?): Int {
        // Null asks for the full span, true for the color column count and false for the picture
        // column count; in the 720px example these are 30, 10 and 6.
        return layoutManager?.run {
            if (forColor == null) spanCount else if (forColor) colorsSpanCount else picturesSpanCount
        } ?: 0
    }
    /*endregion*/

    /*region Companion methods*/
    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): ChatPersonalizationFragment =
            ChatPersonalizationFragment().apply {
                // The name is stored in the arguments through BaseFragment.init, so it is
                // available after recreation.
                arguments = BaseFragment.init(name)
            }
    }
    /*endregion*/

    interface Listener {
        /**
         * The host handles gallery picking and background personalization; the fragment makes
         * these calls only while listener is non-null.
         */
        fun onMediaPickerClicked(contentType: ContentType)
        fun personalizeChatBackgroundColor(
            color: String,
            patterns: ArrayList<Picture>,
            selectedPattern: Picture?,
        )

        fun personalizeChatBackgroundPicture(picture: Picture, tile: Boolean)
    }
}
