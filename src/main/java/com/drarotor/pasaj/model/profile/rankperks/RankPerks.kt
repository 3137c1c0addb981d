/*
 * Pairs a global rank number with its list of perk groups, both mapped from short JSON keys and
 * passable through a Parcel.
 */
package com.drarotor.pasaj.model.profile.rankperks

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankPerks(
    @field:SerializedName("gr")
    var globalRank: Int = 0,
    @field:SerializedName("pg")
    var groups: ArrayList<RankPerkGroup> = arrayListOf(),
) : Parcelable
