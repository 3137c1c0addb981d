/*
 * Holds a single constant whose name marks -1 as the unlimited-walls setting.
 */
package com.drarotor.pasaj.model.games.wrongway;

import kotlin.Metadata;

@Metadata
public final class WrongWayModelsKt {
    public static final int WRONGWAY_WALLS_UNLIMITED = -1;
}
