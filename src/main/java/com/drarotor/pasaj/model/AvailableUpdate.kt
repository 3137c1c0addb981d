/*
 * Holds an update notice that Gson reads from either short or long JSON keys, and that can be
 * passed through a Parcel. writeToParcel and CREATOR must use the same field order, so a new field
 * has to be added to both at the same position.
 */
package com.drarotor.pasaj.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AvailableUpdate @JvmOverloads constructor(
	@SerializedName(value = "t", alternate = ["text"]) var message: String? = null,
	@SerializedName(value = "if", alternate = ["force"]) var isForced: Boolean = false,
	@SerializedName(value = "f", alternate = ["flavors"]) var flavors: Int = 0,
	@SerializedName(value = "uc", alternate = ["unsupportedClient"]) var isUnsupportedClient: Boolean = false,
	@SerializedName("latestVersion") val latestVersion: Int = 0) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
		writeString(message)
		// Parcel has no boolean write here, so each flag is stored as 1 or 0. createFromParcel
		// turns any non-zero value back into true.
		writeInt(if (isForced) 1 else 0)
		writeInt(flavors)
		writeInt(if (isUnsupportedClient) 1 else 0)
		writeInt(latestVersion)
	}

	companion object CREATOR : Parcelable.Creator<AvailableUpdate> {

		override fun createFromParcel(source: Parcel) = source.run {
			// The arguments are read in exactly the order writeToParcel wrote them: string, flag,
			// int, flag, int.
			AvailableUpdate(
				readString(),
				readInt() != 0,
				readInt(),
				readInt() != 0,
				readInt())
		}

		override fun newArray(size: Int) = arrayOfNulls<AvailableUpdate>(size)
	}
}
