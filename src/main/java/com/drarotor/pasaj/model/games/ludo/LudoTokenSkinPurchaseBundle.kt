/*
 * Packs a skin list, the chosen skin and a rim flag into one Parcelable, with Gson keys prefixed
 * by underscores.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LudoTokenSkinPurchaseBundle(
    @SerializedName("_skins") var skins: LudoTokenSkins,
    @SerializedName("_selectedSkin") var selectedSkin: LudoTokenSkin,
    @SerializedName("_isRim") var isRim: Boolean,
) : Parcelable {
    //region Parcelable implementation
    override fun describeContents() = 0

    /**
     * Writes the skins, then the selected skin, then the flag as 1 or 0. createFromParcel reads
     * them in this same order, because each nested object's fields sit inline with no length
     * markers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        skins.writeToParcel(parcel, flags)
        selectedSkin.writeToParcel(parcel, flags)
        parcel.writeInt(if (isRim) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoTokenSkinPurchaseBundle> = object : Parcelable.Creator<LudoTokenSkinPurchaseBundle> {
            override fun createFromParcel(parcel: Parcel): LudoTokenSkinPurchaseBundle {
                // Kotlin evaluates these arguments left to right, which keeps the reads in the
                // order writeToParcel used.
                return LudoTokenSkinPurchaseBundle(parcelableCreator<LudoTokenSkins>().createFromParcel(parcel), LudoTokenSkin.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LudoTokenSkinPurchaseBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion
}
