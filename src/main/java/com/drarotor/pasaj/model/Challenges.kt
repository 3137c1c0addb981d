/*
 * Holds the challenge list that Gson reads from key "c", plus two nested types, Jackpot and
 * VideoAd. Each type writes its fields to a Parcel in a fixed order and reads them back in the
 * same order in its CREATOR. VideoAd adds @Transient runtime state on top of its parceled fields.
 * That state is lost on both JSON and Parcel round trips, so extractValues is there to carry it
 * from an earlier instance to a new one.
 */
package com.drarotor.pasaj.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.util.ad.TapsellVideoAd

import java.util.ArrayList

data class Challenges(@SerializedName("c") var challenges: ArrayList<Challenge> = ArrayList()): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The count is written first so createFromParcel knows how many entries to read. An empty
		// list writes only 0, and reading it back builds an empty list.
		dest.writeInt(challenges.size)
		for (challenge in challenges) {
			dest.writeParcelable(challenge, flags)
		}
	}

	companion object CREATOR: Parcelable.Creator<Challenges> {
		override fun createFromParcel(source: Parcel) = source.run {
			val size = readInt()
			val challenges = ArrayList<Challenge>(size)
			for (i in 0 until size) {
				// Each entry is read with this class's loader to match the writeParcelable call
				// above.
				challenges.add(readParcelable(Challenges::class.java.classLoader))
			}
			Challenges(challenges)
		}

		override fun newArray(size: Int) = arrayOfNulls<Challenges>(size)
	}

	open class Jackpot(
		@SerializedName("sr") var readyTime: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
		@SerializedName("s") var symbols: ArrayList<String> = ArrayList(),
		@SerializedName("c") var respinCost: Int = 0,
		@SerializedName("mr") var maxReputation: Int = 0,
		@SerializedName("c10") var cost10x: Int = 0,
		@SerializedName("hi") var heroImage: String = "",
		@SerializedName("hr") var heroRatio: Double = 0.0,
		@SerializedName("hc") var heroColor: String = ""): Parcelable {

		/**
		 * The spin becomes available once readyTime.hasLeft() returns false. The same check on the
		 * same field decides VideoAd.isEligibleToWatch.
		 */
		val isEligibleToSpin: Boolean get() = !readyTime.hasLeft()
		/**
		 * A cost of zero or less, including the default 0, makes the matching respin option
		 * unavailable.
		 */
		val canRespin: Boolean get() = respinCost > 0
		val canRespin10x: Boolean get() = cost10x > 0
		val fullImage get() = Endpoints.bindContent(heroImage)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
			writeParcelable(readyTime, flags)
			writeStringList(symbols)
			writeInt(respinCost)
			writeInt(maxReputation)
			writeInt(cost10x)
			writeString(heroImage)
			writeDouble(heroRatio)
			writeString(heroColor)
		}

		companion object CREATOR: Parcelable.Creator<Jackpot> {
			override fun createFromParcel(source: Parcel) = source.run {
				// The constructor arguments follow the order of writeToParcel. heroImage and
				// heroColor are read back with readString.
				Jackpot(
					readParcelable(Jackpot::class.java.classLoader),
					createStringArrayList(),
					readInt(),
					readInt(),
					readInt(),
					readString(),
					readDouble(),
					readString())
			}

			override fun newArray(size: Int) = arrayOfNulls<Jackpot>(size)
		}
	}

	data class VideoAd(
		@SerializedName("sr") val readyTime: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
		@SerializedName("ap") var provider: AdProvider = AdProvider.NONE,
		@SerializedName("cd") var customDescription: String? = null,
		@SerializedName("el") var externalLink: String? = null): Parcelable, TapsellVideoAd {

		@Transient
		var expiryMillis: Long = 0L
		/**
		 * For the EXTERNAL_LINK provider, the getters ignore the stored values: isVerifying and
		 * isLoading always return false, and isReady always returns true.
		 */
		@Transient
		var isVerifying: Boolean = false
			get() = if (provider == AdProvider.EXTERNAL_LINK) false else field
		@Transient
		override var adResponseId: String? = null
		@Transient
		override var isLoading: Boolean = false
			get() = if (provider == AdProvider.EXTERNAL_LINK) false else field
		@Transient
		override var isReady: Boolean = false
			get() = if (provider == AdProvider.EXTERNAL_LINK) true else field

		val externalLinkFull
			get() = externalLink?.let { Endpoints.toFullApiUrl(it) }

		override fun describeContents() = 0

		override fun isAd() = true

		override val isEligibleToWatch get() = !readyTime.hasLeft()

		/**
		 * Before setExpiryTime is called, expiryMillis is 0, so any non-EXTERNAL_LINK ad reads as
		 * expired. If it is called at a time of 1,000,000 ms, the ad expires at 1,595,000 ms.
		 */
		override val isExpired get() = provider != AdProvider.EXTERNAL_LINK && expiryMillis <= System.currentTimeMillis()

		override fun setExpiryTime() {
			expiryMillis = System.currentTimeMillis() + AD_EXPIRY_MILLIS
		}

		fun extractValues(oldAd: VideoAd) {
			// The values are read through oldAd's getters. If oldAd uses EXTERNAL_LINK, isReady is
			// copied as true and isLoading and isVerifying as false.
			adResponseId = oldAd.adResponseId
			isLoading = oldAd.isLoading
			isReady = oldAd.isReady
			expiryMillis = oldAd.expiryMillis
			isVerifying = oldAd.isVerifying
		}

		/**
		 * The provider is assigned either way. The return value tells the caller whether it
		 * actually changed.
		 */
		fun changeProvider(provider: AdProvider): Boolean {
			val changed = this.provider != provider
			this.provider = provider
			return changed
		}

		/**
		 * Only the four constructor fields are written, so the transient load and expiry state is
		 * dropped here.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
			writeParcelable(readyTime, flags)
			writeParcelable(provider, flags)
			writeString(customDescription)
			writeString(externalLink)
		}

		companion object CREATOR: Parcelable.Creator<VideoAd> {
			private const val AD_EXPIRY_MILLIS = 595000L

			override fun createFromParcel(source: Parcel) = source.run {
				VideoAd(
					readParcelable(VideoAd::class.java.classLoader),
					readParcelable(VideoAd::class.java.classLoader),
					readString(),
					readString())
			}

			override fun newArray(size: Int) = arrayOfNulls<VideoAd>(size)
		}
	}
}
