/*
 * Holds one daily league that Gson fills from short JSON keys: its id, display texts, color,
 * image, coin prize amounts and ranked participants.
 */
package com.drarotor.pasaj.model.profile.dailyrank

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DailyLeagueModel(

    @SerializedName("i")
    var id: Int = -1,

    @SerializedName("t")
    var title: String = "",

    @SerializedName("h")
    var hint: String = "",

    @SerializedName("c")
    var color: String = "",

    @SerializedName("im")
    var image: String = "",

    @SerializedName("cp")
    var coinPrizes: List<Int> = arrayListOf(),

    @SerializedName("p")
    var participant: ArrayList<DailyLeagueParticipant> = arrayListOf()
)
