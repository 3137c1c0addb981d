/*
 * Holds one transaction record that Gson fills from short JSON keys and that is passed between
 * Android components as a Parcelable. Derived members turn the raw fields into display values: the
 * coin magnitude, the direction, milliseconds and a full link URL. The parcel code writes the six
 * fields in constructor order and reads them back in that same order, so any field change must be
 * made on both sides.
 */
package com.drarotor.pasaj.model.profile.transaction

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import androidx.annotation.Keep

import kotlin.math.abs

@Keep
data class Transaction(
    @field:SerializedName("t")
    var title: String = "",

    @field:SerializedName("d")
    var date: Long = 0,

    @field:SerializedName("c")
    var coins: Int = 0,

    @field:SerializedName("a")
    var amount: Int = 0,

    @field:SerializedName("r")
    var referenceCode: String? = null,

    @field:SerializedName("l")
    var link: String? = null
): Parcelable {
    fun hasAmount() = amount != 0
    fun hasCoinTransaction() = coins != 0
    /**
     * The sign of coins gives the direction, so this is the magnitude: -50 and 50 both give 50.
     */
    val coinsCount: Int get() = abs(coins)
    /**
     * Zero coins counts as a purchase here, so check hasCoinTransaction first where zero matters.
     */
    val isPurchase get() = coins >= 0
    fun hasReferenceCode() = referenceCode != null
    fun hasInternalLink() = link != null
    /**
     * Treats date as seconds and converts in Long arithmetic, so 90 becomes 90000.
     */
    val dateMillis get() = date * 1000
    val linkFull get() = link?.let { Endpoints.toFullApiUrl(it) }

    interface Listener {
        fun onItemClicked(transaction: Transaction)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = object : Parcelable.Creator<Transaction> {
            // Title is read with !! because writeToParcel always writes the non-null title; the
            // read order must mirror writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Transaction(parcel.readString()!!, parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(date)
        dest.writeInt(coins)
        dest.writeInt(amount)
        dest.writeString(referenceCode)
        dest.writeString(link)
    }
}
