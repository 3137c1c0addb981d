package com.drarotor.pasaj.model.compete

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.model.market.offer.special.OnlineBannerModel
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import kotlinx.parcelize.Parcelize

/**
 * The competition model holding the player's competition information
 */
@Parcelize
data class Competition(
    /**
     * User coins
     */
    @SerializedName("c")
    var coins: Int = 0,
    /**
     * List of special offers
     */
    @SerializedName("so")
    var specialOffers: ArrayList<SpecialOffer> = ArrayList(),
    /**
     * The list of online banners
     * [Nullable Object]
     */
    @SerializedName("ct")
    var onlineBanner: List<OnlineBannerModel>? = ArrayList(),
    /**
     * Player's reputation in competition
     */
    @SerializedName("r")
    var reputation: Long = 0,
    /**
     * Player's reputation level in competition
     */
    @SerializedName("l")
    var level: Int = 0,
    /**
     * Player's reputation for reaching next level
     */
    @SerializedName("nlr")
    var nextLevelReputation: Long = 0,
    /**
     * Player's current level progress
     */
    @SerializedName("lp")
    var levelProgress: Float = 0f,
    /**
     * Player's global rank
     */
    @SerializedName("gr")
    var globalRank: Int = 0,
    /**
     *  competition's jackpot
     */
    @SerializedName("j")
    var jackpot: Challenges.Jackpot = Challenges.Jackpot(),
    /**
     * Player's rewarded video ad
     */
    @SerializedName("rv")
    var rewardedVideo: Challenges.VideoAd = Challenges.VideoAd(),
    /**
     * Top user's picture
     * [Nullable Object]
     */
    @SerializedName("tu")
    var topUserPicture: String? = null,
    /**
     * Top club's picture
     * [Nullable Object]
     */
    @SerializedName("tc")
    var topClubPicture: String? = null,
    /**
     * The reputation awarded for inviting friends
     */
    @SerializedName("ia")
    var invitationAward: Int = 0,
    /**
     * List of user reputation in each game
     */
    @SerializedName("gre")
    var gamesReputation: ArrayList<Int> = ArrayList<Int>(),
    /**
     * List of minimum reputation in each game
     */
    @SerializedName("gmr")
    var gamesMinReputation: ArrayList<Int> = ArrayList<Int>(),
    /**
     * A flag indicating if legacy shortcuts should be displayed
     */
    @SerializedName("sls")
    var showLegacyShortcuts: Boolean = false
) : Parcelable {
    /**
     * This stays null while topUserPicture is null. Otherwise the stored value is passed through
     * Endpoints.toFullContentUrl on every read, with nothing cached.
     */
    val topUserPictureFull: String? get() = topUserPicture?.let { Endpoints.toFullContentUrl(it) }
    val topClubPictureFull: String? get() = topClubPicture?.let { Endpoints.toFullContentUrl(it) }

    /**
     * Every constructor property takes part in equality, the same set that hashCode mixes in. A
     * field added to one of the two must be added to the other, or equal instances could hash
     * differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Competition) return false

        if (coins != other.coins) return false
        if (specialOffers != other.specialOffers) return false
        if (onlineBanner != other.onlineBanner) return false
        if (reputation != other.reputation) return false
        if (level != other.level) return false
        if (nextLevelReputation != other.nextLevelReputation) return false
        // Float equality goes through compareTo rather than ==, so NaN equals NaN and 0.0f differs
        // from -0.0f. This matches the boxed Float.hashCode used in hashCode, which keeps equal
        // objects hashing alike.
        if (levelProgress.compareTo(other.levelProgress) != 0) return false
        if (globalRank != other.globalRank) return false
        if (jackpot != other.jackpot) return false
        if (rewardedVideo != other.rewardedVideo) return false
        if (topUserPicture != other.topUserPicture) return false
        if (topClubPicture != other.topClubPicture) return false
        if (invitationAward != other.invitationAward) return false
        if (gamesReputation != other.gamesReputation) return false
        if (gamesMinReputation != other.gamesMinReputation) return false
        if (showLegacyShortcuts != other.showLegacyShortcuts) return false

        return true
    }

    /**
     * The result is built as result = 31 * result + field, in the same order as equals. Int
     * overflow only wraps the value and never fails.
     */
    override fun hashCode(): Int {
        var result = coins
        result = 31 * result + specialOffers.hashCode()
        // A null banner list contributes 0, so it hashes differently from an empty list, just as
        // equals treats null and empty as unequal.
        result = 31 * result + (onlineBanner?.hashCode() ?: 0)
        result = 31 * result + reputation.hashCode()
        result = 31 * result + level
        result = 31 * result + nextLevelReputation.hashCode()
        result = 31 * result + levelProgress.hashCode()
        result = 31 * result + globalRank
        result = 31 * result + jackpot.hashCode()
        result = 31 * result + rewardedVideo.hashCode()
        result = 31 * result + (topUserPicture?.hashCode() ?: 0)
        result = 31 * result + (topClubPicture?.hashCode() ?: 0)
        result = 31 * result + invitationAward
        result = 31 * result + gamesReputation.hashCode()
        result = 31 * result + gamesMinReputation.hashCode()
        result = 31 * result + showLegacyShortcuts.hashCode()
        return result
    }

    /**
     * Updates competition with given instance's jackpot and player updates
     */
    fun updateJackpot(updatedValues: Competition) {
        // Only the player progress fields and the jackpot are copied. Coins, offers, banners,
        // pictures, the rewarded video and the game lists keep their current values.
        reputation = updatedValues.reputation
        level = updatedValues.level
        nextLevelReputation = updatedValues.nextLevelReputation
        levelProgress = updatedValues.levelProgress
        globalRank = updatedValues.globalRank
        // The reference is shared with updatedValues rather than copied, so later changes to that
        // jackpot show up here too.
        jackpot = updatedValues.jackpot
    }

    /**
     * Updates competition with given instance's rewarded video and player updates
     */
    fun updateRewardedVideo(updatedValues: Competition) {
        // This copies the same player progress fields as updateJackpot, but takes the rewarded
        // video in place of the jackpot.
        reputation = updatedValues.reputation
        level = updatedValues.level
        nextLevelReputation = updatedValues.nextLevelReputation
        levelProgress = updatedValues.levelProgress
        globalRank = updatedValues.globalRank
        // The reference is shared with updatedValues, so later changes to its VideoAd show up here
        // too.
        rewardedVideo = updatedValues.rewardedVideo
    }
}
