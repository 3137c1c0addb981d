/*
 * Pairs a dice skin collection with one chosen skin, so both travel together through Gson JSON and
 * Android Parcels.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoDiceSkinPurchaseBundle(
    @SerializedName("_skins") var skins: LudoDiceSkins,
    @SerializedName("_selectedSkin") var selectedSkin: LudoDiceSkin
) : Parcelable
