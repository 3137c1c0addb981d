/*
 * Holds an ad's text, image and icon paths and landing URL as Gson reads them from short JSON
 * keys, and passes them between Android components as a Parcelable. writeToParcel and CREATOR must
 * handle the seven fields in the same order. Full asset URLs are built on each access through
 * Endpoints.
 */
package com.drarotor.pasaj.model.market.ad

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import androidx.annotation.Keep

@Keep
class InHouseAd(
    @SerializedName("h") var headline: String? = null,
    @SerializedName("d") var description: String? = null,
    @SerializedName("a") var advertiser: String? = null,
    @SerializedName("cta") var cta: String? = null,
    @SerializedName("i") var image: String? = null,
    @SerializedName("ic") var icon: String? = null,
    @SerializedName("lu") var landingUrl: String = ""
) : Parcelable {
    /**
     * Null when icon is null; otherwise the stored path goes through Endpoints.toFullContentUrl on
     * every read, so nothing is cached.
     */
    val iconFull get() = icon?.let { Endpoints.toFullContentUrl(it) }

    val imageFull get() = image?.let { Endpoints.toFullContentUrl(it) }

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, or fields come back
     * swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(headline)
            writeString(description)
            writeString(advertiser)
            writeString(cta)
            writeString(image)
            writeString(icon)
            writeString(landingUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InHouseAd> {
            // Reads the seven strings in the order they were written, with landingUrl last and
            // asserted non-null.
            override fun createFromParcel(source: Parcel) = InHouseAd(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<InHouseAd>(size)
        }
    }
}
