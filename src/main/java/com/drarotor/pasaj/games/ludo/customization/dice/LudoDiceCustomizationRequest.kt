package com.drarotor.pasaj.games.ludo.customization.dice

import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo

/**
 * The socket request sender class for the ludo dice customization screen
 */
class LudoDiceCustomizationRequest(presenter: LudoDiceCustomizationContract.Presenter)
    : LudoBaseRequest(presenter) {
    /**
     * Requests the available ludo dice skins
     */
    fun getDiceSkins() {
        // The answer comes back asynchronously through the presenter, not as a return value.
        send(Ludo.getDiceSkins())
    }

    /**
     * Sets the selected ludo dice skin
     */
    fun setDiceSkin(skinId: Int) {
        // The outcome reaches the presenter as onLudoDiceSkinSet or failedToSetDiceSkin.
        send(Ludo.setDiceSkin(skinId))
    }
}
