/*
 * Holds one medal read from compact JSON keys, passed between Android components as a Parcelable.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an absent key yields zero or an empty string.
 */
@Parcelize
data class WrongWayMedal(
    @SerializedName("i")
    val id: Int = 0,
    @SerializedName("t")
    val type: String = "",
    @SerializedName("n")
    val name: String = "",
    @SerializedName("d")
    val description: String = "",
    @SerializedName("c")
    val count: Int = 0
) : Parcelable
