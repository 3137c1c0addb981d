/*
 * Wraps one LudoGameRequest so it can travel as a single Parcelable.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class LudoGameRequestPurchaseBundle(
    @SerializedName("_request")
    var request: LudoGameRequest
) : Parcelable
