/*
 * Acts as a zero-argument Kotlin function that returns one of three fragment-derived objects,
 * chosen by the fixed type code: 0 gives the owner, 1 gives the extras, and anything else gives
 * the factory.
 */
package com.drarotor.pasaj.games.snakes.game.friendly;

import kotlin.jvm.functions.Function0;

/** Supplies one of the fragment's lazily created values, chosen by {@code type}. */
public final class SnakesFriendlyGameUsersProvider implements Function0 {
    public final int type;
    public final SnakesFriendlyGameUsersFragment fragment;

    @Override
    public final Object invoke() {
        // Each call runs the static producer again. This class caches nothing, so any reuse must
        // come from the caller or the producer.
        switch (this.type) {
            case 0:
                return SnakesFriendlyGameUsersFragment.ownerProducer(this.fragment);
            case 1:
                return SnakesFriendlyGameUsersFragment.extrasProducer(this.fragment);
            default:
                return SnakesFriendlyGameUsersFragment.factoryProducer(this.fragment);
        }
    }

    public SnakesFriendlyGameUsersProvider(SnakesFriendlyGameUsersFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
