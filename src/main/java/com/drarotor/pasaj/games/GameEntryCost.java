/*
 * Holds the classic and pro entry costs, 100 and 200, as constants alongside a single instance
 * behind a private constructor.
 */
package com.drarotor.pasaj.games;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class GameEntryCost
{
    private GameEntryCost() { }

    @NotNull
    public static final GameEntryCost INSTANCE = new GameEntryCost();

    public static final int CLASSIC = 100;
    public static final int PRO = 200;
}
