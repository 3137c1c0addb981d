/*
 * Defines the token customization screen's presenter and view. The presenter loads token skins and
 * sets a rim or symbol skin, and every view method returns a Runnable rather than acting directly.
 */
package com.drarotor.pasaj.games.ludo.customization.token

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkin
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins

interface LudoTokenCustomizationContract {
    interface Presenter : LudoBaseContract.Presenter {
        fun getTokenSkins()
        fun setTokenSkin(skin: LudoTokenSkin, isRim: Boolean)
    }

    interface View : LudoBaseContract.View {
        fun onTokenSkinSet(itemId: Int, isRim: Boolean): Runnable
        fun showProgress(): Runnable
        fun showTokenSkins(tokenSkins: LudoTokenSkins): Runnable
        fun updateTokenSkinProgress(itemId: Int, isRim: Boolean, progress: Boolean): Runnable
        fun hideProgress(): Runnable
    }
}
