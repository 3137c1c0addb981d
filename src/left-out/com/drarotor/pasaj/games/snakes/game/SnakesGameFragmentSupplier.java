/*
 * Supplies one of eleven fragment-owned objects through a no-argument Kotlin function, with the
 * type fixed at construction choosing the static SnakesGameFragment method that builds or fetches
 * it.
 */
package com.drarotor.pasaj.games.snakes.game;

import kotlin.jvm.functions.Function0;

public final class SnakesGameFragmentSupplier implements Function0 {

    public final SnakesGameFragment fragment;
    // Selects which fragment value this supplier produces.
    public final int type;

    public SnakesGameFragmentSupplier(SnakesGameFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 9 cover the adapters, delegates, the two chat live data values and the model
        // factory; any other value, say 10, yields the end rotation delegate.
        switch (type) {
            case 0:
                return SnakesGameFragment.createPlayersAdapters(fragment);
            case 1:
                return SnakesGameFragment.createPlayerMessagesAdapters(fragment);
            case 2:
                return SnakesGameFragment.createInfoDelegate(fragment);
            case 3:
                return SnakesGameFragment.createResultDelegate(fragment);
            case 4:
                return SnakesGameFragment.createTimerTimeFrameDelegate(fragment);
            case 5:
                return SnakesGameFragment.createActionTimeDelegate(fragment);
            case 6:
                return SnakesGameFragment.getChatPanelOpenLiveData(fragment);
            case 7:
                return SnakesGameFragment.getCanChatLiveData(fragment);
            case 8:
                return SnakesGameFragment.createEndDiceDelegate(fragment);
            case 9:
                return SnakesGameFragment.createModelFactory(fragment);
            default:
                return SnakesGameFragment.createEndRotationDelegate(fragment);
        }
    }

}
