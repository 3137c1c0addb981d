/*
 * Carries the chosen LudoClass for a new game, serialized under the key "_class".
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoNewGameBundle(
    @SerializedName("_class") var selectedClass: LudoClass
) : Parcelable
