/*
 * Holds a signed-in session returned by the server: credentials, expiry times, profile fields,
 * balances and an optional nested Config of server-driven client settings, all filled by Gson from
 * the JSON keys given in SerializedName. To travel in Android Bundles and Intents the classes
 * implement Parcelable by hand, so each writeToParcel and its matching CREATOR.createFromParcel
 * must walk the fields in exactly the same order. Booleans go over as 1 or 0 ints, lists go as a
 * size followed by their elements, and nullable nested objects are preceded by a 0 or 1 flag.
 * Config and LotteryInfo follow the same write-then-read pattern inside Token.
 */
package com.drarotor.pasaj.model.token

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.CommaSeparatedString
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.market.vip.VipPlans
import com.drarotor.pasaj.model.profile.rankperks.UnlockedPerks

@Keep
data class Token(
    @SerializedName("access_token") var accessToken: String = "",
    @SerializedName("encKey") var encryptedKey: String = "",
    @SerializedName("time") var time: Int = 0,
    @SerializedName("expires_in") var tokenExpiry: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
    @SerializedName("refresh_token") var refreshToken: String = "",
    @SerializedName("userId") var userId: String = "",
    @SerializedName("userSId") var userSId: Int = 0,
    @SerializedName("userName") var username: String = "",
    @SerializedName("fullName") var fullName: String = "",
    @SerializedName("picture") var picture: String? = null,
    @SerializedName("pictureVersion") var pictureVersion: Int = 0,
    @SerializedName("coins") var coins: Int = 0,
    @SerializedName("inspectorExpiry") var inspectorExpiry: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
    @SerializedName("membershipExpiry") var membershipExpiry: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
    @SerializedName("membershipTrial") var membershipTrial: Int = 0,
    @SerializedName("reputationMultiplier") var reputationMultiplier: Int = 1,
    @SerializedName("unlockedPerks") var unlockedPerks: UnlockedPerks = UnlockedPerks.NONE,
    @SerializedName("config") var config: Config? = null
) : Parcelable {
    /**
     * Server-driven client settings, keyed in JSON by short abbreviations; Token.config is null
     * when the payload carries no config object.
     */
    @Keep
    data class Config(
        @SerializedName("tsb") var tabSwitchBehavior: Int = 0,
        @SerializedName("mp") var membershipPlans: VipPlans = VipPlans(),
        @SerializedName("lcv") var latestClientVersion: Int = 0,
        @SerializedName("lsp") var latestStickerPack: Int = 0,
        @SerializedName("pac") var preventAutoClickers: Boolean = false,
        @SerializedName("vmp") var videoMessagePlans: ArrayList<VideoMessagePlan> = ArrayList(),
        @SerializedName("mmp") var musicMessagePlans: ArrayList<MusicMessagePlan> = ArrayList(),
        @SerializedName("vpip") var videoPlayerInstancePolicy: VideoPlayerInstancePolicy = VideoPlayerInstancePolicy.SINGLE,
        @SerializedName("masp") var markAsSeenPolicy: MarkAsSeenPolicy = MarkAsSeenPolicy.REMOTE,
        @SerializedName("sn") var notificationsLoadingPolicy: NotificationsLoadingPolicy = NotificationsLoadingPolicy.FROM_CACHE,
        @SerializedName("mc") var messageCoolDownMillis: Int = 0,
        @SerializedName("put") var preventUnknownTouch: Boolean = true,
        @SerializedName("cdna") var cdnAddress: String? = null,
        @SerializedName("cup") var cdnUsagePolicy: CDNUsagePolicy = CDNUsagePolicy.NONE,
        @SerializedName("sspv") var sendSponsoredPostViews: Boolean = true,
        @SerializedName("dcp") var disableCoinPurchase: Boolean = false,
        @SerializedName("gcp") var giftCommissionPercentage: Int = 0,
        @SerializedName("hc") var hideCalls: Boolean = false,
        @SerializedName("li") var lotteryInfo: LotteryInfo = LotteryInfo(),
        @SerializedName("tu") var topUsernames: CommaSeparatedString? = null,
        @SerializedName("sai") var supportAccountId: String = "",
        @SerializedName("sasi") var supportAccountSId: Int = 0,
        @SerializedName("nci") var notificationCheckInterval: Int = 0,
        @SerializedName("utc") var urlToCache: String? = null,
        @SerializedName("cb") var cachingBandwidth: Int = 0,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> =
                object : Parcelable.Creator<Config> {
                    // Arguments are read positionally in constructor order, which has to mirror
                    // writeToParcel exactly; reading one int too few or too many shifts every
                    // later field onto the wrong bytes.
                    override fun createFromParcel(parcel: Parcel) =
                        Config(
                            parcel.readInt(),
                            parcel.readParcelable(Config::class.java.classLoader)!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            // Lists are stored as their size followed by the elements
                            parcel.readInt().let { size ->
                                ArrayList<VideoMessagePlan>(size).apply {
                                    // Each element comes back through readParcelable, which reads
                                    // the class name stored by writeParcelable and resolves it
                                    // with this class loader, so for a size of 2 this loop
                                    // consumes the two entries that followed the count.
                                    repeat(size) { add(parcel.readParcelable(Config::class.java.classLoader)!!) }
                                }
                            },
                            parcel.readInt().let { size ->
                                ArrayList<MusicMessagePlan>(size).apply {
                                    // Same size-then-elements layout as the video plans, which are
                                    // read just before these.
                                    repeat(size) { add(parcel.readParcelable(Config::class.java.classLoader)!!) }
                                }
                            },
                            parcel.readParcelable(Config::class.java.classLoader)!!,
                            parcel.readParcelable(Config::class.java.classLoader)!!,
                            parcel.readParcelable(Config::class.java.classLoader)!!,
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            CDNUsagePolicy.CREATOR.createFromParcel(parcel),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            LotteryInfo.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else CommaSeparatedString.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readInt(),
                        )

                    // Supplies the typed array that Parcel uses when reading arrays of Config.
                    override fun newArray(size: Int) = arrayOfNulls<Config>(size)
                }
        }

        // Nothing here holds a file descriptor, so no special content flags are reported.
        override fun describeContents() = 0

        // The order of the writes below is the wire format that createFromParcel reads back, so a
        // field added, removed or moved here must change in both places.
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(tabSwitchBehavior)
            parcel.writeParcelable(membershipPlans, flags)
            parcel.writeInt(latestClientVersion)
            parcel.writeInt(latestStickerPack)
            // A Boolean is stored as 1 or 0, and the reader turns it back with a non-zero test.
            parcel.writeInt(if (preventAutoClickers) 1 else 0)
            // Writing the size first lets the reader know how many elements follow; an empty list
            // writes only 0.
            parcel.writeInt(videoMessagePlans.size)
            for (videoMessagePlan in videoMessagePlans) parcel.writeParcelable(videoMessagePlan, flags)
            parcel.writeInt(musicMessagePlans.size)
            for (musicMessagePlan in musicMessagePlans) parcel.writeParcelable(musicMessagePlan, flags)
            // These three policies go through writeParcelable, which also stores their class name,
            // whereas cdnUsagePolicy below is written inline and read straight from its CREATOR;
            // the two styles are not interchangeable on one side only.
            parcel.writeParcelable(videoPlayerInstancePolicy, flags)
            parcel.writeParcelable(markAsSeenPolicy, flags)
            parcel.writeParcelable(notificationsLoadingPolicy, flags)
            parcel.writeInt(messageCoolDownMillis)
            parcel.writeInt(if (preventUnknownTouch) 1 else 0)
            // writeString accepts null and readString gives null back, which fits the nullable
            // cdnAddress.
            parcel.writeString(cdnAddress)
            cdnUsagePolicy.writeToParcel(parcel, flags)
            parcel.writeInt(if (sendSponsoredPostViews) 1 else 0)
            parcel.writeInt(if (disableCoinPurchase) 1 else 0)
            parcel.writeInt(giftCommissionPercentage)
            parcel.writeInt(if (hideCalls) 1 else 0)
            // Written inline with no presence flag, because lotteryInfo is never null; the reader
            // calls LotteryInfo.CREATOR directly.
            lotteryInfo.writeToParcel(parcel, flags)
            // A 0 or 1 flag marks whether topUsernames follows, letting the reader return null
            // without reading any further bytes for it.
            if (topUsernames == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The !! is needed because topUsernames is a mutable property, which Kotlin will
                // not smart-cast after the null check.
                topUsernames!!.writeToParcel(parcel, flags)
            }
            // supportAccountId is non-null, so the reader unwraps its readString with !!.
            parcel.writeString(supportAccountId)
            parcel.writeInt(supportAccountSId)
            parcel.writeInt(notificationCheckInterval)
            parcel.writeString(urlToCache)
            // This is the last field in the layout; anything appended after it needs a matching
            // read at the end of createFromParcel.
            parcel.writeInt(cachingBandwidth)
        }

        // Holds only the lottery's total prize, sent under the short JSON key tp.
        @Keep
        data class LotteryInfo(
            @SerializedName("tp") var totalPrize: Int = 0,
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LotteryInfo> =
                    object : Parcelable.Creator<LotteryInfo> {
                        // Reads back the one int that writeToParcel stores.
                        override fun createFromParcel(parcel: Parcel): LotteryInfo = LotteryInfo(parcel.readInt())

                        override fun newArray(size: Int): Array<LotteryInfo?> = arrayOfNulls(size)
                    }
            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // A single int is the whole layout of this type.
                dest.writeInt(totalPrize)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Token> {
                // Non-null Strings are unwrapped with !! because writeToParcel only ever writes
                // them from non-null properties; only picture may come back null.
                override fun createFromParcel(parcel: Parcel) =
                    Token(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readParcelable(Token::class.java.classLoader)!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readParcelable(Token::class.java.classLoader)!!,
                        parcel.readParcelable(Token::class.java.classLoader)!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcelableCreator<UnlockedPerks>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            // A flag of 0 means no Config was written, so nothing more is read.
                            null
                        } else {
                            // A flag of 1 means the Config fields follow inline, in the order
                            // Config.writeToParcel wrote them.
                            Config.CREATOR.createFromParcel(
                                parcel,
                            )
                        },
                    )

                // Supplies the typed array that Parcel uses when reading arrays of Token.
                override fun newArray(size: Int) = arrayOfNulls<Token>(size)
            }
    }

    /**
     * Token holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Must stay in lockstep with the createFromParcel above, field for field.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(accessToken)
        parcel.writeString(encryptedKey)
        parcel.writeInt(time)
        // The expiry wrappers go through writeParcelable, so their class name is stored too, and
        // the reader uses readParcelable with Token's class loader.
        parcel.writeParcelable(tokenExpiry, flags)
        parcel.writeString(refreshToken)
        parcel.writeString(userId)
        parcel.writeInt(userSId)
        parcel.writeString(username)
        parcel.writeString(fullName)
        // picture is nullable; writeString records null and readString restores it.
        parcel.writeString(picture)
        parcel.writeInt(pictureVersion)
        parcel.writeInt(coins)
        parcel.writeParcelable(inspectorExpiry, flags)
        parcel.writeParcelable(membershipExpiry, flags)
        parcel.writeInt(membershipTrial)
        parcel.writeInt(reputationMultiplier)
        // Written inline with no class name, to match the reader, which calls the
        // parcelize-generated creator for UnlockedPerks directly.
        unlockedPerks.writeToParcel(parcel, flags)
        // Presence flag for the optional config, using the same 0 or 1 scheme as topUsernames.
        if (config == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because config is a mutable property and cannot be smart-cast after
            // the null check.
            config!!.writeToParcel(parcel, flags)
        }
    }
}
