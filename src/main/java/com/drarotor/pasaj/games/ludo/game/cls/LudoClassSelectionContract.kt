package com.drarotor.pasaj.games.ludo.game.cls

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract
import com.drarotor.pasaj.model.games.ludo.LudoClasses

/**
 * Contract between the ludo class selection screen and its presenter.
 */
interface LudoClassSelectionContract {
    interface Presenter: LudoBaseContract.Presenter {
        /**
         * Gets information about all classes.
         */
        fun getClassesInfo()
    }
    /**
     * Each method returns a Runnable that the presenter runs on the UI thread, not something done
     * on call.
     */
    interface View: LudoBaseContract.View {

        /**
         * Shows the progress bar.
         */
        fun showProgress(): Runnable

        /**
         * Hides the progress bar.
         */
        fun hideProgress(): Runnable

        /**
         * Shows the given [classes] on the adapter to the user.
         */
        fun showClasses(classes: LudoClasses): Runnable

    }
}
