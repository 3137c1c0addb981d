/*
 * Drives the achievements screen. It starts the request, turns the JSON reply into
 * ProfileAchievements with Gson, and reports progress, results and failures to the view. The view
 * is held weakly, and each call to it is skipped unless the view is still added. A small state
 * value records whether a load is running, has failed or is done, so restoreViewState can rebuild
 * the progress bar and failure banner after the view is recreated.
 */
package com.drarotor.pasaj.user.achievements

import com.drarotor.pasaj.component.gson.PostProcessingEnabler

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.model.user.achievements.ProfileAchievements
import java.lang.ref.WeakReference
import org.json.JSONObject

class AchievementsPresenter(view: AchievementsContract.View) : AchievementsContract.Presenter {
    companion object {
        private const val STATE_HEADER_PROGRESS = 0x1
        private const val NORMAL = 0x2
        private const val STATE_HEADER_FAILED = 0x3
    }

    /**
     * Weak so that the presenter, and the request it owns, do not keep the fragment alive.
     */
    private val viewWeakReference: WeakReference<AchievementsContract.View?> = view.weak
    private val request = AchievementsRequest(this)
    /**
     * Updated even while no view is attached, so a result that arrives then is still reflected by
     * restoreViewState.
     */
    private var state = NORMAL
    private val isViewAvailable: Boolean
        get() {
            val view = viewWeakReference.get()
            return view != null && view.isAdded()
        }

    override fun getAchievements() {
        // State is set before the view check so that a view restored later still shows progress.
        state = STATE_HEADER_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.run {
                hideNetworkFailed()
                showProgress()
            }
        }
        request.getAchievements()
    }

    override fun parseAchievements(response: JSONObject) {
        state = NORMAL
        // A fresh Gson with the PostProcessingEnabler factory is built for each response.
        val achievements: ProfileAchievements? = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create().fromJson(response.toString(), ProfileAchievements::class.java)
        if (isViewAvailable) {
            viewWeakReference.get()?.run {
                // The parsed result is forced non-null here, and the loading indicator is hidden
                // only after the list is in place.
                showAchievements(achievements!!)
                hideProgress()
            }
        }
    }

    override fun showUnauthorized() {
        if (isViewAvailable) {
            viewWeakReference.get()?.showUnauthorized()
        }
    }

    override fun hideProgress() {
        state = NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.hideProgress()
        }
    }

    override fun showNetworkFailed() {
        // The failed state lets restoreViewState show the banner again after the view is rebuilt.
        state = STATE_HEADER_FAILED
        if (isViewAvailable) {
            viewWeakReference.get()?.run {
                hideProgress()
                showNetworkFailed()
            }
        }
    }

    override fun showErrorMessage(message: Any?) {
        state = NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.run {
                hideProgress()
                showErrorMessage(message)
            }
        }
    }

    fun restoreViewState() {
        if (isViewAvailable) {
            // Each state maps to a fixed pair of view calls: failed shows the banner without
            // progress, normal hides both, and loading shows progress without the banner.
            when (state) {
                STATE_HEADER_FAILED -> {
                    viewWeakReference.get()?.hideProgress()
                    viewWeakReference.get()?.showNetworkFailed()
                }
                NORMAL -> {
                    viewWeakReference.get()?.hideProgress()
                    viewWeakReference.get()?.hideNetworkFailed()
                }
                STATE_HEADER_PROGRESS -> {
                    viewWeakReference.get()?.hideNetworkFailed()
                    viewWeakReference.get()?.showProgress()
                }
            }
        }
    }
}
