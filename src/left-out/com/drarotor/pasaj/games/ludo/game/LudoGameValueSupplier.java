/*
 * Kotlin Function0 that fetches a group of views from a LudoGameFragment each time it is invoked
 * and returns it as Object. Type 0 gives avatars, 1 timers, 2 name buttons, and any other value
 * message views.
 */
package com.drarotor.pasaj.games.ludo.game;

import kotlin.jvm.functions.Function0;

public final class LudoGameValueSupplier implements Function0 {

    public final int type;
    public final LudoGameFragment fragment;

    public LudoGameValueSupplier(LudoGameFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Object toReturn;

        switch (type) {
            case 0: toReturn = LudoGameFragment.getAvatarViews(fragment); break;
            case 1: toReturn = LudoGameFragment.getTimerViews(fragment); break;
            case 2: toReturn = LudoGameFragment.getNameButtons(fragment); break;
            default: toReturn = LudoGameFragment.getMessageViews(fragment); break;
        }

        return toReturn;
    }
}
