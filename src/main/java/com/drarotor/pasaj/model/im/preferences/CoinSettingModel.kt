/*
 * Models one coin setting parsed by Gson from short JSON keys and passed as a Parcelable;
 * getSettingState maps its numeric value to a state.
 */
package com.drarotor.pasaj.model.im.preferences

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinSettingModel(
    @SerializedName("s") var settings: Int? = null,
    @SerializedName("v") var value: Int? = null,
    @SerializedName("h"/*hint*/) var hint: String? = "",
) : Parcelable {
    enum class SettingState {
        GONE,
        DISABLE,
        ACTIVE,
        INACTIVE
    }

    /**
     * Null and any number but 0, 1 or -1 give GONE, so 2 maps to GONE.
     */
    fun getSettingState(): SettingState {
        return when (this.value) {
            null -> SettingState.GONE
            0 -> SettingState.DISABLE
            1 -> SettingState.ACTIVE
            -1 -> SettingState.INACTIVE
            else -> SettingState.GONE
        }
    }
}
