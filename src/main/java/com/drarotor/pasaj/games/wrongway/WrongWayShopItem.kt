/*
 * Defines the three Wrong Way shop items, each with a numeric id, coin cost, burnsTurn flag, and
 * title, hint and icon resources. fromId maps a numeric id back to its entry.
 */
package com.drarotor.pasaj.games.wrongway

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drarotor.pasaj.R

/**
 * Ids 1, 2 and 3 each appear once, so fromId finds at most one entry.
 */
enum class WrongWayShopItem(
    val id: Int,
    val coinCost: Int,
    val burnsTurn: Boolean,
    @StringRes val titleRes: Int,
    @StringRes val hintRes: Int,
    @DrawableRes val iconRes: Int,
) {
    EXPLODE_WALL(
        id = 1,
        coinCost = 75,
        burnsTurn = true,
        titleRes = R.string.wrongway_item_explode,
        hintRes = R.string.wrongway_item_explode_hint,
        iconRes = R.drawable.wrongway_ic_item_explode,
    ),
    JUMP_WALL(
        id = 2,
        coinCost = 55,
        burnsTurn = true,
        titleRes = R.string.wrongway_item_jump,
        hintRes = R.string.wrongway_item_jump_hint,
        iconRes = R.drawable.wrongway_ic_item_jump,
    ),
    EXTRA_WALL(
        id = 3,
        coinCost = 35,
        burnsTurn = false,
        titleRes = R.string.wrongway_item_extra_wall,
        hintRes = R.string.wrongway_item_extra_wall_hint,
        iconRes = R.drawable.wrongway_ic_item_extra_wall,
    );

    companion object {
        const val ENABLED = false

        /**
         * Linear search over entries; an id no entry uses, such as 0 or 4, gives null, which
         * callers must handle.
         */
        fun fromId(id: Int): WrongWayShopItem? =
            entries.firstOrNull { it.id == id }
    }
}
