/*
 * Wraps a single BingoGameRequest. Its Parcel form is exactly the request's, and equality and
 * hashing are passed on to the request.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BingoGameRequestPurchaseBundle(
    @SerializedName("_request") var request: BingoGameRequest,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoGameRequestPurchaseBundle> {
            // Reads the request directly, since writeToParcel adds nothing around it.
            override fun createFromParcel(parcel: Parcel) = BingoGameRequestPurchaseBundle(
                BingoGameRequest.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<BingoGameRequestPurchaseBundle>(size)
        }
    }

    override fun hashCode() = request.hashCode()

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is BingoGameRequestPurchaseBundle -> return false
        }

        when {
            request != other.request -> return false
        }

        return true
    }

    override fun describeContents() = 0

    /**
     * Delegates entirely to the request, so a bundle and a bare request produce the same Parcel
     * contents.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = request.writeToParcel(dest, flags)
}
