/*
 * Wraps the two Ludo messages this screen sends: a fetch of the skin list, and an equip request by
 * skin id and rim flag. Each is handed to send.
 */
package com.drarotor.pasaj.games.ludo.customization.token

import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo

class LudoTokenCustomizationRequest(presenter: LudoTokenCustomizationContract.Presenter) :
    LudoBaseRequest(presenter) {
    fun getTokenSkins() {
        send(Ludo.getTokenSkins())
    }

    fun setTokenSkin(skinId: Int, isRim: Boolean) {
        send(Ludo.setTokenSkin(skinId, isRim))
    }
}
