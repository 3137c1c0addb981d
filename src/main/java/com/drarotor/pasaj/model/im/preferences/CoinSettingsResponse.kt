/*
 * Wraps a list of coin settings read from JSON key "s", starting as an empty list.
 */
package com.drarotor.pasaj.model.im.preferences

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinSettingsResponse(
    @SerializedName("s") var settings: ArrayList<CoinSettingModel> = arrayListOf(),
) : Parcelable
