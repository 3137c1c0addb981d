/*
 * Wraps a one-argument Kotlin function around two fragment callbacks that both need the view
 * binding. One reacts to a new WrongWayGameState and the other to a Boolean events flag. The cast
 * on the argument must match the callback, so a state object sent to the flag handler would throw
 * ClassCastException.
 */
package com.drarotor.pasaj.games.wrongway.play;

import com.drarotor.pasaj.databinding.FragmentWrongwayPlayBinding;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState;

import kotlin.jvm.functions.Function1;

public final class WrongWayPlayStateHandler implements Function1 {
    public final FragmentWrongwayPlayBinding binding;
    public final WrongWayPlayFragment fragment;
    // Set by the constructor used: 0 handles game states, 1 handles flags.
    public final int mode;

    /**
     * Both constructors take the same two types, so swapping the arguments still compiles but
     * quietly selects the other constructor and therefore the other callback.
     */
    public WrongWayPlayStateHandler(WrongWayPlayFragment wrongWayPlayFragment, FragmentWrongwayPlayBinding fragmentWrongwayPlayBinding) {
        this.mode = 0;
        this.fragment = wrongWayPlayFragment;
        this.binding = fragmentWrongwayPlayBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return WrongWayPlayFragment.onGameStateChanged(this.fragment, this.binding, (WrongWayGameState) obj);
            default:
                // The flag handler takes the binding before the fragment, the reverse of the order
                // onGameStateChanged uses.
                return WrongWayPlayFragment.onEventsFlagChanged(this.binding, this.fragment, (Boolean) obj);
        }
    }

    public WrongWayPlayStateHandler(FragmentWrongwayPlayBinding fragmentWrongwayPlayBinding, WrongWayPlayFragment wrongWayPlayFragment) {
        this.mode = 1;
        this.binding = fragmentWrongwayPlayBinding;
        this.fragment = wrongWayPlayFragment;
    }
}
