/*
 * Groups iconRes, a count held as a String, and titleRes.
 */
package com.drarotor.pasaj.model.games.bingo

import androidx.annotation.Keep

@Keep
data class ResultItem(var iconRes: Int, var count: String, var titleRes: Int)
