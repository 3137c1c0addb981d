/*
 * Pairs the class-selection view, whose progress and display methods return Runnables to run
 * later, with a presenter that loads classes.
 */
package com.drarotor.pasaj.games.battleship.game.cls

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses

interface BattleshipClassSelectionContract {

    interface View : LudoBaseContract.View {
        fun hideProgress(): Runnable

        fun showProgress(): Runnable

        fun showClasses(classes: BattleshipClasses): Runnable
    }

    interface Presenter : LudoBaseContract.Presenter {
        fun getClassesInfo()
    }
}
