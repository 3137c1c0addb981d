/*
 * Acts as a two-argument Kotlin function for the fragment. Mode 0 unboxes both arguments as
 * Integers and passes them to movePawnAt, while any other mode treats them as a View and a
 * MotionEvent for onViewTouch.
 */
package com.drarotor.pasaj.games.wrongway.play;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

public final class WrongWayPlayFunctionAdapter implements Function2 {
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayFunctionAdapter(WrongWayPlayFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                // Both arguments must be non-null Integers here, since a null would fail on
                // intValue().
                return WrongWayPlayFragment.movePawnAt(this.fragment, ((Integer) p0).intValue(), ((Integer) p1).intValue());
            default:
                return WrongWayPlayFragment.onViewTouch(this.fragment, (View) p0, (MotionEvent) p1);
        }
    }
}
