/*
 * A Function0 whose invoke calls one of two static LudoTokenSkins helpers, picked by the index
 * fixed at construction, and passes the stored skins to it.
 */
package com.drarotor.pasaj.model.games.ludo;

import kotlin.jvm.functions.Function0;

public final class LudoTokenSkinsSupplier implements Function0 {
    public final int index;
    public final LudoTokenSkins skins;

    public LudoTokenSkinsSupplier(LudoTokenSkins ludoTokenSkins, int i) {
        this.index = i;
        this.skins = ludoTokenSkins;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects getCurrentRim$lambda$0, and every other index falls through to
        // getCurrentSymbol$lambda$1, not only index 1.
        switch (this.index) {
            case 0:
                return LudoTokenSkins.getCurrentRim$lambda$0(this.skins);
            default:
                return LudoTokenSkins.getCurrentSymbol$lambda$1(this.skins);
        }
    }
}
