/*
 * Defines the view callbacks (progress, network failure, unauthorized, error, wallpaper display)
 * and the presenter calls behind the chat wallpaper screen; the presenter takes the wallpaper
 * response as a JSONObject, while the view is handed a MessagingWallpaper.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat

import com.drarotor.pasaj.model.im.MessagingWallpaper
import org.json.JSONObject

interface ChatPersonalizationContract {
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showNetworkFailed()
        fun hideNetworkFailed()
        fun showUnauthorized()
        fun showErrorMessage(error: Any?)
        fun showWallpaperInfo(wallpaper: MessagingWallpaper)
        fun isAdded(): Boolean
    }

    interface Presenter {
        fun getMessagingWallpaper()
        fun hideProgress()
        fun showNetworkFailed()
        fun showUnauthorized()
        fun showErrorMessage(error: Any?)
        fun showWallpaperInfo(response: JSONObject)
    }
}
