/*
 * Lets the castle battles fragment hand out one of two objects through a Kotlin Function0: its
 * view model factory or its attacks list adapter.
 */
package com.drarotor.pasaj.games.castle.battles;

import kotlin.jvm.functions.Function0;

public final class CastleBattlesSupplier implements Function0 {
    public final int actionId;
    public final CastleBattlesFragment fragment;

    public CastleBattlesSupplier(CastleBattlesFragment castleBattlesFragment, int i) {
        this.actionId = i;
        this.fragment = castleBattlesFragment;
    }

    @Override // Function0
    public final Object invoke() {
        // Id 0 returns the model factory; any other id goes to the adapter method. Each invoke
        // calls the fragment method again.
        if (this.actionId != 0) {
            return CastleBattlesFragment.createAttacksListAdapter(this.fragment);
        }
        return CastleBattlesFragment.provideModelFactory(this.fragment);
    }
}
