/*
 * Holds a list of transactions plus an optional next link string, and carries both through a
 * Parcel. Items are written inline through Transaction's own parcel methods after a size count,
 * and the reader rebuilds them in that order before reading the link last.
 */
package com.drarotor.pasaj.model.profile.transaction

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Transactions(
    @field:SerializedName("t")
    var transactions: ArrayList<Transaction> = arrayListOf(),

    @field:SerializedName("nl")
    var nextLink: String? = null,
): Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Transactions> = object : Parcelable.Creator<Transactions> {
            override fun createFromParcel(parcel: Parcel): Transactions {
                // The list is written as its size followed by each item's own parcel data
                val size = parcel.readInt()
                val list = ArrayList<Transaction>(size)
                // Items carry no class name in the parcel, so they must be read back with
                // Transaction.CREATOR exactly size times.
                repeat(size) { list.add(Transaction.CREATOR.createFromParcel(parcel)) }
                // The link comes after all the items, so writeToParcel must keep writing it last.
                return Transactions(list, parcel.readString())
            }

            override fun newArray(size: Int): Array<Transactions?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes just 0 followed by the link.
        dest.writeInt(transactions.size)
        for (transaction in transactions) transaction.writeToParcel(dest, flags)
        dest.writeString(nextLink)
    }
}
