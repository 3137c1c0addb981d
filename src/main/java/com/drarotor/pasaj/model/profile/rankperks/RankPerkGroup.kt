package com.drarotor.pasaj.model.profile.rankperks

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * **_isActive_**: Whether the perks of this group are enabled or locked
 */
@Parcelize
data class RankPerkGroup(
    @field:SerializedName("t")
    var title: String = "",
    @field:SerializedName("ia")
    var isActive: Boolean = false,
    @field:SerializedName("p")
    var perks: ArrayList<RankPerkItem> = arrayListOf(),
) : Parcelable
