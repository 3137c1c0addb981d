/*
 * Wraps a single SnakesGameRequest so it can be passed as a parcel. Its parcel form is exactly the
 * wrapped request's fields, with nothing of its own written before or after them.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SnakesGameRequestPurchaseBundle(
    @SerializedName("_request") var request: SnakesGameRequest
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnakesGameRequestPurchaseBundle> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<SnakesGameRequestPurchaseBundle> {
        override fun createFromParcel(parcel: Parcel): SnakesGameRequestPurchaseBundle {
            // Delegates to the request's CREATOR, which consumes the same fields that
            // request.writeToParcel wrote above.
            return SnakesGameRequestPurchaseBundle(SnakesGameRequest.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SnakesGameRequestPurchaseBundle?> {
            return arrayOfNulls(size)
        }
    }
}
