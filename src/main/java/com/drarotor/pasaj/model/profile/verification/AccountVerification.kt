/*
 * Holds an account's verification state, an optional description, a price and payment options, and
 * carries them through a Parcel. A verification with a positive price also lists payment gateways
 * and a provider. updateValues refreshes the status fields from another instance. The nullable
 * gateway list is written behind a 0/1 flag, and the reader checks that flag before reading a size
 * and the items, so the write and read orders must stay in step.
 */
package com.drarotor.pasaj.model.profile.verification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGateway

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class AccountVerification (
    @field:SerializedName("s")
    var state: AccountVerificationState = AccountVerificationState.NA,

    @field:SerializedName("d")
    var description: String? = null,

    @field:SerializedName("p")
    var price: Int = 0,

    @field:SerializedName("pg")
    var paymentGateways: ArrayList<PaymentGateway>? = null,

    @field:SerializedName("pp")
    var paymentProvider: PaymentProvider = PaymentProvider.CLIENT_FLAVORS
): Parcelable {
    /**
     * Copies only state and description; price, gateways and provider keep their current values.
     */
    fun updateValues(verification: AccountVerification) {
        state = verification.state
        description = verification.description
    }

    /**
     * A zero or negative price means no payment is needed.
     */
    fun needsPayment() = price > 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AccountVerification> = object : Parcelable.Creator<AccountVerification> {
            // Each !! throws if the matching value was written as null; the read order must match
            // writeToParcel field for field.
            override fun createFromParcel(parcel: Parcel) = AccountVerification(
                    parcel.readParcelable(AccountVerification::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readInt(),
                    // A leading 0 marks a null list, otherwise the size and the items follow
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<PaymentGateway>(size).apply {
                            repeat(size) { add(parcel.readParcelable<PaymentGateway>(AccountVerification::class.java.classLoader)!!) }
                        }
                    },
                    parcel.readParcelable(AccountVerification::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<AccountVerification?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(state, flags)
        dest.writeString(description)
        dest.writeInt(price)
        // The local copy lets the mutable property be smart-cast to non-null for the writes below.
        val paymentGateways = paymentGateways
        if (paymentGateways == null) {
            // The flag keeps null apart from an empty list: null writes 0, while an empty list
            // writes 1 then 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentGateways.size)
            for (gateway in paymentGateways) dest.writeParcelable(gateway, flags)
        }
        // The provider is written after the gateway block, matching the last read in
        // createFromParcel.
        dest.writeParcelable(paymentProvider, flags)
    }
}
