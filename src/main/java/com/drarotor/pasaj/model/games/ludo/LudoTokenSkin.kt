package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

data class LudoTokenSkin(
    @SerializedName("i")
    var id: Int = 0,

    @SerializedName("a")
    var asset: String = "",

    @SerializedName("p")
    var price: Int = 0,
) : Parcelable {
    /**
     * The full asset of the skin.
     */
    val assetFull: String get() = Endpoints.toFullContentUrl(asset)

    /**
     * Is the skin purchased or not.
     */
    val isPurchased: Boolean get() = price < 1

    /**
     * Marks the skin as purchased.
     */
    fun markAsPurchased() {
        // A price of 0 is what isPurchased treats as owned.
        price = 0
    }

    /** Is skin currently being in the process of being purchased. */
    @Transient
    var isPurchasing: Boolean = false

    //region Parcelable implementation
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun describeContents() = 0

    /**
     * The write order must match the Parcel constructor: id, asset, price.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(asset)
        parcel.writeInt(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoTokenSkin> = object : Parcelable.Creator<LudoTokenSkin> {
            override fun createFromParcel(parcel: Parcel): LudoTokenSkin {
                return LudoTokenSkin(parcel)
            }

            override fun newArray(size: Int): Array<LudoTokenSkin?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion
}
