/*
 * Kotlin Function0 whose invoke result depends on kind. Kinds 0, 1 and 4 build the fragment's
 * info, result and model-factory delegates, while 2 and 3 return its timer bars and name views.
 * Each invoke calls back into the fragment, so the value is produced when invoked, not when the
 * supplier is built.
 */
package com.drarotor.pasaj.games.battleship.game;

import kotlin.jvm.functions.Function0;

public final class BattleshipGameValueSupplier implements Function0
{
    public final int kind;
    public final BattleshipGameFragment fragment;

    public BattleshipGameValueSupplier(BattleshipGameFragment battleshipGameFragment, int i)
    {
        this.kind = i;
        this.fragment = battleshipGameFragment;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
                return BattleshipGameFragment.createInfoDelegate(this.fragment);
            case 1:
                return BattleshipGameFragment.createResultDelegate(this.fragment);
            case 2:
                return BattleshipGameFragment.getTimerBars(this.fragment);
            case 3:
                return BattleshipGameFragment.getNameViews(this.fragment);
            default:
                return BattleshipGameFragment.createModelFactoryDelegate(this.fragment);
        }
    }
}
