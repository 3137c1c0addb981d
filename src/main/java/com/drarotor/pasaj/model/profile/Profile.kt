/*
 * Profile is the signed-in user's profile, read by Gson using short JSON keys and passed between
 * components as a Parcelable. It adds to UserProfile a coin balance built lazily from the raw coin
 * count, a story state that also counts an upload in progress, and a premium flag taken from
 * Config. updateValues refreshes the editable fields from a newer copy, and getCachedInstance
 * rebuilds a profile from JSON held in SharedPreference.
 */
package com.drarotor.pasaj.model.profile

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.model.content.story.create.StoryingMedia
import com.drarotor.pasaj.model.user.UserCoinBalance
import com.drarotor.pasaj.model.user.achievements.ProfileAchievements
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlinx.parcelize.Parcelize

@Parcelize
data class Profile(
    @SerializedName("co")
    var coins: Int = 0,
    @SerializedName("rd")
    var registerDate: Long = 0L,
    @SerializedName("bd")
    var birthDate: Long = 0L,
    @SerializedName("g")
    var gender: UserGenders = UserGenders.UNKNOWN,
    @SerializedName("vs")
    var verificationStatus: VerificationStatus = VerificationStatus.NOT_VERIFIED
) : UserProfile() {
    /**
     * A birth date of zero means none was set.
     */
    fun hasBirthDate() = birthDate != 0L

    // Falls back to the profile's own coin count while no balance has been set.
    override var coinsBalance: UserCoinBalance
        get() {
            // The value is stored through the setter, so later reads return the stored balance.
            // For example, coins = 50 becomes UserCoinBalance(50L).
            if (super.coinsBalance == UserCoinBalance.NOT_AVAILABLE) coinsBalance = UserCoinBalance(coins.toLong())
            return super.coinsBalance
        }
        set(value) {
            super.coinsBalance = value
        }
    fun hasSentStory(): Boolean = super.hasStory()
    /**
     * This is true when a story is already sent or when storyingMedia is set.
     */
    override fun hasStory() = hasSentStory() || isStorying()
    /**
     * The field is marked transient, so Gson does not write or read it.
     */
    @Transient var storyingMedia: StoryingMedia? = null
    fun isStorying(): Boolean = storyingMedia != null

    /**
     * The setter ignores its argument, so isPremium always reflects Config.isMembershipExpired().
     */
    override var isPremium: Boolean
        get() = !Config.isMembershipExpired()
        set(premium) {}

    override fun postProcess() {
        super.postProcess()
        ProfileAchievements.addNotAchievedAchievements(achievements)
    }

    /**
     * Only these fields are copied. Coins, registerDate, verificationStatus and the coin balance
     * keep their current values.
     */
    fun updateValues(profile: Profile) {
        username = profile.username
        fullName = profile.fullName
        picture = profile.picture
        coverImage = profile.coverImage
        biography = profile.biography
        flags = profile.flags
        birthDate = profile.birthDate
        gender = profile.gender
    }

    companion object {
        /**
         * This returns null when no profile JSON is cached.
         */
        @JvmStatic
        fun getCachedInstance(): Profile? =
            SharedPreference.Cache.getInstance().getProfileCache()
                ?.let { GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create().fromJson(it, Profile::class.java) }
    }
}
