package com.drarotor.pasaj.model.profile

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.isNotNullOrEmpty
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.story.StoryStatus
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.model.user.UserCoinBalance
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.model.user.achievements.Achievements

import androidx.annotation.Keep

/**
 * The user object in client-side
 */
@Keep
open class UserProfile(
    /**
     * The digested form of user's castle
     */
    @SerializedName("ca") var castleDigest: CastleDigest? = null,
    /**
     * User's username
     */
    @SerializedName("u") var username: String? = null,
    /**
     * The allowed max length of user's bio
     */
    @SerializedName("bml") var bioMaxLength: Int = 0,
    /**
     * User's full name color
     */
    @SerializedName("fnc") var fullNameColor: Int = Color.WHITE,
    /**
     * User's full name
     */
    @SerializedName("n") var fullName: String? = null,
    /**
     * User's picture filename
     */
    @SerializedName("p") var picture: String? = null,
    /**
     * User's picture current version
     */
    @SerializedName("pv") var pictureVersion: Int = 0,
    /**
     * User's profile cover image
     */
    @SerializedName("ci") var coverImage: String? = null,
    /**
     * User's biography.
     */
    @SerializedName("b") var biography: String? = null,
    /**
     * The followings count
     */
    @SerializedName("fg") var followingsCount: Int = -1,
    /**
     * The followers count
     */
    @SerializedName("fr") var followersCount: Int = -1,
    /**
     * The posts count
     */
    @SerializedName("pc") var postsCount: Int = -1,
    /**
     * The user's level
     */
    @SerializedName("l") var level: Int = -1,
    /**
     * The user's coin balance
     */
    @SerializedName("cb") open var coinsBalance: UserCoinBalance = UserCoinBalance.NOT_AVAILABLE,
    /**
     * Whether the user is premium or not
     */
    @SerializedName("pm") open var isPremium: Boolean = false,
    /**
     * Whether the user's profile is private or not
     */
    @SerializedName("ip") var isPrivate: Boolean = false,
    /**
     * The global rank of the user
     */
    @SerializedName("gr") var globalRank: Int = -1,
    /**
     * The flags for the user
     */
    @SerializedName("f") var flags: UserFlags = UserFlags.NONE,
    /**
     * The user's achievements
     */
    @SerializedName("ach") var achievements: ArrayList<AchievementThumb> = ArrayList(),
    /**
     * The last story id.
     */
    @SerializedName("ls") var lastStoryId: Long = 0,
    /**
     * The story status for the user's story.
     */
    @SerializedName("ss") var storyStatus: StoryStatus = StoryStatus(),
    /**
     * The thumbnails of the latest posts of this user
     */
    @SerializedName("po") var posts: ArrayList<PostDigest>? = null,
    /**
     * The link for the next page posts
     */
    @SerializedName("np") var nextPosts: String? = null,
    /**
     * The data for the user's daily league designation
     */
    @SerializedName("dld") val userDailyLeagueDesignation: UserDailyLeagueDesignation? = null,
    @SerializedName("de") val decoration: String? = null,
    @SerializedName("e") val emblem: String? = null,
) : Parcelable, PostProcessingEnabler.PostProcessable {
    // This field is never written to the parcel, so a recreated profile always starts with false.
    @Transient var isLoadingStory = false

    /**
     * The full url address of user's cover image
     */
    val coverImageFull: String? get() = Endpoints.bindContent(coverImage)

    /**
     * The full url address of user's picture
     */
    val pictureFull: String? get() = Endpoints.bindContent(picture)

    /**
     * Whether the user has a picture or not
     */
    fun hasAvatar() = picture.isNotNullOrEmpty()

    /**
     * Gets whether the user has any story or not
     */
    open fun hasStory() = lastStoryId != 0L

    /**
     * Gets whether user has seen his story or not
     */
    fun hasSeenStory() = storyStatus.has(StoryStatus.IS_SEEN)

    /**
     * Sets the seen status of the user's story
     */
    fun setSeenStatus(isSeen: Boolean) {
        // An early return when the state already matches leaves storyStatus untouched.
        if (hasSeenStory() == isSeen) return
        if (isSeen) storyStatus.add(StoryStatus.IS_SEEN)
        else storyStatus.clear(StoryStatus.IS_SEEN)
    }

    /**
     * Gets whether stories of this user are muted and not getting watched from the thumbnails or not
     */
    fun mutedStories() = storyStatus.has(StoryStatus.IS_MUTED)

    /**
     * Sets whether the stories of this user are muted and not being watched from the thumbnails
     */
    fun setMuteStories(value: Boolean) {
        // Same as setSeenStatus: nothing changes when the mute state already equals value.
        if (mutedStories() == value) return
        if (value) storyStatus.add(StoryStatus.IS_MUTED)
        else storyStatus.clear(StoryStatus.IS_MUTED)
    }

    /**
     * Whether the user has a biography or not
     */
    fun hasBiography() = biography.isNotNullOrEmpty()

    /**
     * Whether the user has a cover image or not
     */
    fun hasCover() = coverImage.isNotNullOrEmpty()

    /**
     * Whether the user has a full name or not
     */
    fun hasFullName() = fullName.isNotNullOrEmpty()

    /**
     * Whether the user has a username or not
     */
    fun hasUsername() = username.isNotNullOrEmpty()

    /**
     * Whether the user has a link to the other posts or not
     */
    fun hasNextPosts() = nextPosts != null

    /**
     * Gets a post by its index
     *
     * @param index index of the post
     * @return the post object
     */
    fun getPost(index: Int): PostDigest? {
        // This is null when posts was never loaded. An index outside the list throws instead of
        // returning null.
        return posts?.get(index)
    }

    // There are no file descriptors in this object, so no content flags are reported.
    override fun describeContents() = 0

    // The write order here must match the read order in Creator.createFromParcel field for field.
    // Adding, removing or reordering a write without the matching read shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Nullable nested objects are prefixed with 1 when present or 0 when null, and the reader
        // checks this marker before reading the object.
        castleDigest?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)
        writeString(username)
        writeInt(bioMaxLength)
        writeInt(fullNameColor)
        writeString(fullName)
        writeString(picture)
        writeInt(pictureVersion)
        writeString(coverImage)
        writeString(biography)
        writeInt(followingsCount)
        writeInt(followersCount)
        writeInt(postsCount)
        writeInt(level)
        writeParcelable(coinsBalance, flags)
        writeInt(if (isPremium) 1 else 0)
        writeInt(if (isPrivate) 1 else 0)
        writeInt(globalRank)
        // The parameter named flags shadows the property, so the property is reached through
        // this@UserProfile.
        writeParcelable(this@UserProfile.flags, flags)
        // The count comes first so the reader knows how many items follow. Items are written with
        // their own writeToParcel rather than writeParcelable, so the reader must use
        // AchievementThumb.CREATOR directly.
        writeInt(achievements.size)
        with(achievements) {
            for (i in indices) get(i).writeToParcel(parcel, flags)
        }
        writeLong(lastStoryId)
        writeParcelable(storyStatus, flags)
        // There are two markers here: 1 or 0 for presence, then the size. A null list and an empty
        // list therefore stay distinct after reading. Posts use writeParcelable, so they must be
        // read with readParcelable.
        posts?.let {
            writeInt(1)
            writeInt(it.size)
            for (i in it.indices) writeParcelable(it[i], flags)
        } ?: writeInt(0)
        writeString(nextPosts)
        if (userDailyLeagueDesignation != null) {
            writeInt(1)
            userDailyLeagueDesignation.writeToParcel(parcel, flags)
        } else {
            writeInt(0)
        }
        writeString(decoration)
        writeString(emblem)
    }

    // This runs after deserialization, so unknown achievement ids never reach the UI or the
    // parcel. A HashSet keeps each lookup constant time across the list.
    override fun postProcess() {
        // drop the achievements that aren't among the known ones
        val known = Achievements.ALL.toHashSet()
        achievements.removeAll { !known.contains(it.id) }
    }

    /**
     * Parses the decoration into its image link and colors
     */
    fun getDecoration(): DecorationData? {
        // This returns null when the profile has no decoration. Otherwise it parses on every call,
        // and the result is not cached.
        return decoration?.let { parseServerResponse(it) }
    }

    // The response is expected in the form link?key=value&key=value. For example,
    // "img.png?background=ff0000&foreground=fff" gives link "img.png", background "#ff0000" and
    // foreground "#fff". Only the first two "?"-separated pieces are used.
    fun parseServerResponse(response: String): DecorationData {
        val strings: List<String> = response.split("?")

        val link = strings[0]
        // If a key appears twice, the later value replaces the earlier one in the map. A link with
        // no query part, or a key with no "=", gives a blank value.
        val params = strings.getOrElse(1) { "" }.split("&")
        val decorationMap = mutableMapOf<String, String>()
        for (param in params) {
            val p = param.split("=")
            decorationMap[p[0]] = p.getOrElse(1) { "" }
        }

        // A missing or blank value becomes "" rather than a "#" prefix with nothing after it. That
        // empty string makes DecorationData.isValidData false.
        val background = decorationMap["background"]?.takeIf { it.isNotBlank() }?.let { "#$it" } ?: run { "" }
        val foreground = decorationMap["foreground"]?.takeIf { it.isNotBlank() }?.let { "#$it" } ?: run { "" }
        return DecorationData(link, background, foreground)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }

    @Keep class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel) = UserProfile(
            if (parcel.readInt() != 0) CastleDigest.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable<UserCoinBalance>(UserProfile::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readParcelable<UserFlags>(UserProfile::class.java.classLoader)!!,
            ArrayList<AchievementThumb>().apply {
                // This loop runs once per count written above. A count of 0 gives an empty list,
                // never null.
                repeat(parcel.readInt()) { add(AchievementThumb.CREATOR.createFromParcel(parcel)) }
            },
            parcel.readLong(),
            parcel.readParcelable<StoryStatus>(UserProfile::class.java.classLoader)!!,
            if (parcel.readInt() != 0) ArrayList<PostDigest>().let { l ->
                repeat(parcel.readInt()) { l.add(parcel.readParcelable<PostDigest>(UserProfile::class.java.classLoader)!!) }
                l
            } else null,
            parcel.readString(),
            if (parcel.readInt() != 0) UserDailyLeagueDesignation.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
    }

    @Keep data class DecorationData(
        val decorationImageLink: String,
        val backgroundColor: String,
        val textColor: String,
    ) {
        /**
         * This is true only when the link and both colors are non-blank, meaning both color keys
         * were present with values.
         */
        val isValidData get() = decorationImageLink.isNotBlank() && backgroundColor.isNotBlank() && textColor.isNotBlank()
    }
}
