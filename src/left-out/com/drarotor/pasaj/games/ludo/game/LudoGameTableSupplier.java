/*
 * Kotlin Function0 that builds glow objects for a LudoGameTable when invoked. Type 0 yields token
 * glows and any other value dice glows, each made from the stored context and table.
 */
package com.drarotor.pasaj.games.ludo.game;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class LudoGameTableSupplier implements Function0 {
    public final int type;
    public final Context context;
    public final LudoGameTable table;

    public LudoGameTableSupplier(Context context, LudoGameTable table, int type) {
        this.type = type;
        this.context = context;
        this.table = table;
    }

    @Override
    public Object invoke() {
        return type == 0 ? LudoGameTable.createTokenGlows(context, table) : LudoGameTable.createDiceGlows(context, table);
    }
}
