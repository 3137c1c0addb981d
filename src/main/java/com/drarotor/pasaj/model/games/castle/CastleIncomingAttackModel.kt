/*
 * Carries whether a castle with the given id is under attack, read from JSON by Gson and passed
 * through a Parcel.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CastleIncomingAttackModel(
	@SerializedName("ia") var incomingAttack: Boolean,
	@SerializedName("ci") var castleId: Int
) : Parcelable {
	/**
	 * The order must match createFromParcel: the flag as a 1/0 int, then castleId. Any nonzero
	 * value reads back as true.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (incomingAttack) 1 else 0)
		dest.writeInt(castleId)
	}

	override fun describeContents() = 0

	companion object {
		@Keep
		@JvmField val CREATOR: Parcelable.Creator<CastleIncomingAttackModel> = object : Parcelable.Creator<CastleIncomingAttackModel> {
			override fun createFromParcel(parcel: Parcel) =
				CastleIncomingAttackModel(
					parcel.readInt() != 0,
					parcel.readInt()
				)

			override fun newArray(size: Int) = arrayOfNulls<CastleIncomingAttackModel?>(size)
		}
	}
}
