/*
 * Three invite roles, NONE, ALLY and OPPONENT, plus getEntries, which returns an EnumEntries list
 * built once from values() and cached.
 */
package com.drarotor.pasaj.model.games.wrongway;

import kotlin.Metadata;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Metadata
public enum WrongWayInviteRole {
    NONE,
    ALLY,
    OPPONENT;

    private static final EnumEntries<WrongWayInviteRole> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WrongWayInviteRole> getEntries() {
        return $ENTRIES;
    }
}
