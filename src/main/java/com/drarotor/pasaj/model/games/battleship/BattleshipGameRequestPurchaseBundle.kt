/*
 * Wraps one BattleshipGameRequest so it can be passed as a Parcelable bundle. Writing and reading
 * both hand straight off to the request's own parcel format, so the bundle adds no bytes of its
 * own.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * @param request the battleship game request of this purchase bundle
 */
@Keep
data class BattleshipGameRequestPurchaseBundle(
    /**
     * the battleship game request of this purchase bundle
     */
    @SerializedName("_request")
    var request: BattleshipGameRequest
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipGameRequestPurchaseBundle> {
            // Reads exactly what writeToParcel wrote, which is the request's fields in the
            // request's own order.
            override fun createFromParcel(
                parcel: Parcel
            ) = BattleshipGameRequestPurchaseBundle(
                BattleshipGameRequest.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<BattleshipGameRequestPurchaseBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with<Parcel, Unit>(parcel) {
        request.writeToParcel(this, flags)
    }
}
