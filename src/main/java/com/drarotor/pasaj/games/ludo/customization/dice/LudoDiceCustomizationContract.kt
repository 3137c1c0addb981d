package com.drarotor.pasaj.games.ludo.customization.dice

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkin
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins

/**
 * Contract interface of Ludo Dice Customization.
 */
interface LudoDiceCustomizationContract {

    interface View : LudoBaseContract.View {

        /**
         * Shows the list of available dice skins to choose from.
         */
        fun showDiceSkins(set: LudoDiceSkins): Runnable

        /**
         * Shows the dice skin with [skinId] as the current choice.
         */
        fun onDiceSkinSet(skinId: Int): Runnable

        /**
         * Shows progress indicating that requests are being sent.
         */
        fun showProgress(): Runnable

        /**
         * Hides any progress indicating that requests are being sent
         */
        fun hideProgress(): Runnable

        /**
         * Updates the dice skin to show its purchasing progress.
         */
        fun updateDiceSkinProgress(skinId: Int, purchasing: Boolean): Runnable
    }

    interface Presenter : LudoBaseContract.Presenter {

        /**
         * Gets the available dice skins to choose from.
         */
        fun getDiceSkins()

        /**
         * Sets a dice skin as the choice.
         */
        fun setDiceSkin(skin: LudoDiceSkin)
    }
}
