/*
 * Runnable that forwards to one of two static progress callbacks on
 * BattleshipClassSelectionFragment; the mode fixed at construction picks the callback, with 0
 * showing progress and any other value hiding it.
 */
package app.battleship.selection;

import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionFragment;

public final class ClassSelectionRunner implements Runnable {
    public final BattleshipClassSelectionFragment fragment;
    public final int mode;

    public ClassSelectionRunner(BattleshipClassSelectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BattleshipClassSelectionFragment.postShowProgress(fragment);
                break;
            default:
                BattleshipClassSelectionFragment.postHideProgress(fragment);
                break;
        }
    }
}
