/*
 * Supplies a no-argument Kotlin function whose result comes from one of two static fragment
 * methods. Mode 0 yields the result-overlay callback, and any other mode yields the view-model
 * factory from provideModelFactory.
 */
package com.drarotor.pasaj.games.wrongway.play;

import kotlin.jvm.functions.Function0;

public final class WrongWayPlayFunction0 implements Function0 {
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayFunction0(WrongWayPlayFragment wrongWayPlayFragment, int i) {
        this.mode = i;
        this.fragment = wrongWayPlayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return WrongWayPlayFragment.resultOverlayCallback(this.fragment);
            default:
                return WrongWayPlayFragment.provideModelFactory(this.fragment);
        }
    }
}
