/*
 * Top-level daily league reply: a seconds-remaining count, -1 if unset, and the leagues.
 */
package com.drarotor.pasaj.model.profile.dailyrank

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DailyLeagueResponse(

    @SerializedName("sr")
    var secondsRemaining: Long = -1L,

    @SerializedName("l")
    var leagues: ArrayList<DailyLeagueModel> = arrayListOf()
)
