package com.drarotor.pasaj.model.user.achievements

import androidx.annotation.Keep
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.google.gson.annotations.SerializedName

/**
 * The achievements list of a profile as the achievements endpoint answers it; after parsing, the
 * known achievements the user hasn't achieved yet are added so the list shows all of them.
 */
@Keep
data class ProfileAchievements(
    @SerializedName("ach") var achievements: ArrayList<AchievementThumb> = ArrayList(),
) : PostProcessingEnabler.PostProcessable {
    override fun postProcess() = addNotAchievedAchievements(achievements)

    companion object {
        /**
         * Drops unknown achievements and appends a not-achieved thumb for each known achievement
         * missing from [achievements], in the order of [Achievements.ALL].
         */
        @JvmStatic
        fun addNotAchievedAchievements(achievements: ArrayList<AchievementThumb>) {
            achievements.removeAll { !Achievements.ALL.contains(it.id) }
            val present = achievements.mapTo(HashSet()) { it.id.value() }
            Achievements.ALL.forEach { if (it.value() !in present) achievements.add(AchievementThumb(it, 0, false)) }
        }
    }
}
