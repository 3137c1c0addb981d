/*
 * Holds one banner entry that Gson decodes from short JSON keys, and lets it travel through an
 * Android Parcel. writeToParcel and CREATOR must keep the same field order: order as an int, then
 * seven strings. Image paths are resolved to full addresses on access and are not stored.
 */
package com.drarotor.pasaj.model.market.offer.special

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import androidx.annotation.Keep

@Keep
data class OnlineBannerModel(
    @SerializedName("o") var order: Int,
    @SerializedName("t") var title: String,
    @SerializedName("d") var description: String,
    @SerializedName("bi") var backgroundImage: String?,
    @SerializedName("bc") var backgroundColor: String?,
    @SerializedName("tc") var textColor: String?,
    @SerializedName("ic") var icon: String?,
    @SerializedName("u") var url: String
): Parcelable {
    /**
     * Recomputed through Endpoints.bindContent on every read and never parcelled, so only the raw
     * backgroundImage and icon values cross a Parcel.
     */
    val fullBgImage get() = Endpoints.bindContent(backgroundImage)
    val fullIconImage get() = Endpoints.bindContent(icon)
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(order)
        writeString(title)
        writeString(description)
        writeString(backgroundImage)
        writeString(backgroundColor)
        writeString(textColor)
        writeString(icon)
        writeString(url)
    }
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<OnlineBannerModel> {
            // Reads in the order writeToParcel wrote. The !! on title, description and url throws
            // NullPointerException if a null string was written for any of them.
            override fun createFromParcel(parcel: Parcel) = OnlineBannerModel(
                parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<OnlineBannerModel>(size)
        }
    }
}
