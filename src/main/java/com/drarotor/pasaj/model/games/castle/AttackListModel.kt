/*
 * Groups the ongoing and history AttackItem lists under keys o and h, each empty by default, and
 * parcels them together.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AttackListModel(
    @SerializedName("o") var ongoingAttacks: List<AttackItem> = emptyList(),
    @SerializedName("h") var historyAttacks: List<AttackItem> = emptyList()
): Parcelable
