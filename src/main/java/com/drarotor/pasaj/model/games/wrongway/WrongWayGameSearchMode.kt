/*
 * Two fixed search modes, each an instance wrapping an int in the Enum base class. @JsonAdapter
 * names this class for Gson.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(WrongWayGameSearchMode::class)
class WrongWayGameSearchMode(private val value: Int): Enum<WrongWayGameSearchMode>(value), Parcelable {
    companion object {
        /**
         * Each SerializedName label matches its instance's int value, 0 and 1.
         */
        @SerializedName("0") @JvmField
        val RANDOM = WrongWayGameSearchMode(0)
        @SerializedName("1") @JvmField
        val INVITED = WrongWayGameSearchMode(1)
    }
}
