/*
 * Defines the view and presenter roles of the Ludo profile screen. Each View method returns a
 * Runnable instead of acting directly, so the presenter can pass the result to
 * runBlockingOnUiThread. When the weak view reference is empty, the ?. calls yield null instead.
 */
package com.drarotor.pasaj.games.ludo

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest
import com.drarotor.pasaj.model.games.ludo.LudoProfile
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedProfile

interface LudoProfileContract {
    interface View : LudoBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showFullScreenProgress(): Runnable
        fun hideFullScreenProgress(): Runnable
        fun showProfileInfo(profileInfo: LudoProfile): Runnable
        fun updateProfileInfo(profileInfo: LudoUpdatedProfile): Runnable
        fun updateCoins(): Runnable
        fun onGameRequestAdded(request: LudoGameRequest): Runnable
        fun onGameRequestRemoved(id: Long): Runnable
        /**
         * true marks the request with this id as being removed, and false clears that mark.
         */
        fun updateRemoveRequestProgress(id: Long, inProgress: Boolean): Runnable
    }

    interface Presenter : LudoBaseContract.Presenter {
        fun getProfileInfo()
        fun declineRequest(request: LudoGameRequest)
        fun startFreeGame()
    }
}
