package com.drarotor.pasaj.model.games.bingo

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.BitMask
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlinx.parcelize.Parcelize

/**
 * Profile data of the user in the bingo game. [availableFeatures] is a bit mask representing the
 * features available to the user. [gameRequests] holds the user's game requests.
 */
@Parcelize
data class BingoProfile(
		@SerializedName("p") var picture: String? = SharedPreference.Default.getInstance().getUserPicture(),
		@SerializedName("it") var isTop: Boolean = false,
		@SerializedName("wr") var weeklyRank: Int = -1,
		var availableFeatures: AvailableFeatures = AvailableFeatures(value = 1),
		@SerializedName("fga") var freeGameAvailable: Boolean = false,
		@SerializedName("gr") var gameRequests: ArrayList<BingoGameRequest> = arrayListOf(),
		@SerializedName("gc") var bingoClass: BingoClass? = null
) : Parcelable {
	/**
	 * [BitMask] of the features available in the game
	 */
	@JsonAdapter(AvailableFeatures::class)
	@Parcelize
	class AvailableFeatures @JvmOverloads constructor(
			private val maskValue: Int = 0,
			private val value: Int = 0
	) : BitMask<AvailableFeatures>(
			value,
			maskValue
	), Parcelable {
		/**
		 * Constants are built once when the companion loads and are shared by every profile, so
		 * callers must not treat them as per-instance values.
		 */
		companion object {
			/**
			 * With a single positional argument it is taken as maskValue, and value keeps its
			 * default of 0.
			 */
			val NONE = AvailableFeatures(0)

			/**
			 * The feature of playing friendly matches.
			 */
			val FRIENDLY_MATCH = AvailableFeatures(1)
		}
	}

	/**
	 * If the [String] path provided by [picture] is not null, this returns the result of calling
	 * [toFullContentUrl][Endpoints.toFullContentUrl] on the [picture] String path. Otherwise returns
	 * null.
	 */
	val pictureFull: String?
		get() = picture?.let { Endpoints.toFullContentUrl(it) }

	/**
	 * Whether [availableFeatures] contains [FRIENDLY_MATCH][AvailableFeatures.FRIENDLY_MATCH].
	 */
	val canPlayWithFriends
		get() = availableFeatures.has(AvailableFeatures.FRIENDLY_MATCH)

	/**
	 * Whether [weeklyRank] has been loaded, i.e. is not negative.
	 */
	fun isLoaded() = weeklyRank >= 0

	/**
	 * Updates [freeGameAvailable] with the provided [BingoUpdatedProfile].
	 */
	fun update(updatedProfile: BingoUpdatedProfile) {
		// A null field in the update means "unchanged", so the current flag is kept rather than
		// cleared.
		updatedProfile.freeGameAvailable?.let { freeGameAvailable = it }
	}
}
