/*
 * Describes one rank perk as Gson-mapped, parcelable data: an id, a title, an optional hint, a
 * config type and an integer value, with the active state derived from that value.
 */
package com.drarotor.pasaj.model.profile.rankperks

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankPerkItem(
    @field:SerializedName("i")
    var id: Int = 0,
    @field:SerializedName("t")
    var title: String = "",
    @field:SerializedName("h")
    var hint: String? = null,
    @field:SerializedName("ct")
    var type: ConfigType = ConfigType.NO_CONFIG,
    @field:SerializedName("v")
    var value: Int = 0,
) : Parcelable {
    /**
     * True only when value is exactly 1; a TOGGLE item holding 0 reads as inactive, and any other
     * number, such as 2, also reads false.
     */
    val isActive: Boolean get() = value == 1

    /**
     * possibleValues lists the values a perk of this type may hold: NO_CONFIG gives 0 only, while
     * TOGGLE gives 0 and 1.
     */
    @Parcelize
    @JsonAdapter(ConfigType::class)
    class ConfigType(private val value: Int, vararg val possibleValues: Int) : Enum<ConfigType>(value), Parcelable {

        companion object {
            /**
             * No config for this perk item
             */
            @SerializedName("0")
            @JvmField
            val NO_CONFIG: ConfigType = ConfigType(0, 0)

            /**
             * Simple enabled/disabled toggleable config
             */
            @SerializedName("1")
            @JvmField
            val TOGGLE: ConfigType = ConfigType(1, 0, 1)
        }
    }
}
