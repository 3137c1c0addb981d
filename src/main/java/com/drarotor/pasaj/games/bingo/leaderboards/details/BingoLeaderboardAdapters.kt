/*
 * Maps a leaderboard place to a trophy drawable; with includeTop5, a zero-based index is first
 * shifted up by one.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details

import com.drarotor.pasaj.R

internal fun Int.getAvatar(includeTop5: Boolean = false) = when (if (includeTop5) this + 1 else this) {
    1 -> R.drawable.bingo_gold_trophy
    2 -> R.drawable.bingo_silver_trophy
    3 -> R.drawable.bingo_bronze_trophy
    4 -> R.drawable.bingo_emerald_trophy
    else -> R.drawable.bingo_amethyst_trophy
}
