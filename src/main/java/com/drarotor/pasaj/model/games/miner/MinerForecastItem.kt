/*
 * One earnings-forecast entry, read by Gson from keys t and epm, and Parcelable for bundles.
 */
package com.drarotor.pasaj.model.games.miner

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MinerForecastItem(
    @SerializedName("t") var title: String,
    @SerializedName("epm") var epm: Int)
    : Parcelable
