/*
 * Holds a club's join requirements (VIP flag, minimum level, level cap) parsed from JSON, plus a
 * selected level. Once postProcess runs, the selected level becomes the minimum level when one is
 * set; otherwise it keeps its parsed value or DEFAULT_LEVEL.
 */
package com.drarotor.pasaj.model.im.club.join.rules

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClubDorvaLix(
    @SerializedName("vm")
    var isVipMandatory: Boolean = false,

    @SerializedName("ml")
    var minLevel: Int = 0,

    @SerializedName("lc")
    var levelCap: Int = 0,

    @SerializedName("_selectedLevel")
    var selectedLevel: Int = DEFAULT_LEVEL,
) : Parcelable, PostProcessingEnabler.PostProcessable {
    /**
     * Example: minLevel 5 sets selectedLevel to 5, while minLevel 0 leaves it at, say, 2.
     */
    override fun postProcess() {
        if (requiresMinLevel()) {
            selectedLevel = minLevel
        }
    }

    /**
     * Zero or negative means no minimum applies.
     */
    fun requiresMinLevel() = minLevel > 0

    companion object {
        const val LEVEL_NOT_SELECTED = 0
        const val DEFAULT_LEVEL = 2
    }
}
