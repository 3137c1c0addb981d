/*
 * Carries the BattleshipClass chosen for a new game as a Parcelable. It stores nothing but that
 * class, so parcelling relies entirely on BattleshipClass's own format.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * @param selectedClass the selected class for battleship game
 */
@Keep
data class BattleshipNewGameBundle(
    /**
     * the selected class for battleship game
     */
    @SerializedName("_class")
    var selectedClass: BattleshipClass
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipNewGameBundle> {
            // Must read exactly the bytes that writeToParcel emits, which is BattleshipClass's
            // layout and nothing more. Adding a field means updating both sides in the same order.
            override fun createFromParcel(
                parcel: Parcel
            ) = BattleshipNewGameBundle(
                BattleshipClass.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<BattleshipNewGameBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with<Parcel, Unit>(parcel) {
        selectedClass.writeToParcel(this, flags)
    }
}
