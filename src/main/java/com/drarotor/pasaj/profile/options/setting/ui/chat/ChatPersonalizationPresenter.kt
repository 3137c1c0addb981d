/*
 * Loads the chat wallpaper options through ChatPersonalizationRequest, marks the user's current
 * background in the parsed MessagingWallpaper and pushes the results to a weakly held view. Each
 * callback from the request updates a private state before it touches the view. restoreViewState
 * can then replay progress, failure or the normal look onto a view that is added again. View calls
 * are skipped whenever the view has been collected or is not added, but the state still changes.
 * The two selection helpers read the stored background settings from ChatInterfaceHelper and
 * return list positions.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat

import com.google.gson.GsonBuilder

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.im.MessagingWallpaper
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper
import org.json.JSONObject
import java.lang.ref.WeakReference

class ChatPersonalizationPresenter(view: ChatPersonalizationContract.View) : ChatPersonalizationContract.Presenter {
    private val viewWeakReference: WeakReference<ChatPersonalizationContract.View> = view.getWeak()
    private val request: ChatPersonalizationRequest = ChatPersonalizationRequest(this)
    /**
     * Holds one of the companion codes; it starts as NORMAL and is read only by restoreViewState.
     */
    private var state = NORMAL

    /**
     * Moves the stored background to the front of its list and returns the position it came from,
     * or -1. Type 1 inserts the stored path as a new first picture, and type 3 also sets
     * selectedPattern. For example, a match at index 3 is moved to index 0 and 3 is returned,
     * while a match already at 0, or no match, gives -1.
     */
    internal fun applyCurrentWallpaperSelection(wallpaper: MessagingWallpaper): Int {
        return wallpaper.run {
            when (ChatInterfaceHelper.bgType) {
                1 -> {
                    pictures.add(0, MessagingWallpaper.Picture(ChatInterfaceHelper.backgroundPath))
                    -1
                }
                2 -> {
                    // The selected item is moved to the front unless it is already first
                    val index = pictures.indexOfFirst { it.image == ChatInterfaceHelper.bgContent }
                    index.takeIf { it > 0 }?.let {
                        val picture = pictures[it]
                        pictures.removeAt(it)
                        pictures.add(0, picture)
                        it
                    } ?: -1
                }
                3 -> {
                    selectedPattern = patterns.find { it.image == ChatInterfaceHelper.bgPattern }
                    val index = colors.indexOfFirst { it == ChatInterfaceHelper.bgContent }
                    index.takeIf { it > 0 }?.let {
                        val color = colors[it]
                        colors.removeAt(it)
                        colors.add(0, color)
                        it
                    } ?: -1
                }
                else -> -1
            }
        }
    }

    /**
     * Reverses the marking for the given type and returns the affected index. Type 1 drops the
     * inserted first picture and returns 0. Types 2 and 3 return the index of content among
     * pictures or colors, with -1 if it is absent or the type is unknown.
     */
    internal fun clearWallpaperSelection(wallpaper: MessagingWallpaper, type: Int = ChatInterfaceHelper.bgType, content: String? = ChatInterfaceHelper.bgContent): Int {
        return wallpaper.run {
            val index = when (type) {
                1 -> {
                    pictures.removeAt(0)
                    0
                }
                2 -> {
                    pictures.indexOfFirst { it.image == content }
                }
                3 -> {
                    selectedPattern = null
                    colors.indexOfFirst { it == content }
                }
                else -> -1
            }
            index
        }
    }

    override fun getMessagingWallpaper() {
        // The state is set before the view check, so a view that comes back later still shows
        // progress.
        state = STATE_HEADER_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                it.hideNetworkFailed()
                it.showProgress()
            }
        }
        request.getMessagingWallpaper()
    }

    override fun hideProgress() {
        state = NORMAL
        if (isViewAvailable) viewWeakReference.get()?.hideProgress()
    }

    fun restoreViewState() {
        if (!isViewAvailable) return
        when (state) {
            NORMAL -> {
                viewWeakReference.get()?.hideProgress()
                viewWeakReference.get()?.hideNetworkFailed()
            }
            STATE_HEADER_PROGRESS -> {
                viewWeakReference.get()?.hideNetworkFailed()
                viewWeakReference.get()?.showProgress()
            }
            STATE_HEADER_FAILED -> {
                viewWeakReference.get()?.hideProgress()
                viewWeakReference.get()?.showNetworkFailed()
            }
        }
    }

    /**
     * False when the view has been collected or is not added; every view call in this class checks
     * it first.
     */
    private val isViewAvailable: Boolean get() = viewWeakReference.get()?.isAdded() ?: false

    /**
     * The state returns to normal here, so a later restore hides the progress.
     */
    override fun showErrorMessage(res: Any?) {
        state = NORMAL
        if (isViewAvailable) viewWeakReference.get()?.let {
            it.hideProgress()
            it.showErrorMessage(res)
        }
    }

    override fun showNetworkFailed() {
        state = STATE_HEADER_FAILED
        if (isViewAvailable) viewWeakReference.get()?.let {
            it.hideProgress()
            it.showNetworkFailed()
        }
    }

    /**
     * Unlike the other callbacks, this one leaves the state unchanged.
     */
    override fun showUnauthorized() {
        if (isViewAvailable) viewWeakReference.get()?.showUnauthorized()
    }

    override fun showWallpaperInfo(response: JSONObject) {
        state = NORMAL
        // Parses the string form of the response; the !! makes a null parse result throw.
        val wallpaper = GsonBuilder().create().fromJson(response.toString(), MessagingWallpaper::class.java)!!
        // Runs before the view gets the data, so the view receives the reordered lists.
        applyCurrentWallpaperSelection(wallpaper)
        if (isViewAvailable) viewWeakReference.get()?.let {
            it.showWallpaperInfo(wallpaper)
            it.hideProgress()
        }
    }


    companion object {
        private const val NORMAL = 2
        private const val STATE_HEADER_PROGRESS = 1
        private const val STATE_HEADER_FAILED = 3
    }
}
