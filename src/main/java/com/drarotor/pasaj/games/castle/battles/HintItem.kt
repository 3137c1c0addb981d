/*
 * Pairs an icon resource id with display text for one hint entry.
 */
package com.drarotor.pasaj.games.castle.battles

data class HintItem (
    val iconResId: Int,
    val text: String
)
