/*
 * Maps ranks to trophy drawables: ranks 1 to 3 get medals, and getAvatar uses the amethyst trophy
 * for any other rank.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details

import com.drarotor.pasaj.R

/**
 * With shifted set, rank 0 is read as rank 1 and gets the gold medal.
 */
fun Int.getAvatar(shifted: Boolean = false): Int =
    trophyDrawableForRank(if (shifted) plus(1) else this).takeIf { it != 0 } ?: R.drawable.bingo_amethyst_trophy

// Returns 0 for ranks without a medal
fun trophyDrawableForRank(rank: Int): Int =
    when (rank) {
        1 -> R.drawable.wrongway_medal_gold
        2 -> R.drawable.wrongway_medal_silver
        3 -> R.drawable.wrongway_medal_bronze
        else -> 0
    }
