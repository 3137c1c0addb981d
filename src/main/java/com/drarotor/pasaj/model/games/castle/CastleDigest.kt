/*
 * Holds a castle's status, filled by Gson from short JSON keys and passed between Android
 * components through a Parcel. writeToParcel and CREATOR must keep the same field order. sid is
 * not part of the parcel; it is read again from MainApplication whenever an instance is built.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication
import androidx.annotation.Keep

@Keep
data class CastleDigest(
	@SerializedName("af") var soldiers: Int = -1,
	@SerializedName("ia") var incomingAttack: Boolean = false,
	@SerializedName("i") var invader: CastlePlayer? = null,
	@SerializedName("fe") var fatalityEvery: Int = 0,
	@SerializedName("ic") var invasionCount: Int = 0
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(soldiers)
		dest.writeInt(if (incomingAttack) 1 else 0)
		// A null invader writes only 0; otherwise it writes 1 and then the player's own fields.
		// createFromParcel reads this marker before it reads a CastlePlayer.
		invader?.apply {
			dest.writeInt(1)
			writeToParcel(dest, flags)
		} ?: dest.writeInt(0)
		dest.writeInt(fatalityEvery)
		dest.writeInt(invasionCount)
	}

	override fun describeContents() = 0

	/**
	 * It is declared in the class body, so equals, copy and toString ignore it.
	 */
	var sid: Int = MainApplication.getUserSId()

	companion object {
		@Keep
		@JvmField val CREATOR: Parcelable.Creator<CastleDigest> = object : Parcelable.Creator<CastleDigest> {
			override fun createFromParcel(parcel: Parcel) =
				CastleDigest(
					parcel.readInt(),
					parcel.readInt() != 0,
					if (parcel.readInt() != 0) CastlePlayer.CREATOR.createFromParcel(parcel) else null,
					parcel.readInt(),
					parcel.readInt()
				)

			override fun newArray(size: Int) = arrayOfNulls<CastleDigest?>(size)
		}
	}
}
